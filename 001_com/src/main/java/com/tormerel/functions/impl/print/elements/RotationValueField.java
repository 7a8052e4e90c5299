/*
 * Disabled numeric print field whose value is the job's getScale3 result, or 0 when the job is
 * null.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.functions.geoserver.tasks.print.PrintTask;

public class RotationValueField extends AbstractNumberFunction {

    public RotationValueField(PrintTask printTask) {
        super(printTask);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    protected double computeValue(PlotPrintJob request) {
        if (request != null) {
            return request.getScale3();
        }
        return 0;
    }

}
