package com.tormerel.handler.file;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * Represents the location and region of the image, as well as the ground width
 * and height of each pixel.
 */
public interface ImageExtent {

    /**
     * @return the width of this gridded image in pixels, once rendered
     */
    int getWidth();

    /**
     * @return the height of this gridded image in pixels, once rendered
     */
    int getHeight();

    /**
     * @return the lower-left coordinate of this gridded image
     */
    ICoordinate getOrigin();

    /**
     * @return the upper-right coordinate of this gridded image
     */
    ICoordinate getCorner();

    /**
     * @return the width in ground units of each pixel
     */
    double getCellWidth();

    /**
     * @return the height in ground units of each pixel
     */
    double getCellHeight();

    /**
     * @return the width of this gridded image in pixels, the same as {@link #getWidth()}
     */
    default int getColumns() {
        return getWidth();
    }

    /**
     * @return the height of this gridded image in pixels, the same as {@link #getHeight()}
     */
    default int getRows() {
        return getHeight();
    }

    /**
     * @return the lower-left coordinate of this gridded image, the same as {@link #getOrigin()}
     */
    @SuppressWarnings("unchecked")
    default ICoordinate<Double> getLowerLeft() {
        return getOrigin();
    }

    /**
     * @return the upper-right coordinate of this gridded image, the same as {@link #getCorner()}
     */
    @SuppressWarnings("unchecked")
    default ICoordinate<Double> getUpperRight() {
        return getCorner();
    }
}
