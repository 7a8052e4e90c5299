/*
 * Carries the outcome of an export request: the href link, the pixel width and height, the extent
 * and the scale, each readable and writable and annotated for Gson. toString adds these after the
 * base class output.
 */
package com.tormerel.rest.api.flexjs.resource.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.ExtentDto;
import com.tormerel.rest.api.flexjs.resource.ARestResourceResult;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestResourceResultExport extends ARestResourceResult {

    @Expose
    @SerializedName("href")
    private String href;

    /**
     * Width and height are ints, so they stay 0 until set.
     */
    @Expose
    @SerializedName("width")
    private int width;

    @Expose
    @SerializedName("height")
    private int height;

    @Expose
    @SerializedName("extent")
    private ExtentDto extent;

    @Expose
    @SerializedName("scale")
    private double scale;

    /**
     * Unlike the capabilities result, a response format must always be given here.
     */
    public RestResourceResultExport( ERestResponseFormat format ) {
        super( format );
    }

    public String getHref() {

        return href;
    }

    public int getWidth() {

        return width;
    }

    public int getHeight() {

        return height;
    }

    public ExtentDto getExtent() {

        return extent;
    }

    public double getScale() {

        return scale;
    }

    public void setHref( String href ) {

        this.href = href;

    }

    public void setWidth( int width ) {

        this.width = width;

    }

    public void setHeight( int height ) {

        this.height = height;

    }

    public void setExtent( ExtentDto extent ) {

        this.extent = extent;

    }

    public void setScale( double scale ) {

        this.scale = scale;

    }


    @Override
    public String toString() {

        // Multi-line output places the base class part first, then the five export fields.
        final ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
        builder.appendSuper( super.toString() );
        builder.append( "href", href );
        builder.append( "width", width );
        builder.append( "height", height );
        builder.append( "extent", extent );
        builder.append( "scale", scale );
        return builder.toString();
    }

}
