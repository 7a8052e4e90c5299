package com.tormerel.functions.impl.fts;

import com.tormerel.core.data.cursor.Cursor;

/**
 * Represents a generic container object which can hold several search sources.
 */
public interface FtsSearchable<E extends Cursor>
{

    /**
     * Returns the search source of this instance.
     */
    public Cursor getSearchSource();
}
