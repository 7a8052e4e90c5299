/*
 * Where an external app is shown: a floating popup, or an iframe that floats, sits in a corner or
 * is hidden. Each mode has a numeric code and a label. The popup has code -1 and no label; hidden
 * uses 8.
 */
package com.tormerel.functions.impl.externalapp;

public enum DisplayMode {
    POPUP_FLOATING(-1, null),
    IFRAME_FLOATING(0, "floating"),
    IFRAME_TOP_LEFT(1, "top_left"),
    IFRAME_BOTTOM_LEFT(2, "bottom_left"),
    IFRAME_TOP_RIGHT(3, "top_right"),
    IFRAME_BOTTOM_RIGHT(4, "bottom_right"),
    IFRAME_HIDDEN(8, "hidden");

    private final int code;
    private final String label;

    DisplayMode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * The code as the client's string attribute "display_mode" carries it, e.g. "-1" for a popup.
     */
    public String toClientValue() {
        return String.valueOf(this.code);
    }
}
