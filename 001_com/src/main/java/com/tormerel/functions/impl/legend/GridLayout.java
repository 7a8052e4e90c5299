/*
 * Legend grid dimensions plus the column count they were computed for. LabelBlock.fitColumns
 * builds these with a width and height that include the block margins, and draw later reads the
 * column count back.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.filter.ImageDimensions;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * a grid model for a specific column count.
 */
public class GridLayout extends ImageDimensions {
    private final int columns;

    public GridLayout(Resolution resolution, int txtWidth, int txtHeight, int columns) {
        super(resolution, txtWidth, txtHeight);
        this.columns = columns;
    }

    public int getColumns() {
        return this.columns;
    }

    @Override
    public String toString() {
        // The multi-line output lists resolution, width, height and column count, with width and
        // height read through the inherited getters.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("resolution", getResolution());
        builder.append("displayWidth", getWidth2());
        builder.append("displayHeight", getHeight2());
        builder.append("columns", this.columns);
        return builder.toString();
    }
}
