package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the IMAGE_BLENDING element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "IMAGE_BLENDING")
public class IMAGE_BLENDING extends NamedParameter implements Serializable {

    // This is the shared serialVersionUID, identical across these configuration classes.
    private static final long serialVersionUID = 44442L;

    // getJpg_Quality returns 0.0f when the attribute is absent. No range is checked here.
    @XmlAttribute(name = "jpg_quality")
    protected Float jpg_Quality;
    // This is null when the attribute is absent. Callers resolve the format from value(), not from
    // the constant name.
    @XmlAttribute(name = "imagefile_output_type")
    protected Imagefile_Output_Type_List imagefile_Output_Type;
    // transparency is an unbounded BigInteger and is null when absent. A caller narrowing it to an
    // int must check both null and range.
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public float getJpg_Quality() {
        if (jpg_Quality == null) {
            return 0.0f;
        } else {
            return jpg_Quality;
        }
    }

    public void setJpg_Quality(Float value) {
        this.jpg_Quality = value;
    }

    public Imagefile_Output_Type_List getImagefile_Output_Type() {
        return imagefile_Output_Type;
    }

    public void setImagefile_Output_Type(Imagefile_Output_Type_List value) {
        this.imagefile_Output_Type = value;
    }

    public BigInteger getTransparency() {
        return transparency;
    }

    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
