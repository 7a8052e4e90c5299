package com.tormerel.handler.file;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * Represents a regular grid in which the cells are fixed and invariable, and
 * aligned side-to-side.
 */
final class GridExtent implements ImageExtent {

    private final int width;
    private final int height;
    private final ICoordinate origin;
    private final ICoordinate corner;
    private final double cellWidth;
    private final double cellHeight;

    /**
     * Create a new grid extent with the following parameters.
     *
     * @param width the width of the grid in cells
     * @param height the height of the grid in cells
     * @param origin the lower-left corner of the extent
     * @param corner the upper-right corner of the extent
     */
    GridExtent(int width,
        int height,
        ICoordinate origin,
        ICoordinate corner) {

        this.width = width;
        this.height = height;
        this.origin = origin;
        this.corner = corner;
        // These fields hold the full ground span; the getters divide by the cell count. For
        // example, a span of 100 over 50 cells gives cell size 2.
        this.cellWidth = (Double) this.corner.getX() - (Double) this.origin.getX();
        this.cellHeight = (Double) this.corner.getY() - (Double) this.origin.getY();
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final ICoordinate getOrigin() {
        return origin;
    }

    @Override
    public final ICoordinate getCorner() {
        return corner;
    }

    @Override
    public final double getCellWidth() {
        // A width of 0 yields an infinite or NaN cell size.
        return cellWidth / width;
    }

    @Override
    public final double getCellHeight() {
        return cellHeight / height;
    }
}
