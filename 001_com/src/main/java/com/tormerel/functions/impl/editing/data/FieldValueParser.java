package com.tormerel.functions.impl.editing.data;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Makes sure, {@link Integer}, {@link Double} and {@link Date} fields have their
 * values in the correct format and ranges.
 *
 */
public class FieldValueParser {

    private FieldValueParser() {
    }

    /**
     * Invokes the {@link DateFormatter} for converting a string date to
     * a {@link Date}, first with the GUI format, then with the internal format.
     *
     * @throws InvalidValueException if the date is not formatted correctly.
     */
    public static Date parseDate(final LayerField<?> field, final Object value) {

        // Date values pass through unchanged; anything else, including null, is parsed from its
        // string form, so null becomes "null" and fails both formats.
        if (value != null && value instanceof Date) {
            return (Date) value;
        }
        final String dateString = String.valueOf(value);

        try {
            return DateFormatter.getDisplayFormat().parse(dateString);
        } catch (final Exception e) {
            ThrowableUtil.createWithLogCode("The date '" + value + "' does not comply the GUI format. It may not come from the client." +
                    " Trying to parse it with the internal format.", e, LOG_ERROR_CODE.FAILOVER).log();

            // The internal format is the fallback for values that did not come from the client
            // GUI.
            try {
                return DateFormatter.getParseFormat().parse(dateString);
            } catch (final Exception e2) {
                ErrorHandler2.handleThrowable(e2);
                throw new InvalidValueException(field, value);
            }
        }
    }

    /**
     * Accepts numeric text with a zero fraction, e.g. "12.0" gives 12, while "12.5" is rejected.
     * Every failure surfaces as InvalidValueException.
     */
    public static Integer parseInteger(final LayerField<?> field, final Object value) {

        try {
            final double doubleValue = NumberParser.standard().parse(String.valueOf(value)).doubleValue();

            // The fraction is taken as x % 1, whose sign follows x, hence the abs.
            if (Double.compare(Math.abs(doubleValue % 1), 0) != 0) {
                throw new NumberFormatException("The value '" + value + "' is not an integer");
            }
            checkNumberRange(field, doubleValue);
            // The cast truncates; the fraction was already checked to be zero.
            return (int) doubleValue;

        } catch (final Exception e) {
            Logs.FUNCTIONS_EDITING.debug(e);
            throw new InvalidValueException(field, value);
        }
    }

    public static Double parseDouble(final LayerField<?> field, final Object value) {
        try {
            final double doubleValue = NumberParser.standard().parse(String.valueOf(value)).doubleValue();
            checkNumberRange(field, doubleValue);
            return doubleValue;
        } catch (final Exception e) {
            Logs.FUNCTIONS_EDITING.debug(e);
            throw new InvalidValueException(field, value);
        }
    }

    /**
     * Checks the number precision and scale for a given numeric value. For
     * floats with both, a positive precision and a positive scale, the length
     * of the integral part is checked (how many digits before the decimal
     * separator ".") and the number of fraction digits.
     *
     * @throws NumberFormatException if the value does not abide with range
     * restrictions (length, character).
     */
    protected static void checkNumberRange(final LayerField<?> field, final double doubleValue) {

        // Min and max value are read as precision and scale; the check is skipped unless both are
        // set.
        if (field.getMinValue() != null && field.getMaxValue() != null) {

            if (Double.isNaN(doubleValue)) {
                throw new NumberFormatException("Value is not a number");
            }
            // The sign is dropped and trailing zeros stripped, so 1.50 counts as scale 1 and -12
            // as two digits.
            final BigDecimal stripped = BigDecimal.valueOf(Math.abs(doubleValue)).stripTrailingZeros();
            final BigDecimal d = stripped.scale() < 0 ? stripped.setScale(0) : stripped;
            final int precision = field.getMinValue();
            final int scale = field.getMaxValue();
            final int totalDigits = precision + scale;

            // With total digits zero or less, only the scale of floating fields is checked.
            if (totalDigits > 0) {
                checkLength(field, d, totalDigits, precision, scale);
            } else if (scale > 0 && field.getGenericType() == EGenericType.NUMBER_FLOATING) {
                // in case scale is greater than 0 and total digits is not positive, check if the supplied value's scale is greater than the scale
                if (d.scale() > scale) {
                    throw new NumberFormatException("Value scale too large");
                }
            }
        }
    }

    private static void checkLength(final LayerField<?> field, final BigDecimal d, final int totalDigits, final int precision, final int scale) {
        // Floating fields with a scale check integral length and fraction digits separately. For
        // precision 3 and scale 2, 123.45 passes, 1234.5 fails on length, and 12.345 fails on
        // scale.
        if (field.getGenericType() == EGenericType.NUMBER_FLOATING && scale > 0) {
            // Rounds half up before counting, so 999.5 becomes 1000 and counts 4 integral digits.
            final String fullIntegralDigit = d.setScale(0, RoundingMode.HALF_UP).toPlainString();
            final int length = fullIntegralDigit.length();

            if (length > precision) {
                throw new NumberFormatException(String.format("Value too long (is: %d, expected max: %d).", length, precision));
            }
            if (d.scale() > scale) {
                throw new NumberFormatException(String.format("Value scale too large (is: %d, expected max: %d).",
                        d.scale(), scale));
            }
        } else if (d.precision() > totalDigits) {
            throw new NumberFormatException(String.format("Value too long (is: %d, expected max: %d)", d.precision(), totalDigits));
        }
    }
}
