package com.tormerel.core.util.logging.text;

/**
 * Shortens texts that go into log lines and messages, e.g. the summary of an HTML error page.
 */
public final class TextTruncator {

    /** Appended to a shortened text, so a reader sees that something was cut. */
    static final String ELLIPSIS = "...";

    private TextTruncator() {
    }

    /**
     * The text itself when it has at most maxLength characters, else its start followed by "...",
     * maxLength characters in all (a maxLength shorter than the ellipsis cuts without it). Null
     * stays null.
     */
    public static String truncate(final String text, final int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        // With maxLength 2, "abcdef" gives "ab". Math.max turns a negative maxLength into an empty
        // result instead of an exception.
        if (maxLength <= ELLIPSIS.length()) {
            return text.substring(0, Math.max(0, maxLength));
        }
        // maxLength 8 on "abcdefghij" gives "abcde...", 5 characters of text plus the ellipsis.
        return text.substring(0, maxLength - ELLIPSIS.length()) + ELLIPSIS;
    }
}
