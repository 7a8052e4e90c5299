package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_classification_definition", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "baseSymbol",
    "colorRamp"
})
@XmlSeeAlso({
    // Listing the subclasses here registers them with any JAXBContext built from this class. A new
    // subclass must be added here or it will not be recognised.
    Type_Classification_Unique.class,
    Type_Classification_Class_Breaks.class
})
public abstract class Type_Classification_Definition extends AJAXBBean {

    // Both elements are optional and are written before any subclass elements.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Symbol baseSymbol;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Color_Ramp colorRamp;
    @XmlAttribute(name = "type")
    protected Enum_Classification_Type type;

    /**
     * Gets the value of the baseSymbol property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Symbol }
     *     
     */
    public Type_Symbol getBaseSymbol() {
        return baseSymbol;
    }

    /**
     * Sets the value of the baseSymbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Symbol }
     *     
     */
    public void setBaseSymbol(Type_Symbol value) {
        this.baseSymbol = value;
    }

    /**
     * Gets the value of the colorRamp property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Color_Ramp }
     *     
     */
    public Type_Color_Ramp getColorRamp() {
        return colorRamp;
    }

    /**
     * Sets the value of the colorRamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Color_Ramp }
     *     
     */
    public void setColorRamp(Type_Color_Ramp value) {
        this.colorRamp = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Classification_Type }
     *     
     */
    public Enum_Classification_Type getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Classification_Type }
     *     
     */
    public void setType(Enum_Classification_Type value) {
        this.type = value;
    }

}
