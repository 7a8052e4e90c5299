package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LEGEND element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"legend_Image", "content"})
@XmlRootElement(name = "LEGEND")
public class LEGEND_Config extends LocalizedConfigParameter implements Serializable {

    // Same value as the other config classes. Changing it makes earlier serialized instances fail
    // to deserialize.
    private static final long serialVersionUID = 44441L;

    // The field name must match the "legend_Image" entry in propOrder exactly, including case.
    // Renaming only one of them makes the JAXB context fail.
    @XmlElement(name = "legend_image")
    protected Legend_Image_Config legend_Image;
    // coords, legend_height and legend_width are kept as raw strings; nothing here parses or
    // checks them.
    @XmlAttribute(name = "coords")
    protected String coords;
    @XmlAttribute(name = "legend_height")
    protected String legend_Height;
    @XmlAttribute(name = "legend_width")
    protected String legend_Width;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Legend_Image_Config getLegend_Image() {
        return legend_Image;
    }

    public void setLegend_Image(Legend_Image_Config value) {
        this.legend_Image = value;
    }

    public String getCoords() {
        return coords;
    }

    public void setCoords(String value) {
        this.coords = value;
    }

    public String getLegend_Height() {
        return legend_Height;
    }

    public void setLegend_Height(String value) {
        this.legend_Height = value;
    }

    public String getLegend_Width() {
        return legend_Width;
    }

    public void setLegend_Width(String value) {
        this.legend_Width = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
