package com.tormerel.functions.filter;

/**
 * Tints a copy of the image, blurs it and draws the original image on top of it
 */
public class ColorMatrixTransform extends ColorTransform
{
    private int level;

    /**
     * @see #level
     */
    public ColorMatrixTransform(int paraLevel)
    {
        // The level is used as the tint color; only its low 24 RGB bits take effect.
        level = paraLevel;
    }

    @Override
    public ImageCanvas apply(ImageCanvas paraColorImage)
    {
        // The kernel has 5x5 = 25 weights. Its center weight is zero, so each pixel is taken
        // entirely from its neighbours.
        final int KERNEL_SIZE = 5;

        /* 1) colorize with the given color */
        ImageCanvas colorImage = new ColorTintTransform(level).apply(paraColorImage);

        /* 2) blur the colorized image */
        ImageCanvas blurred = colorImage.convolve(KERNEL_SIZE, KERNEL_SIZE, new float[]
                {
                    0, 0.05f, 0.1f, 0.05f, 0,
                0.05f, 0.2f,  0.8f, 0.2f,   0.05f,
                0.1f,  0.8f,  0,   0.8f,    0.1f,
                0.05f, 0.2f,  0.8f, 0.2f,   0.05f,
                0,     0.05f, 0.1f, 0.05f,   0
                });

        /* 3) draw the original image on top */
        blurred.drawImage(paraColorImage, 0, 0);

        // The original image sits on top, so the blurred tint shows only where the original is
        // transparent.
        return blurred;
    }


    @Override
    public void store(ImageCanvas paraCanvas)
    {
        throw new UnsupportedOperationException();
    }
}
