package com.tormerel.functions.filter;

/**
 * Decides what happens to pixels that do not match the source color.
 */
public enum NoMatchMode
{
    /**
     * A pixel which does not produce a match is replaced by the fallback color.
     */
    REMOVE_COLOR_NO_MATCH,
    /**
     * A pixel which does not produce a match keeps its original color.
     */
    ORIGINAL_COLOR_NO_MATCH;
}
