package com.tormerel.functions.impl.fts;

import com.tormerel.core.data.cursor.Cursor;

/**
 * Source for a Cursor stream of data.
 * @param E type of the Cursor this source produces.
 */
public interface FtsResultSource<E extends Cursor> {

    /**
     * Return resulting data.
     * @return a Cursor instance providing access to result data
     */
    public Cursor fetchResults();

}
