/*
 * Prints the current date in the shared date format. The date is read at each resolve call, so two
 * prints can differ, and no value, bundle or fallback is used.
 */
package com.tormerel.functions.impl.print.elements;

import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.geoserver.tasks.print.PrintTask;
import com.tormerel.functions.impl.output.OutputJob;

public class CurrentDateField extends BasePrintField {

    public CurrentDateField(final PrintTask layoutField) {
        super(layoutField, null, null, null);
    }

    @Override
    public String resolveText(final PlotPrintJob printJob) {
        return DateUtil.getDateFormat().format(DateUtil.now());
    }

    @Override
    public String getValueFor(OutputJob outputJob) {
        return resolveText((PlotPrintJob) outputJob);
    }

}
