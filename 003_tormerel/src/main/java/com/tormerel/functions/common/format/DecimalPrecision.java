package com.tormerel.functions.common.format;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.CodedValues;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.PaddingUtil;
import com.tormerel.functions.geoserver.GeoserverField;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DecimalPrecision {

    private final boolean usingEsriPrecision;
    private final int numberOfDecimalDigits;

    /**
     * @param numberOfDecimalDigits  configured number of decimal digits
     * @param usingEsriPrecision whether the configured esri precision should be used
     */
    public DecimalPrecision(int numberOfDecimalDigits, boolean usingEsriPrecision) {
        this.numberOfDecimalDigits = numberOfDecimalDigits;
        this.usingEsriPrecision = usingEsriPrecision;
    }

    /**
     * The ESRI precision wins when it is available. Otherwise the configured digits apply only
     * with no column or a floating-point column, so integer and other columns get null. Negative
     * results also become null.
     */
    public Integer resolvePrecision(DataColumn column) {
        Integer numberOfDecimalDigitsToUse = esriPrecisionOf(column);

        boolean noEsriPrecisionUsed = numberOfDecimalDigitsToUse == null;
        boolean noColumn = column == null;
        // Checking the type is skipped for a null column, which avoids a NullPointerException.
        boolean floatNumbers = !noColumn && column.getGenericType() == EGenericType.NUMBER_FLOATING;

        // apply configured number of decimal digits if esri precision can not be applied
        boolean applyNumberOfDecimalDigits =  noEsriPrecisionUsed && (noColumn || floatNumbers);
        if ( applyNumberOfDecimalDigits ) {
            numberOfDecimalDigitsToUse = getNumberOfDecimalDigits();
        }

        // valid resulting value?
        boolean valueIsInValidRange = numberOfDecimalDigitsToUse != null && numberOfDecimalDigitsToUse >= 0;
        return valueIsInValidRange ? numberOfDecimalDigitsToUse : null;
    }

    /** @return number of decimals given by ESRI precision or {@code null} if not applicable */
    public Integer esriPrecisionOf(DataColumn column) {
        // apply esri precision as it is configured for the field.
        if (usesEsriPrecision(column)) {
            // The cast is safe because usesEsriPrecision returns true only for GeoserverField.
            final Integer precision = ((GeoserverField) column).getEsriPrecision();
            // A negative or missing precision counts as unavailable: a warning is logged and null
            // is returned so the caller can fall back.
            if (precision == null || precision < 0) {
                ThrowableUtil.logWarning(Logs.UTIL, "Field is configured to use esri precision, but " //
                        + "esri precision information is not available. Field: " + column.getName(), null);
            } else {
                return precision;
            }

        }
        return null;
    }

    public boolean usesEsriPrecision(DataColumn column) {
        if ( ! (column instanceof GeoserverField)) {
            return false;
        }
        // All three must hold: the field supports it, the global flag is set, and the field's
        // coded values enable it.
        return ((GeoserverField) column).supportsEsriPrecision() // NOSONAR
                // Global configuration
                && usingEsriPrecision
                // Field specific configuration
                && CodedValues.isEsriPrecisionEnabled(column);
    }

    public boolean isUsingEsriPrecision() {
        return usingEsriPrecision;
    }

    /** @return the configured value but min should be 0, but it still could be negative */
    public int getNumberOfDecimalDigits() {
        return numberOfDecimalDigits;
    }

    public String formatNumber(double value) {
        // Uses the configured digits directly and ignores any ESRI precision, even when that digit
        // count is negative.
        return PaddingUtil.getInstance().format(value, getNumberOfDecimalDigits());
    }

    @Override
    public String toString() {
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        tsb.append("numberOfDecimalDigits", numberOfDecimalDigits);
        tsb.append("isUsingEsriPrecision", usingEsriPrecision);
        return tsb.toString();
    }

}
