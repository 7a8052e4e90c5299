package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "k5_label_feature", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class K5_Label_Feature extends K5_LABEL_FEATURES_Client {

    /**
     * Inside this class, GEOMETRY used as an expression means this field. The name refers to the
     * GEOMETRY class only in type positions, as with LABEL_POINT below.
     */
    @XmlElement(name = "GEOMETRY")
    protected FEATURE_GEOMETRY GEOMETRY;
    @XmlElement(name = "LABEL_IMAGE")
    protected LABEL_IMAGE_Client LABEL_IMAGE;
    @XmlElement(name = "LABEL_POINT")
    protected GEOMETRY LABEL_POINT;
    @XmlAttribute(name = "labelfeatureid")
    protected String labelfeatureid;
    @XmlAttribute(name = "labelfeaturename")
    protected String labelfeaturename;

    public FEATURE_GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(FEATURE_GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public LABEL_IMAGE_Client getLABEL_IMAGE() {
        return LABEL_IMAGE;
    }

    public void setLABEL_IMAGE(LABEL_IMAGE_Client value) {
        this.LABEL_IMAGE = value;
    }

    public GEOMETRY getLABEL_POINT() {
        return LABEL_POINT;
    }

    public void setLABEL_POINT(GEOMETRY value) {
        this.LABEL_POINT = value;
    }

    public String getLabelfeatureid() {
        return labelfeatureid;
    }

    public void setLabelfeatureid(String value) {
        this.labelfeatureid = value;
    }

    public String getLabelfeaturename() {
        return labelfeaturename;
    }

    public void setLabelfeaturename(String value) {
        this.labelfeaturename = value;
    }

}
