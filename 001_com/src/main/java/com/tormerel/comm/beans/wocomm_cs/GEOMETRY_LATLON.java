package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds its value in the latlon attribute instead of geometry. It is not a subclass of GEOMETRY.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geometry_latlon", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GEOMETRY_LATLON extends AGui5Bean {

    @XmlAttribute(name = "latlon")
    protected String latlon;
    /**
     * Null when the type attribute is absent.
     */
    @XmlAttribute(name = "type")
    protected Geometry_Type_List type;

    public String getLatlon() {
        return latlon;
    }

    public void setLatlon(String value) {
        this.latlon = value;
    }

    public Geometry_Type_List getType() {
        return type;
    }

    public void setType(Geometry_Type_List value) {
        this.type = value;
    }

}
