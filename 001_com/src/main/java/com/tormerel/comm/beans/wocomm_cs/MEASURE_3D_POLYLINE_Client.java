package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Polyline measurement results. The measures stay as raw text like the point and polygon results,
 * but the image size arrives as parsed integers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measure_3d_polyline_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MEASURE_3D_POLYLINE_Client extends AGui5Bean {

    @XmlAttribute(name = "distance_2d")
    protected String distance_2D;
    @XmlAttribute(name = "distance_3d")
    protected String distance_3D;
    @XmlAttribute(name = "elevation_avg")
    protected String elevation_Avg;
    /**
     * This is text like the other measures, not a number. Parse it before using it as a factor.
     */
    @XmlAttribute(name = "elevation_exaggeration")
    protected String elevation_Exaggeration;
    @XmlAttribute(name = "elevation_max")
    protected String elevation_Max;
    @XmlAttribute(name = "elevation_min")
    protected String elevation_Min;
    /**
     * image_height and image_width are Integer. Either may still be null when absent, and unboxing
     * it to int then throws NullPointerException. Nothing here ties width to height.
     */
    @XmlAttribute(name = "image_height")
    protected Integer image_Height;
    /**
     * The URL is carried as plain text and is not resolved or checked here.
     */
    @XmlAttribute(name = "image_url")
    protected String image_Url;
    @XmlAttribute(name = "image_width")
    protected Integer image_Width;
    @XmlAttribute(name = "slope_avg")
    protected String slope_Avg;
    @XmlAttribute(name = "slope_max")
    protected String slope_Max;
    @XmlAttribute(name = "slope_min")
    protected String slope_Min;
    /**
     * slope_sum, slope_sum_down and slope_sum_up are three independent attributes. Nothing here
     * keeps the sum consistent with the up and down parts.
     */
    @XmlAttribute(name = "slope_sum")
    protected String slope_Sum;
    @XmlAttribute(name = "slope_sum_down")
    protected String slope_Sum_Down;
    @XmlAttribute(name = "slope_sum_up")
    protected String slope_Sum_Up;
    @XmlAttribute(name = "terrainlayergroup_alias")
    protected String terrainlayergroup_Alias;

    public String getDistance_2D() {
        return distance_2D;
    }

    public void setDistance_2D(String value) {
        this.distance_2D = value;
    }

    public String getDistance_3D() {
        return distance_3D;
    }

    public void setDistance_3D(String value) {
        this.distance_3D = value;
    }

    public String getElevation_Avg() {
        return elevation_Avg;
    }

    public void setElevation_Avg(String value) {
        this.elevation_Avg = value;
    }

    public String getElevation_Exaggeration() {
        return elevation_Exaggeration;
    }

    public void setElevation_Exaggeration(String value) {
        this.elevation_Exaggeration = value;
    }

    public String getElevation_Max() {
        return elevation_Max;
    }

    public void setElevation_Max(String value) {
        this.elevation_Max = value;
    }

    public String getElevation_Min() {
        return elevation_Min;
    }

    public void setElevation_Min(String value) {
        this.elevation_Min = value;
    }

    public Integer getImage_Height() {
        return image_Height;
    }

    public void setImage_Height(Integer value) {
        this.image_Height = value;
    }

    public String getImage_Url() {
        return image_Url;
    }

    public void setImage_Url(String value) {
        this.image_Url = value;
    }

    public Integer getImage_Width() {
        return image_Width;
    }

    public void setImage_Width(Integer value) {
        this.image_Width = value;
    }

    public String getSlope_Avg() {
        return slope_Avg;
    }

    public void setSlope_Avg(String value) {
        this.slope_Avg = value;
    }

    public String getSlope_Max() {
        return slope_Max;
    }

    public void setSlope_Max(String value) {
        this.slope_Max = value;
    }

    public String getSlope_Min() {
        return slope_Min;
    }

    public void setSlope_Min(String value) {
        this.slope_Min = value;
    }

    public String getSlope_Sum() {
        return slope_Sum;
    }

    public void setSlope_Sum(String value) {
        this.slope_Sum = value;
    }

    public String getSlope_Sum_Down() {
        return slope_Sum_Down;
    }

    public void setSlope_Sum_Down(String value) {
        this.slope_Sum_Down = value;
    }

    public String getSlope_Sum_Up() {
        return slope_Sum_Up;
    }

    public void setSlope_Sum_Up(String value) {
        this.slope_Sum_Up = value;
    }

    public String getTerrainlayergroup_Alias() {
        return terrainlayergroup_Alias;
    }

    public void setTerrainlayergroup_Alias(String value) {
        this.terrainlayergroup_Alias = value;
    }

}
