package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;
import com.tormerel.functions.impl.ruler.RulerRenderer;

/**
 * Renders the ruler image to the size of this field, with its scale caption, and returns its URL.
 * {@link TextField} is the same ruler without the scale caption.
 */
public class TextValueFunction extends BasePrintField {

    public TextValueFunction(final PrintTask printTask) {
        super(printTask, null, null, null);
    }

    @Override
    public String resolveText(final PlotPrintJob request) {
        // A new ruler image is rendered at this field's page size on every call, and its URL is
        // returned.
        return OutputManager.getUrl(RulerRenderer.render(getPageWidth(), getPageHeight(), request));
    }

    @Override
    public String getValueFor(final OutputJob request) {
        // The job must be a PlotPrintJob, else a ClassCastException is thrown.
        return resolveText((PlotPrintJob) request);
    }

}
