package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The geometry travels as a plain string attribute and type as free text. This bean neither parses
 * nor checks either, so any string is accepted and written back unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature_geometry", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class FEATURE_GEOMETRY extends AGui5Bean {

    @XmlAttribute(name = "featureid")
    protected String featureid;
    @XmlAttribute(name = "geometry")
    protected String geometry;
    @XmlAttribute(name = "type")
    protected String type;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
