package com.tormerel.functions.filter;

/**
 * Replaces the RGB values of every pixel with a fixed color
 */
public class ColorTintTransform extends PixelMapFilter
{
    /** Only the lower 24 bits are required.*/
    private final int rgbMask;

    /**
     * @param paraMask the RGB color as binary code, which replaces the pixel colors
     */
    public ColorTintTransform(int paraMask)
    {
        super();
        // Bits above 24 are dropped so that the alpha channel of the pixel cannot be changed.
        rgbMask = paraMask & 0xFFFFFF;
    }


    /**
     * {@inheritDoc}
     *
     * @return Replaces the RGB values, leaves alpha in its original state.
     */
    @Override
    int transformPixel(int paraColor)
    {
        // The alpha is kept and the RGB bits are cleared, so the XOR simply sets them to the mask.
        return (paraColor & ~0xFFFFFF) ^ rgbMask;
    }


    @Override
    public void store(ImageCanvas paraCanvas)
    {
        // This transform cannot be stored.
        throw new UnsupportedOperationException();
    }
}
