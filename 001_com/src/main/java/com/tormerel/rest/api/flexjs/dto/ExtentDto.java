/*
 * Holds a rectangular extent given by minimum and maximum x and y, plus its spatial reference. It
 * is a mutable bean whose fields Gson writes under the JSON keys from @SerializedName. Every field
 * carries @Expose, so all of them are kept even when Gson is set to require that annotation.
 */
package com.tormerel.rest.api.flexjs.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@SuppressWarnings({"OptionalUsedAsFieldOrParameterType", "OverloadedMethodsWithSameNumberOfParameters"})
public final class ExtentDto {
    // Coordinates default to 0.0 until set, and nothing checks that xmin stays at or below xmax,
    // or ymin at or below ymax.
    @Expose
    @SerializedName("xmin")
    private double xmin;

    @Expose
    @SerializedName("ymin")
    private double ymin;

    @Expose
    @SerializedName("xmax")
    private double xmax;

    @Expose
    @SerializedName("ymax")
    private double ymax;

    // Null until set; toString then prints ToStringBuilder's null marker for it.
    @Expose
    @SerializedName("spatialReference")
    private SpatialReferenceDto spatialReference;

    public double getXmin() {
        return xmin;
    }

    public double getYmin() {
        return ymin;
    }

    public double getXmax() {
        return xmax;
    }

    public double getYmax() {
        return ymax;
    }

    public SpatialReferenceDto getSpatialReference() {
        return spatialReference;
    }

    public void setXmin(double xmin) {
        this.xmin = xmin;
    }

    public void setYmin(double ymin) {
        this.ymin = ymin;
    }

    public void setXmax(double xmax) {
        this.xmax = xmax;
    }

    public void setYmax(double ymax) {
        this.ymax = ymax;
    }

    public void setSpatialReference(SpatialReferenceDto spatialReference) {
        this.spatialReference = spatialReference;
    }

    @Override
    public String toString() {
        // Multi-line style puts each field on its own line, which suits logging.
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("xmin", xmin);
        toStringBuilder.append("ymin", ymin);
        toStringBuilder.append("xmax", xmax);
        toStringBuilder.append("ymax", ymax);
        toStringBuilder.append("spatialReference", spatialReference);
        return toStringBuilder.toString();
    }
}
