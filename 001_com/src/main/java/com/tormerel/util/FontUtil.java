package com.tormerel.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Font helpers for the symbols handed to the map services.
 */
public final class FontUtil {

    /** Family used where a symbol names none. */
    public static final String DEFAULT_FONT_FAMILY = "Arial";

    private FontUtil() {
        // only static methods
    }

    /**
     * Turns a font family as given by a client or a configuration into one family name a map
     * service can render: of a list of families ("Verdana, Arial, sans-serif") the first is taken,
     * surrounding quotes and blanks are dropped, and a missing or blank family becomes
     * {@link #DEFAULT_FONT_FAMILY}.
     *
     * @param family the font family, may be null
     * @return a single, non-blank font family name
     */
    public static String validateFontFamily(final String family) {
        if (StringUtils.isBlank(family)) {
            return DEFAULT_FONT_FAMILY;
        }
        // Without a comma the whole text is kept; "'Open Sans', serif" becomes "Open Sans". An
        // empty first entry such as ", Arial" falls back to the default, not to Arial.
        String first = StringUtils.substringBefore(family, ",").trim();
        first = StringUtils.strip(first, "\"'").trim();
        return first.isEmpty() ? DEFAULT_FONT_FAMILY : first;
    }
}
