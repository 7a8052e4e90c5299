/*
 * Replaces a parameter's configured default value with a date when the value contains the
 * "<current date>" token, which may carry a signed day offset; any other value, including null, is
 * returned as it is.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.config.project.PARAMETER_Config;
import com.tormerel.core.util.date.DateFormats;
import com.tormerel.functions.common.time.DateUnit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultValueResolver {
    private DefaultValueResolver() {
        // Prevent instantiation
    }

    /**
     * Group 1 holds the sign and the digits, with whitespace allowed between them. For example,
     * "<current date> - 3" captures "- 3", and a bare "<current date>" leaves group 1 null.
     */
    private static final Pattern CURRENT_DATE_PATTERN = Pattern.compile("<current date>[\\s]*([\\+-][\\s]*[0-9]+)?");

    public static String resolveDefaultValue(final PARAMETER_Config paramConfig) {
        String result = paramConfig.getDefault_Value();
        if (result != null) {
            final Matcher matcher = CURRENT_DATE_PATTERN.matcher(result);
            if (matcher.find()) {
                final String dateCount = matcher.group(1);
                final String shift;
                if (dateCount == null) {
                    shift = "0";
                } else {
                    // Whitespace and any plus sign are removed, so "- 3" becomes "-3" and "+ 5"
                    // becomes "5". The whole result is then replaced by the shifted day, so any
                    // text around the token is dropped.
                    shift = dateCount.replaceAll("\\s", "").replaceAll("\\+", "");
                }
                result = DateFormats.getInstance().shift(shift, DateUnit.DAY);
            }
        }
        return result;
    }

}
