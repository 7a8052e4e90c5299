package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "index_geometry_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class INDEX_GEOMETRY_Client extends AGui5Bean {

    /**
     * This field is named like its type. In expressions in this class, GEOMETRY refers to the
     * field.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    /**
     * This is a wrapper Double, null when the attribute is absent, so unboxing it needs a check.
     */
    @XmlAttribute(name = "scale")
    protected Double scale;

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

}
