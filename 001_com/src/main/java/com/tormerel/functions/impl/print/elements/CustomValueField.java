/*
 * Prints text supplied from outside through setValue instead of the base source chain.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

public class CustomValueField extends BasePrintField {


    /**
     * Kept apart from the inherited value, so reset never validates it; resolveText returns null
     * until setValue is called.
     */
    private String customValue;

    public CustomValueField(final PrintTask printTask) {
        super(printTask, null, null, null);
    }

    public void setValue(String value) {
        this.customValue = value;
    }

    @Override
    public String resolveText(final PlotPrintJob printJob) {
        return customValue;
    }

    @Override
    public String getValueFor(OutputJob outputJob) {
        return resolveText((PlotPrintJob) outputJob);
    }
}
