package com.tormerel.functions.geometry;

/**
 * Enumeration of the ExtentCorners, with offsets as fractions of the view
 * width and height relative to the center.
 */
public enum ExtentCorner {

    /**
     * Offsets are half the view size, so adding them to the center reaches the frame edges; y
     * grows upward.
     */
    UPPER_LEFT(-0.5, 0.5), UPPER_RIGHT(0.5, 0.5), LOWER_LEFT(-0.5, -0.5), LOWER_RIGHT(0.5, -0.5);

    private double xOffset, yOffset;

    private ExtentCorner(final double xOffset, final double yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public double getXOffset() {
        return xOffset;
    }

    public double getYOffset() {
        return yOffset;
    }
}
