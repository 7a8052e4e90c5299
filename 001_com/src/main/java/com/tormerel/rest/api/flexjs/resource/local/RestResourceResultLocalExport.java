/*
 * Result of an image export: the inherited status, format and execution time, plus the image link,
 * width, height, extent and scale, all filled in by setters after construction. The link also
 * serves as the resource URL reported through getResourceUrl, replacing the base class's
 * always-empty answer.
 */
package com.tormerel.rest.api.flexjs.resource.local;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceOperationResult;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * FLEX JS REST export result holding image reference, size, extent and scale.
 */
public class RestResourceResultLocalExport extends ARestResourceOperationResult
{
    @Expose
    @SerializedName(value = "href")
    private String href;

    /**
     * The primitive fields width, height and scale default to 0 if their setters are never called.
     */
    @Expose
    @SerializedName(value = "width")
    private int width;

    @Expose
    @SerializedName(value = "height")
    private int height;

    @Expose
    @SerializedName(value = "extent")
    private ExtentDto extent;

    @Expose
    @SerializedName(value = "scale")
    private double scale;

    /**
     * Constructs {@link ARestResourceOperationResult}.
     */
    public RestResourceResultLocalExport()
    {
        super();
    }

    /**
     * Constructs {@link IRestResourceOperationResult}.
     *
     * @param responseFormat - {@link ERestResponseFormatDto}, not <code>null</code>
     */
    public RestResourceResultLocalExport(final ERestResponseFormatDto responseFormat)
    {
        super(responseFormat);
    }

    @Override
    public Optional<String> getResourceUrl()
    {
        // Returns the link only when it holds some non-whitespace character, so null, empty or
        // blank text gives an empty Optional; for example, href "  " yields empty and href "a.png"
        // yields Optional of "a.png".
        return StringUtils.isNotBlank(href) ? Optional.of(href) : Optional.empty();
    }

    /**
     * Unlike getResourceUrl, this returns the raw field, which may be null or blank.
     */
    public String getHref()
    {
        return href;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public ExtentDto getExtent()
    {
        return extent;
    }

    public double getScale()
    {
        return scale;
    }

    /**
     * Stored without a check; a blank value here makes getResourceUrl empty.
     */
    public void setHref(final String restResourceImageHrefNotNullOrBlank)
    {
        this.href = restResourceImageHrefNotNullOrBlank;
    }

    public void setWidth(final int width)
    {
        this.width = width;
    }

    public void setHeight(final int height)
    {
        this.height = height;
    }

    public void setExtent(final ExtentDto extentNotNull)
    {
        this.extent = extentNotNull;
    }

    public void setScale(final double imageScale)
    {
        this.scale = imageScale;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // Prepends the base class's status and format.
        builder.appendSuper(super.toString());
        builder.append("href", href);
        builder.append("width", width);
        builder.append("height", height);
        builder.append("extent", extent);
        builder.append("scale", scale);
        return builder.toString();
    }


}
