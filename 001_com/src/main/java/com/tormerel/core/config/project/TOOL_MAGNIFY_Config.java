package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The magnifier has a numeric scale factor with a default and an opaque reference value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_magnify_")
@XmlRootElement(name = "TOOL_MAGNIFY")
public class TOOL_MAGNIFY_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "scalefactor")
    protected Double scalefactor;
    @XmlAttribute(name = "ref_repmodel")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel;

    /**
     * Gets the value of the scalefactor property.
     * 
     */
    public double getScalefactor() {
        // An absent scalefactor reads as 5.0. The setter accepts any Double, including zero or
        // negative values, unchecked.
        if (scalefactor == null) {
            return  5.0D;
        } else {
            return scalefactor;
        }
    }

    /**
     * Sets the value of the scalefactor property.
     * 
     */
    public void setScalefactor(Double value) {
        this.scalefactor = value;
    }

    /**
     * Gets the value of the ref_Repmodel property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getRef_Repmodel() {
        // The value is whatever AnySimpleTypeAdapter produced, or null when the attribute is
        // absent.
        return ref_Repmodel;
    }

    /**
     * Sets the value of the ref_Repmodel property.
     * 
     * @param value allowed object is {@link Object }
     * 
     */
    public void setRef_Repmodel(Object value) {
        this.ref_Repmodel = value;
    }

}
