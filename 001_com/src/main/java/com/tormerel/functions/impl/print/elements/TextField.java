/*
 * Print field that renders a page-sized ruler image without the scale caption and returns its
 * output URL, so its value is an image URL rather than literal text.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.ruler.RulerRenderer;
import com.tormerel.functions.impl.output.OutputJob;

public class TextField extends BasePrintField {

    public TextField(PrintTask printTask) {
        super(printTask, null, null, null);
    }

    @Override
    public String resolveText(PlotPrintJob request) {
        return OutputManager.getUrl(RulerRenderer.renderWithoutScaleCaption(getPageWidth(), getPageHeight(), request));
    }

    @Override
    public String getValueFor(OutputJob request) {
        return resolveText((PlotPrintJob) request);
    }

}
