package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by fields, not through the accessors below, so logic added to a getter or setter is
 * bypassed on marshal and unmarshal. Any attribute missing from the XML stays null here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query_geometry_feature", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Query_Geometry_Feature extends AGui5Bean {

    @XmlAttribute(name = "featureid")
    protected String featureid;
    @XmlAttribute(name = "geometry")
    protected String geometry;
    @XmlAttribute(name = "labelpoint")
    protected String labelpoint;
    /**
     * JAXB converts the type attribute into Geometry_Type_List instead of keeping it as free text.
     */
    @XmlAttribute(name = "type")
    protected Geometry_Type_List type;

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

    public String getLabelpoint() {
        return labelpoint;
    }

    public void setLabelpoint(String value) {
        this.labelpoint = value;
    }

    public Geometry_Type_List getType() {
        return type;
    }

    public void setType(Geometry_Type_List value) {
        this.type = value;
    }

}
