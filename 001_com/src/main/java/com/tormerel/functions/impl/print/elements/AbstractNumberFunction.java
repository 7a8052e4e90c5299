package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.util.NumberParser;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

/**
 * Print field whose text is a number computed from the print job, written as a whole number in
 * the form of the session's locale (e.g. a scale of 2500.4 gives "2'500" in de_CH).
 */
public abstract class AbstractNumberFunction extends BasePrintField {

    protected AbstractNumberFunction(final PrintTask printTask) {
        super(printTask, null, null, null);
    }

    /**
     * The number to print for the given job.
     */
    protected abstract double computeValue(PlotPrintJob request);

    @Override
    public String resolveText(final PlotPrintJob request) {
        // The 0 asks for no decimal places, so the fraction is dropped from the text as in the
        // class example.
        return NumberParser.localized().format(computeValue(request), 0);
    }

    @Override
    public String getValueFor(final OutputJob outputJob) {
        // The output job must be a PlotPrintJob; any other job fails here with a
        // ClassCastException.
        return resolveText((PlotPrintJob) outputJob);
    }

}
