package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Polygon measurement results, kept as raw attribute text like the point results. Nothing here
 * checks that min ≤ avg ≤ max. Parse the values before comparing them: as strings, "10" sorts
 * before "9".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measure_3d_polygon_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MEASURE_3D_POLYGON_Client extends AGui5Bean {

    /**
     * The 2d and 3d variants are separate attributes. Either, both or neither may be sent, and
     * each reads null when missing.
     */
    @XmlAttribute(name = "area_2d")
    protected String area_2D;
    @XmlAttribute(name = "area_3d")
    protected String area_3D;
    @XmlAttribute(name = "distance_2d")
    protected String distance_2D;
    @XmlAttribute(name = "distance_3d")
    protected String distance_3D;
    @XmlAttribute(name = "elevation_avg")
    protected String elevation_Avg;
    @XmlAttribute(name = "elevation_max")
    protected String elevation_Max;
    @XmlAttribute(name = "elevation_min")
    protected String elevation_Min;
    /**
     * Elevation and slope each have their own min, max and avg attributes, and exposition only
     * avg. Any of them may be null on its own.
     */
    @XmlAttribute(name = "exposition_avg")
    protected String exposition_Avg;
    @XmlAttribute(name = "slope_avg")
    protected String slope_Avg;
    @XmlAttribute(name = "slope_max")
    protected String slope_Max;
    @XmlAttribute(name = "slope_min")
    protected String slope_Min;
    @XmlAttribute(name = "terrainlayergroup_alias")
    protected String terrainlayergroup_Alias;

    public String getArea_2D() {
        return area_2D;
    }

    public void setArea_2D(String value) {
        this.area_2D = value;
    }

    public String getArea_3D() {
        return area_3D;
    }

    public void setArea_3D(String value) {
        this.area_3D = value;
    }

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

    public String getExposition_Avg() {
        return exposition_Avg;
    }

    public void setExposition_Avg(String value) {
        this.exposition_Avg = value;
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

    public String getTerrainlayergroup_Alias() {
        return terrainlayergroup_Alias;
    }

    public void setTerrainlayergroup_Alias(String value) {
        this.terrainlayergroup_Alias = value;
    }

}
