package com.tormerel.functions.filter;

public class ImageCompression
{
    public enum CompressionType
    {
        NONE, JPG, LZW
    }

    private final CompressionType type;
    private final float quality;

    /**
     * @param paraType None, JPG or LZW compression
     * @param paraQuality JPG quality factor
     */
    private ImageCompression(CompressionType paraType, float paraQuality)
    {
        this.type = paraType;
        this.quality = paraQuality;
    }

    //<editor-fold defaultstate="collapsed" desc="static utils">

    /**
     * Creates a setting without compression.
     * @return object with compression type NONE.
     */
    public static ImageCompression none()
    {
        // A quality of 1 is a placeholder; presumably only JPG makes use of the quality value.
        return new ImageCompression(CompressionType.NONE,  1);
    }

    public static ImageCompression jpeg(float paraQuality)
    {
        // Quality is passed through without any range check.
        return new ImageCompression(CompressionType.JPG, paraQuality);
    }

    public static ImageCompression lzw()
    {
        return new ImageCompression(CompressionType.LZW, 1);
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="getter">
    public CompressionType getType()
    {
        return type;
    }

    public float getQuality()
    {
        return quality;
    }

    //</editor-fold>
}
