/*
 * Decides how many decimal digits to show for a data column. A per-field value read from a
 * LayerField is preferred; otherwise a configured default applies, but only to floating point
 * columns or when no column is given. resolveDecimalDigits calls esriDecimalDigits, which is gated
 * by usesEsriPrecision, while formatNumber uses the configured default directly.
 */
package com.tormerel.functions.format;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerField;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Immutable precision settings used to resolve the number of decimal digits
 * of a field.
 */
public class FieldPrecision {
    private final boolean usingEsriPrecision;
    private final int numberOfDecimalDigits;

    public FieldPrecision(final int numberOfDecimalDigits, final boolean usingEsriPrecision) {
        this.numberOfDecimalDigits = numberOfDecimalDigits;
        this.usingEsriPrecision = usingEsriPrecision;
    }

    /**
     * Returns null when no digit count applies or the result is negative. Example: with a default
     * of 2, a floating column without a usable LayerField value gives 2, a non-floating column
     * gives null, and a default of -1 gives null.
     */
    public Integer resolveDecimalDigits(final DataColumn forField) {
        Integer result = null;
        result = esriDecimalDigits(forField);
        if (result == null && (forField == null || EGenericType.NUMBER_FLOATING.equals(forField.getGenericType()))) {
            result = getNumberOfDecimalDigits();
        }
        return result == null || result < 0 ? null : result;
    }

    /**
     * Reads the digit count from the LayerField's getMaxValue only when usesEsriPrecision allows
     * it. A missing or negative value is logged at debug level and turned into null, so
     * resolveDecimalDigits falls back to the default.
     */
    public Integer esriDecimalDigits(final DataColumn forField) {
        Integer result = null;
        if (usesEsriPrecision(forField)) {
            result = ((LayerField) forField).getMaxValue();
            if (result == null || result < 0) {
                ThrowableUtil.logDebug(Logs.UTIL,
                        "Field is configured to use esri precision, but esri precision information is not available. "
                                + "Field: " + forField.getName(),
                        null);
                result = null;
            }
        }
        return result;
    }

    /**
     * Requires a LayerField that is nullable, the esri flag switched on and no explicit format on
     * the column; any other column type returns false before the cast.
     */
    public boolean usesEsriPrecision(final DataColumn column) {
        if (!(column instanceof LayerField)) {
            return false;
        }
        return ((LayerField) column).isNullable() && usingEsriPrecision && column.getFormat() == null;
    }

    public boolean isUsingEsriPrecision() {
        return usingEsriPrecision;
    }

    public int getNumberOfDecimalDigits() {
        return numberOfDecimalDigits;
    }

    /**
     * Takes no column into account and formats with the configured default digit count.
     */
    public String formatNumber(final double value) {
        return NumberParser.getInstance().format(value, getNumberOfDecimalDigits());
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("numberOfDecimalDigits", numberOfDecimalDigits);
        builder.append("isUsingEsriPrecision", usingEsriPrecision);
        return builder.toString();
    }
}
