/*
 * Adds an alpha byte band to the RGB image and renders into a TYPE_INT_ARGB image, so per-pixel
 * transparency survives rendering.
 */
package com.tormerel.handler.file;

import java.awt.image.BufferedImage;

final class ArgbImage extends RgbImage {

    private final byte[][] alphaBand;

    ArgbImage(ImageExtent extent,
        byte[][] redBand,
        byte[][] greenBand,
        byte[][] blueBand,
        byte[][] alphaBand) {

        super(extent, redBand, greenBand, blueBand);

        this.alphaBand = alphaBand;
    }

    @Override
    public final BufferedImage render() {
        BufferedImage img = new BufferedImage(extent.getWidth(), extent.getHeight(), BufferedImage.TYPE_INT_ARGB);

        for (int i = 0; i < extent.getWidth(); i++) {
            for (int j = 0; j < extent.getHeight(); j++) {
                int rgb = pixelValue(i, j);

                img.setRGB(i, j, rgb);
            }
        }

        return img;
    }

    @Override
    public final int pixelValue(int i, int j) {
        // Each signed byte is masked with 0xFF so sign extension cannot spill into higher
        // channels; alpha 0x80, red 0xFF, green 0x00, blue 0x10 pack to 0x80FF0010.
        return (alphaBand[i][j] & 0xFF) << 24
                | (redBand[i][j] & 0xFF) << 16
                | (greenBand[i][j] & 0xFF) << 8
                | (blueBand[i][j] & 0xFF);
    }
}
