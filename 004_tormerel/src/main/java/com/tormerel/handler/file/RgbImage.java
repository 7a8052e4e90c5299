/*
 * Holds an image extent plus one byte band per colour and paints them pixel by pixel into a
 * TYPE_INT_RGB image. Every extent query is answered by the wrapped extent. Subclasses can change
 * how colours are packed by overriding pixelValue.
 */
package com.tormerel.handler.file;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.awt.image.BufferedImage;

class RgbImage implements ImageSource {

    protected final ImageExtent extent;
    /**
     * Each band is indexed [column][row] and must cover at least width by height, or render throws
     * ArrayIndexOutOfBoundsException.
     */
    protected final byte[][] redBand;
    protected final byte[][] greenBand;
    protected final byte[][] blueBand;

    RgbImage(ImageExtent extent,
        byte[][] redBand,
        byte[][] greenBand,
        byte[][] blueBand) {

        this.extent = extent;
        this.redBand = redBand;
        this.greenBand = greenBand;
        this.blueBand = blueBand;
    }

    @Override
    public BufferedImage render() {
        BufferedImage img = new BufferedImage(extent.getWidth(), extent.getHeight(), BufferedImage.TYPE_INT_RGB);

        for (int i = 0; i < extent.getWidth(); i++) {
            for (int j = 0; j < extent.getHeight(); j++) {
                // The index i runs across columns and j down rows, matching the x, y order of
                // setRGB.
                int pixel = pixelValue(i, j);

                img.setRGB(i, j, pixel);
            }
        }

        return img;
    }

    public int pixelValue(int i, int j) {
        // Bytes are masked to 0..255 before shifting; red 0x12, green 0x34 and blue 0x56 give
        // 0x123456, with the top byte left zero.
        return (redBand[i][j] & 0xFF) << 16 | (greenBand[i][j] & 0xFF) << 8 | (blueBand[i][j] & 0xFF);
    }

    // ImageExtent //
    /**
     * {@inheritDoc }
     */
    @Override
    public final int getWidth() {
        return extent.getWidth();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public final int getHeight() {
        return extent.getHeight();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public final double getCellWidth() {
        return extent.getCellWidth();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public final double getCellHeight() {
        return extent.getCellHeight();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public final ICoordinate getOrigin() {
        return extent.getOrigin();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public final ICoordinate getCorner() {
        return extent.getCorner();
    }
}
