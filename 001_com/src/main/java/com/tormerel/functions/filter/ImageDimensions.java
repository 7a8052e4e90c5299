package com.tormerel.functions.filter;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.e.DisplayInfo;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Specifies the dimensions of an image, such as a map
 *
 * The dimensions and as well as the image resolution itself
 * shall be defined in an {@link com.tormerel.functions.filter.ImageDimensions} object
 */
public class ImageDimensions implements DisplayInfo
{
    /**
     * A plain value holder with no checks on its values, so zero or negative sizes are accepted as
     * given.
     */
    private final Resolution resolution;
    private final int width;
    private final int height;


    public ImageDimensions(Resolution paraResolution, int paraWidth, int paraHeight)
    {
        resolution = paraResolution;
        width = paraWidth;
        height = paraHeight;
    }


    @Override
    public Resolution getResolution()
    {
        return resolution;
    }


    @Override
    public int getWidth2()
    {
        return width;
    }


    @Override
    public int getHeight2()
    {
        return height;
    }


    @Override
    public String toString()
    {
        ToStringBuilder trans = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        // Each field is appended twice, so it appears twice in the resulting text.
        trans.append("width", width);
        trans.append("height", height);
        trans.append("resolution", resolution);

        trans.append("width", width);
        trans.append("height", height);
        trans.append("resolution", resolution);
        return trans.toString();
    }
}
