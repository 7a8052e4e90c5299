package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Plain holder for one level entry; every attribute is optional, and a null field is simply left
 * out of the XML on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lod_info", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Lod_Info extends AGui5Bean {

    @XmlAttribute(name = "id")
    protected Integer id;
    @XmlAttribute(name = "resolution")
    protected Double resolution;
    /**
     * Scale is an Integer here, so the attribute must be a whole number to bind, unlike the Double
     * scale of MAP_EXPORT_Client.
     */
    @XmlAttribute(name = "scale")
    protected Integer scale;
    /**
     * Nothing here checks that a min index is at most its max; each setter stores any value, null
     * included.
     */
    @XmlAttribute(name = "x_index_max")
    protected Integer x_Index_Max;
    @XmlAttribute(name = "x_index_min")
    protected Integer x_Index_Min;
    @XmlAttribute(name = "y_index_max")
    protected Integer y_Index_Max;
    @XmlAttribute(name = "y_index_min")
    protected Integer y_Index_Min;

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public Double getResolution() {
        return resolution;
    }

    public void setResolution(Double value) {
        this.resolution = value;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer value) {
        this.scale = value;
    }

    public Integer getX_Index_Max() {
        return x_Index_Max;
    }

    public void setX_Index_Max(Integer value) {
        this.x_Index_Max = value;
    }

    public Integer getX_Index_Min() {
        return x_Index_Min;
    }

    public void setX_Index_Min(Integer value) {
        this.x_Index_Min = value;
    }

    public Integer getY_Index_Max() {
        return y_Index_Max;
    }

    public void setY_Index_Max(Integer value) {
        this.y_Index_Max = value;
    }

    public Integer getY_Index_Min() {
        return y_Index_Min;
    }

    public void setY_Index_Min(Integer value) {
        this.y_Index_Min = value;
    }

}
