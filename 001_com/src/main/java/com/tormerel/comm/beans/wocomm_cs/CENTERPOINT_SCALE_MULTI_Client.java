package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound field by field, so JAXB reads and writes these protected fields directly and never calls
 * the accessors. Renaming a field leaves the XML unchanged; renaming an annotation name changes
 * it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "centerpoint_scale_multi_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CENTERPOINT_SCALE_MULTI_Client extends AGui5Bean {

    /**
     * Every attribute here is a boxed type, so a missing attribute stays null rather than 0. Check
     * for null before unboxing.
     */
    @XmlAttribute(name = "overlap")
    protected Integer overlap;
    /**
     * Each entry is written as its own PAGE_INDICE element, with no wrapper element around them.
     */
    @XmlElement(name = "PAGE_INDICE")
    protected List<Page_Index> PAGE_INDICES;
    @XmlAttribute(name = "rotation")
    protected Double rotation;
    @XmlAttribute(name = "scale")
    protected Double scale;
    @XmlAttribute(name = "x")
    protected Double X;
    @XmlAttribute(name = "y")
    protected Double Y;

    public Integer getOverlap() {
        return overlap;
    }

    public void setOverlap(Integer value) {
        this.overlap = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Page_Index> getPAGE_INDICES() {
        if (PAGE_INDICES == null) {
            PAGE_INDICES = new ArrayList<Page_Index>();
        }
        return this.PAGE_INDICES;
    }

    public Double getRotation() {
        return rotation;
    }

    public void setRotation(Double value) {
        this.rotation = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    public Double getX() {
        return X;
    }

    public void setX(Double value) {
        this.X = value;
    }

    public Double getY() {
        return Y;
    }

    public void setY(Double value) {
        this.Y = value;
    }

}
