/*
 * Defines three constant selection scopes, GLOBAL, THEMATIC and ANY, without behaviour.
 */
package com.tormerel.functions.impl.fts;

public enum SelectionMode {
    GLOBAL, THEMATIC, ANY
}
