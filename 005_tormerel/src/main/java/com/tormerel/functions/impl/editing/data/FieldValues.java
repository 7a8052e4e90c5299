package com.tormerel.functions.impl.editing.data;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.impl.editing.data.exception.InvalidEditValueException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Auxiliary methods for handling with data values on layers.
 * 
 */
public class FieldValues {

    private FieldValues() {
        // no-op
    }


    /**
     * First tries to parse the date with the GUI format, then with the internal format.
     * 
     * @param field         for meaningful error messages
     * @param value         value (text) to parse
     * @return              the date
     * @throws InvalidEditValueException    if the text could not be parsed to a date value
     */
    public static Date parseDate(final Column<?> field, final Object value) {
        // Any non-Date value, null included, is parsed from its string form, so null becomes the
        // text "null" and fails both formats.
        if (value == null || !(value instanceof Date)) {
            final String originalValue = String.valueOf(value);

            try {
                return DateFormats.gui().parse(originalValue);

            } catch (final Exception e) {
                // A miss on the GUI format is logged as a failover, then the internal format gets
                // a try.
                ThrowableUtil.log("The date '" + value
                        + "' does not comply the GUI format. It may not come from the client. Trying to parse it with the internal format.", e, LOG_ERROR_CODE.FAILOVER);

                try {
                    return DateFormats.internal().parse(originalValue);

                } catch (final Exception e1) {
                    ErrorLogger.log(e1);

                    // Only a failure of both formats reaches the caller as
                    // InvalidEditValueException.
                    throw new InvalidEditValueException(field, value);
                }
            }

        } else {
            return (Date) value;
        }
    }


    /**
     * @param field         for meaningful error messages
     * @param value         value (text) to parse
     * @return              integer value
     * @throws InvalidEditValueException    if the text could not be parsed to an integer value
     */
    public static Integer parseInteger(final Column<?> field, final Object value) {
        try {
            final Double candidate = NumberParser.parse(String.valueOf(value));

            // Any fractional part is rejected instead of rounded; for example 3.0 is accepted and
            // 3.5 is rejected.
            if (Double.compare(Math.abs(candidate % 1), 0.0) != 0) {
                throw new NumberFormatException("The value '" + value + "' is not an integer");

            } else {
                validateNumber(field, candidate);
                // intValue truncates and saturates, so a whole number outside the int range turns
                // into Integer.MAX_VALUE or MIN_VALUE unless validateNumber limits it.
                return candidate.intValue();
            }

        } catch (final Exception e) {
            Logs.FUNCTIONS_EDITING.debug(e);
            throw new InvalidEditValueException(field, value);
        }
    }


    /**
     * @param field         for meaningful error messages
     * @param value         value (text) to parse
     * @return              double value
     * @throws InvalidEditValueException    if the text could not be parsed to a double value
     */
    public static Double parseDouble(final Column<?> field, final Object value) {
        try {
            final double candidate = NumberParser.parse(String.valueOf(value));
            validateNumber(field, candidate);
            return candidate;

        } catch (final Exception e) {
            Logs.FUNCTIONS_EDITING.debug(e);
            throw new InvalidEditValueException(field, value);
        }
    }



    /**
     * @throws NumberFormatException if the value is not a number or its scale or size is too large. 
     */
    protected static void validateNumber(final Column<?> field, final double value) {

        // Without both length and scale on the column, no check runs at all, NaN included.
        if (field.getLength() != null && field.getScale() != null) {

            if (Double.isNaN(value)) {
                throw new NumberFormatException("Value is not a number");
            }

            // Only the magnitude counts, and trailing zeros are dropped, so 12.50 is checked as
            // 12.5 with scale 1.
            final BigDecimal stripped = BigDecimal.valueOf(Math.abs(value)).stripTrailingZeros();
            final BigDecimal bd = stripped.scale() < 0 ? stripped.setScale(0) : stripped;

            final int maxLength = field.getLength();
            final int maxScale = field.getScale();
            // The total digit limit is length plus scale; for example length 5 and scale 2 gives
            // 7.
            final int maxPrecission = maxLength + maxScale;

            if (maxPrecission > 0) {
                validateDigits(field, bd, maxPrecission, maxLength, maxScale);

            } else {

                // When the limit sum is not positive, only a floating column with positive scale
                // still gets a scale check.
                if (maxScale > 0) {
                    if (field.getGenericType() == EGenericType.NUMBER_FLOATING) {
                        if (bd.scale() > maxScale) {
                            throw new NumberFormatException("Value scale too large");
                        }
                    }
                }
            }
        }
    }


    private static void validateDigits(final Column<?> field, final BigDecimal bd, final int maxPrecission, final int maxLength, final int maxScale) {
        // For floating columns with scale, integer and fraction digits are checked apart; for
        // example 123.456 with length 3 and scale 2 fails on scale 3.
        if (field.getGenericType() == EGenericType.NUMBER_FLOATING && maxScale > 0) {
            // Rounding HALF_UP can add a digit, for example 99.6 counts as 100, three integer
            // digits.
            final String integralDigits = bd.setScale(0, RoundingMode.HALF_UP).toPlainString();
            if (integralDigits.length() > maxLength) {
                throw new NumberFormatException(String.format("Value too long (is: %d, expected max: %d).", integralDigits.length(), maxLength));
            }
            if (bd.scale() > maxScale) {
                throw new NumberFormatException(String.format("Value scale too large (is: %d, expected max: %d).", bd.scale(), maxScale));
            }

        } else {
            // Other columns only check total significant digits, for example 12345 has precision
            // 5.
            if (bd.precision() > maxPrecission) {
                throw new NumberFormatException(String.format("Value too long (is: %d, expected max: %d)", bd.precision(), maxPrecission));
            }
        }
    }

}
