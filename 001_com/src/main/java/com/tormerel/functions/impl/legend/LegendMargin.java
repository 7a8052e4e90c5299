package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;

/**
 * Enum which defines margin values used when creating a layout.
 */
public enum LegendMargin {

    /**
     * defines a margin between an icon and a text which follows
     */
    MARGIN_ICON_TEXT(10),

    /**
     * defines a margin greater than `lineMargin`
     */
    MARGIN_BLOCK(10),

    /**
     * defines the margin between a line and the text under the line
     */
    MARGIN_LINE(8),;

    /**
     * defines the base size for the margin at low resolution
     */
    private double baseSize;

    /**
     * to create the {@link LegendMargin}
     * 
     * @param basePixels
     *        is the pixels required for the {@link Resolution#LOW} pixel density
     */
    private LegendMargin(final int basePixels) {
        // Stores the margin per DPI unit so it can be scaled to any resolution. At LOW it gives
        // basePixels again; at twice LOW's DPI, MARGIN_BLOCK gives 20.
        this.baseSize = basePixels / Resolution.LOW.getDPI();
    }

    /**
     * Calculates the pixel size for this margin based on the given resolution
     * 
     * @return the amount of pixels for this margin.
     */
    public int toPixels(final Resolution resolution) {
        // Rounded to the nearest pixel, not truncated.
        return (int) Math.round(this.baseSize * (resolution.getDPI()));
    }

}
