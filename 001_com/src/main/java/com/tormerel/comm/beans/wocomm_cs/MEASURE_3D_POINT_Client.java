package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Point measurement results. Every value stays as the attribute text, unparsed, so number format
 * and units are whatever the sender wrote. An absent attribute reads null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "measure_3d_point_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MEASURE_3D_POINT_Client extends AGui5Bean {

    @XmlAttribute(name = "dsm_elevation_avg")
    protected String dsm_Elevation_Avg;
    @XmlAttribute(name = "elevation_avg")
    protected String elevation_Avg;
    @XmlAttribute(name = "exposition_avg")
    protected String exposition_Avg;
    @XmlAttribute(name = "slope_avg")
    protected String slope_Avg;
    /**
     * The polygon and polyline results have an attribute of the same name, so code reading the
     * alias finds it in all three.
     */
    @XmlAttribute(name = "terrainlayergroup_alias")
    protected String terrainlayergroup_Alias;

    public String getDsm_Elevation_Avg() {
        return dsm_Elevation_Avg;
    }

    public void setDsm_Elevation_Avg(String value) {
        this.dsm_Elevation_Avg = value;
    }

    public String getElevation_Avg() {
        return elevation_Avg;
    }

    public void setElevation_Avg(String value) {
        this.elevation_Avg = value;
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

    public String getTerrainlayergroup_Alias() {
        return terrainlayergroup_Alias;
    }

    public void setTerrainlayergroup_Alias(String value) {
        this.terrainlayergroup_Alias = value;
    }

}
