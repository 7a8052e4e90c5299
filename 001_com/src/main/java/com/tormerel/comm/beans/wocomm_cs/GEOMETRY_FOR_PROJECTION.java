package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Has the same attributes as GEOMETRY plus precision, but is not a subclass of GEOMETRY. Code
 * typed for GEOMETRY does not accept it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geometry_for_projection", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GEOMETRY_FOR_PROJECTION extends AGui5Bean {

    @XmlAttribute(name = "geometry")
    protected String geometry;
    /**
     * Integer, not int: null when the precision attribute is absent, and unboxing it then throws
     * NullPointerException.
     */
    @XmlAttribute(name = "precision")
    protected Integer precision;
    @XmlAttribute(name = "type")
    protected Geometry_Type_List type;

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer value) {
        this.precision = value;
    }

    public Geometry_Type_List getType() {
        return type;
    }

    public void setType(Geometry_Type_List value) {
        this.type = value;
    }

}
