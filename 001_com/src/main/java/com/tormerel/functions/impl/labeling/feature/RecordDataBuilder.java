/*
 * Turns one data row into a list of record elements, one per non-virtual result column, each
 * carrying the column identifier, its display name and the row's value as formatted text. Floating
 * values are printed raw or rounded to the configured decimals, dates get a display or
 * host-specific format, and other values are printed as they are. Precision settings come from the
 * current project session, which must exist when build runs.
 */
package com.tormerel.functions.impl.labeling.feature;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.host.HostRestResolver;
import com.tormerel.functions.impl.LookupColumn;
import com.tormerel.functions.impl.MBetweenField;
import com.tormerel.functions.impl.ParameterizedField;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.DistanceResultField;
import com.tormerel.gui.results.DataClientFactory;
import com.tormerel.gui.results.ResultValueFormatter;

import java.util.Date;

/**
 * Builds a Data_Client record list from a data row and the result columns.
 */
public class RecordDataBuilder {
    private final DataRow row;
    private final AbstractQueryResult results;
    /**
     * Callers here pass the layer's null-value display setting; it picks the text used for void
     * values in build.
     */
    private final boolean blankMissing;

    public RecordDataBuilder(DataRow row, AbstractQueryResult results, boolean blankMissing) {
        this.row = row;
        this.results = results;
        this.blankMissing = blankMissing;
    }

    public Data_Client build() {
        Data_Client data_Client = DataClientFactory.create();
        final NumberParser parser = NumberParser.getInstance();
        final int numDecimals = getPrecision();
        // Fetched lazily, then reused for the remaining columns of this build.
        FieldPrecision numberFormat = null;

        String nullDisplayString = null;
        // When blankMissing is false, void values become an empty string; otherwise the default
        // null text is fetched on first need and reused.
        if (!blankMissing) {
            nullDisplayString = "";
        }
        for (ParameterizedField resultField : results.getColumns()) {
            if (resultField.isVirtual()) {
                continue;
            }
            AnyElement record = new AnyElement("record");
            record.setAttribute("jsxid", String.valueOf(resultField.getIdentifier()));

            // Every non-virtual column must be a LookupColumn, otherwise the cast throws
            // ClassCastException.
            LookupColumn resultFieldDesc = (LookupColumn) resultField;
            record.setAttribute("syn_field", resultFieldDesc.getDisplayName());

            String value = null;
            final Object originalValue = row.getValue(resultField);
            if (originalValue != null) {
                if (EGenericType.NUMBER_FLOATING == resultField.getType()) {
                    // Under full precision (-1), plain floating columns keep their raw text, so
                    // 3.14159 stays "3.14159"; distance fields and columns from an M-between
                    // source still go through the else branch.
                    if (numDecimals == -1
                            && resultField instanceof DistanceResultField == false
                            && resultField.getSource() instanceof MBetweenField == false
                    ) {
                        if (numDecimals == -1) {
                            value = String.valueOf(originalValue);
                        }
                    } else {
                        int numFormat = numDecimals;
                        // With -1, those distance and M-between columns fall back to the
                        // configured digit count, so with 2 configured digits they are reformatted
                        // to 2 decimals rather than left raw.
                        if (numDecimals == -1) {
                            if (numberFormat == null) {
                                numberFormat = getNumberFormat();
                            }
                            numFormat = numberFormat.getNumberOfDecimalDigits();
                        }
                        value = parser.reformat(String.valueOf(originalValue), parser, numFormat);
                    }
                } else if (EGenericType.DATE == resultField.getType()) {
                    if (numberFormat == null) {
                        numberFormat = getNumberFormat();
                    }
                    String dateString = String.valueOf(originalValue);
                    // The raw value is rendered as text and parsed back into a Date before any
                    // formatting.
                    final Date date = DateFormatter.getParser().parse(dateString);
                    // Host date and time formats apply only under full precision with service
                    // precision enabled and a REST source; a missing host, or a host without a
                    // date-time format, falls back to the display formatter.
                    if (numDecimals == -1
                            && numberFormat.isUsingEsriPrecision()
                            && resultField.getSource() instanceof AbstractRestField
                    ) {
                        final HostRest hostRest = HostRestResolver.resolveHostRest((AbstractRestField) resultField.getSource());
                        if (hostRest == null || hostRest.getDateTimeFormat() == null) {
                            value = DateFormatter.getDisplayFormatter().format(date);
                        } else {
                            value = DateUtil.formatDate(date, DateUtil.DEFAULT_FORMAT,
                                    hostRest.getDateFormat(), hostRest.getTimeFormat(), hostRest.getDateTimeFormat());
                        }
                    } else {
                        value = DateFormatter.getDisplayFormatter().format(date);
                    }
                } else {
                    value = String.valueOf(originalValue);
                }
            }

            if (Objects.isVoid(value)) {
                if (nullDisplayString == null) {
                    nullDisplayString = ResultValueFormatter.defaultNullText();
                }
                value = nullDisplayString;
            }

            // Records are appended in column order, so the list follows the order of
            // results.getColumns().
            record.setAttribute("syn_value", value);
            data_Client.getAnies().add(record);
        }

        return data_Client;
    }

    protected int getPrecision() {
        int numDecimals = getNumberFormat().getNumberOfDecimalDigits();
        // -1 (full precision) is returned only for results of a map layer when the service
        // precision is in use.
        if (results.isMapColumn()) {
            if (getNumberFormat().isUsingEsriPrecision()) {
                numDecimals = -1;
            }
        }
        return numDecimals;
    }

    private static FieldPrecision getNumberFormat() {
        return ProjectSession.getCurrent().getProject().getPrecisionSettings().getResultPrecision();
    }
}
