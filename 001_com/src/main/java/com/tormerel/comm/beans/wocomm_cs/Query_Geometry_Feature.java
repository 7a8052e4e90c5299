package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query_geometry_feature", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Query_Geometry_Feature {

    @XmlAttribute(name = "featureid")
    protected String featureid;
    @XmlElement(name = "Geometry")
    protected GEOMETRY geometry;
    @XmlAttribute(name = "labelpoint")
    protected String labelpoint;
    @XmlAttribute(name = "type")
    protected User_Service_List type;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public GEOMETRY getGeometry() {
        return geometry;
    }

    public void setGeometry(GEOMETRY value) {
        this.geometry = value;
    }

    public String getLabelpoint() {
        return labelpoint;
    }

    public void setLabelpoint(String value) {
        this.labelpoint = value;
    }

    public User_Service_List getType() {
        return type;
    }

    public void setType(User_Service_List value) {
        this.type = value;
    }

}
