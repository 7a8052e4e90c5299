/*
 * Numeric print field whose value is the scale of the job's map center; it requires a job with a
 * non-null center.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.functions.geoserver.tasks.print.PrintTask;

public class ScaleValueField extends AbstractNumberFunction {

    public ScaleValueField(PrintTask printTask) {
        super(printTask);
    }

    @Override
    protected double computeValue(PlotPrintJob request) {
        return request.getCenter()
                .getScale();
    }

}
