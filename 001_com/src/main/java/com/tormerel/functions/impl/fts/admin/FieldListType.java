/*
 * Enumerates two field-list kinds, a search-field list and a result-field list.
 */
package com.tormerel.functions.impl.fts.admin;

public enum FieldListType
{
    SEARCHFIELD_LIST,
    RESULTFIELD_LIST;

}
