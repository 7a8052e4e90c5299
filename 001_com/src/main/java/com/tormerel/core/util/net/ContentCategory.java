/*
 * Broad content categories for MIME types, each marked as textual or not through `isTextual`.
 */
package com.tormerel.core.util.net;

/**
 * This represents a MIME content categorization.
 *
 */
public enum ContentCategory {

    IMG(false), //
    HTML(true), //
    XML(true), //
    TXT(true), //
    PDF(false), //
    JSON(true), //
    UNKNOWN(false);

    private final boolean textual;

    private ContentCategory(boolean textual) {
        this.textual = textual;
    }

    public boolean isTextual() {
        return textual;
    }
}
