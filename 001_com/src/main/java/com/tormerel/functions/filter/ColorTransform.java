package com.tormerel.functions.filter;

/**
 * Base class for color transformations of an image
 */
public abstract class ColorTransform
{
    /**
     * Applies this transformation to an image source based on sets of internal parameters
     *
     * @param paraCanvas the original to be filtered, as scaled image
     */
    public abstract ImageCanvas apply(ImageCanvas paraCanvas);

    /**
     * Stores the given canvas
     *
     * @param paraCanvas the canvas object to be stored
     */
    public abstract void store(ImageCanvas paraCanvas);

    /**
     * Creates a new canvas of the same size as the given one.
     *
     * @param paraSource scaled image object to be filtered.
     *
     * @return a new image with the same width, height and resolution
     */
    public static ImageCanvas copyOf(ImageCanvas paraSource)
    {
        // Only the size and resolution are copied; the pixel contents of the source are not.
        return new ImageCanvas(paraSource.getWidth2(), paraSource.getHeight2(), paraSource.getResolution());
    }
}
