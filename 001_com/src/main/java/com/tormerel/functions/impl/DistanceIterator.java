package com.tormerel.functions.impl;

import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowIterator;
import com.tormerel.core.data.DataRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The {@link DistanceIterator} iterates rows sorted by their distance, limited to a maximum number of rows.
 * Uses the {@link DistanceRow} to provide the distance value of each row.
 */
public class DistanceIterator implements RowIterator {

    private final List<DistanceRow> rows;
    private final int limit;
    private int cursor;
    private final DataSet metadata;

    public DistanceIterator(final int maxRows, final Map<String, Distance> distances, final DataColumn sortField, final Cursor rowset)
    {
        // All rows are read and sorted up front; the limit only shortens iteration.
        List<DistanceRow> tmpRows = new ArrayList<>(rowset.size2());
        if (rowset.isEmpty2() == false) {
            // Rewinds the source cursor first so the first row is not skipped.
            rowset.reset();
            do {
                tmpRows.add(new DistanceRow(rowset.getCurrent(), distances, sortField));
            } while (rowset.next2());
            // sort the rows by distance
            Collections.sort(tmpRows);
        }
        this.rows = tmpRows;
        this.limit = maxRows;
        this.metadata = rowset.getTable();
    }

    /**
     * Null once the cursor is past the collected rows, as with an empty rowset.
     */
    public DistanceRow currentRow()
    {
        if (this.rows.size() <= this.cursor) {
            return null;
        }
        return this.rows.get(this.cursor);
    }

    /**
     * Example: 12 rows with limit 5 yields 5; a zero or negative limit yields no rows.
     */
    @Override
    public int size2()
    {
        // Maximum of values to return.
        return Math.min(this.rows.size(), this.limit);
    }

    @Override
    public DataSet getTable()
    {
        return this.metadata;
    }

    @Override
    public void reset()
    {
        this.cursor = 0;
    }

    /**
     * Stops at the last index allowed by the limit, since the cursor starts on row 0.
     */
    @Override
    public boolean next2()
    {
        if (this.cursor < this.size2() - 1) { // Must be 0 based for the use of cursor
            this.cursor++;
            return true;
        }
        return false;
    }

    @Override
    public DataRow getCurrent()
    {
        return this.currentRow();
    }

}
