package com.tormerel.functions.impl.output;

/**
 * Defines the different layouts that can be used for output.
 */
public enum LayoutType {
    /**
     * Lists the layout choices; this type has no fields or behaviour of its own.
     */
    SINGLE,
    MULTI_SERIES,
    MULTI_INDEX_LINE,
    MULTI_INDEX_LINE_PREVIEW;
}
