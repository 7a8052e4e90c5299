package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The XML names are all lowercase (bandindex, layerid, terraintype) while the fields are
 * camelCase. The annotation names, not the field names, fix the wire format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_terrainlayer", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_TerrainLayer extends AJAXBBean {

    /**
     * These are wrapper types: a null value drops the attribute rather than writing zero.
     */
    @XmlAttribute(name = "bandindex")
    protected Integer bandIndex;
    @XmlAttribute(name = "layerid")
    protected Integer layerId;
    @XmlAttribute(name = "terraintype")
    protected Enum_Terrain_Type terrainType;

    public Integer getBandIndex() {
        return bandIndex;
    }

    public void setBandIndex(Integer value) {
        this.bandIndex = value;
    }

    public Integer getLayerId() {
        return layerId;
    }

    public void setLayerId(Integer value) {
        this.layerId = value;
    }

    public Enum_Terrain_Type getTerrainType() {
        return terrainType;
    }

    public void setTerrainType(Enum_Terrain_Type value) {
        this.terrainType = value;
    }
}
