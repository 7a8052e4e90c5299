/*
 * Enumerates one full subindex creation and two delta-change kinds, edit and delete.
 */
package com.tormerel.functions.impl.fts.admin;

public enum SubindexAction
{
    FULL_SUBINDEX_CREATION,
    DELTA_CHANGE_EDIT,
    DELTA_CHANGE_DELETE;
}
