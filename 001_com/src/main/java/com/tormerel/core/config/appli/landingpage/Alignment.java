package com.tormerel.core.config.appli.landingpage;

/**
 * Horizontal alignment of the landing page header's title and text
 * (attribute landing_page_header_alignment).
 */
public enum Alignment {

    LEFT,
    CENTER,
    RIGHT;

    /**
     * Reads the configured value regardless of case; a missing or unknown value gives LEFT.
     */
    public static Alignment fromValue(final String value) {
        if (value != null) {
            for (Alignment alignment : values()) {
                // The value is trimmed and compared ignoring case. For example " Center " gives
                // CENTER, while "middle" falls through to LEFT.
                if (alignment.name().equalsIgnoreCase(value.trim())) {
                    return alignment;
                }
            }
        }
        return LEFT;
    }
}
