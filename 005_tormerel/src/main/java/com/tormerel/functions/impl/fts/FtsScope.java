/*
 * Chooses which layers a search covers; ANY means both global and thematic.
 */
package com.tormerel.functions.impl.fts;

public enum FtsScope
{
    GLOBAL,
    THEMATIC,
    ANY
}
