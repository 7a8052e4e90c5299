/*
 * Image dimensions that also carry a column count; the count is fixed at construction and is only
 * read back.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.filter.ImageDimensions;

/**
 * dimensions of a grid layout with a specific column count.
 */
public class GridCell extends ImageDimensions {
    private final int columnCount;

    public GridCell(Resolution resolution, int txtWidth, int txtHeight, int columnCount) {
        super(resolution, txtWidth, txtHeight);
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return this.columnCount;
    }
}
