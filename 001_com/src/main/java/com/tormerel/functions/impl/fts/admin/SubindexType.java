/*
 * Enumerates three subindex kinds, global, thematic and fake, with no other data.
 */
package com.tormerel.functions.impl.fts.admin;

public enum SubindexType
{
    GLOBAL,
    THEMATIC,
    FAKE;
}
