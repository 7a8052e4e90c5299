package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the MBR element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "MBR")
public class Extent extends LocalizedConfigParameter implements Serializable {

    // Changing this value makes instances serialized before the change fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // Bounds are stored as read. Nothing here checks xmin <= xmax or ymin <= ymax, and each is
    // null when its attribute is absent.
    @XmlAttribute(name = "xmax")
    protected Double xmax;
    @XmlAttribute(name = "xmin")
    protected Double xmin;
    @XmlAttribute(name = "ymax")
    protected Double ymax;
    @XmlAttribute(name = "ymin")
    protected Double ymin;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns null, not 0.0, when xmax is absent. Unboxing the result to double then throws
    // NullPointerException.
    public Double getXmax() {
        return xmax;
    }

    public void setXmax(Double value) {
        this.xmax = value;
    }

    public Double getXmin() {
        return xmin;
    }

    public void setXmin(Double value) {
        this.xmin = value;
    }

    public Double getYmax() {
        return ymax;
    }

    public void setYmax(Double value) {
        this.ymax = value;
    }

    public Double getYmin() {
        return ymin;
    }

    public void setYmin(Double value) {
        this.ymin = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
