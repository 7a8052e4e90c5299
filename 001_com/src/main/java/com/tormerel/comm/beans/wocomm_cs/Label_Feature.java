package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label_feature", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Label_Feature extends LABEL_FEATURES_Client {

    /**
     * Inside this class, GEOMETRY used as an expression names this field. The GEOMETRY type is
     * reached only in type positions such as LABEL_POINT.
     */
    @XmlElement(name = "GEOMETRY")
    protected FEATURE_GEOMETRY GEOMETRY;
    @XmlElement(name = "LABELS")
    protected Labels LABELS;
    @XmlElement(name = "LABEL_POINT")
    protected GEOMETRY LABEL_POINT;
    @XmlAttribute(name = "labelfeatureid")
    protected String labelfeatureid;
    @XmlElement(name = "RELATES")
    protected Relates RELATES;
    /**
     * Rotation is kept as text and not parsed as a number here.
     */
    @XmlAttribute(name = "rotation")
    protected String rotation;

    public FEATURE_GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(FEATURE_GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public Labels getLABELS() {
        return LABELS;
    }

    public void setLABELS(Labels value) {
        this.LABELS = value;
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

    public Relates getRELATES() {
        return RELATES;
    }

    public void setRELATES(Relates value) {
        this.RELATES = value;
    }

    public String getRotation() {
        return rotation;
    }

    public void setRotation(String value) {
        this.rotation = value;
    }

}
