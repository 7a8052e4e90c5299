/*
 * Markup kinds; DefaultMarkup.hasSameType compares these constants with ==.
 */
package com.tormerel.core.util.e;

public enum MarkupType {
    MARKUP_REDLINING,

    LOGO_MAPSERVICE_COPYRIGHT,

    MARKUP_EXTERNAL_SELECTION
}
