package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One class break: a symbol element plus attributes for its bounds, label and description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_class_break_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "symbol"
})
public class Type_Class_Break_Info extends AJAXBBean {

    // Marked required, but setSymbol still accepts null and nothing here enforces it.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Symbol symbol;
    // classMinValue and classMaxValue are independent attributes. Nothing here checks that min
    // does not exceed max, and either may be null when absent.
    @XmlAttribute(name = "classMinValue")
    protected Double classMinValue;
    @XmlAttribute(name = "classMaxValue")
    protected Double classMaxValue;
    // Optional text attributes, null when absent.
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "description")
    protected String description;

    /**
     * Gets the value of the symbol property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Symbol }
     *     
     */
    public Type_Symbol getSymbol() {
        return symbol;
    }

    /**
     * Sets the value of the symbol property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Symbol }
     *     
     */
    public void setSymbol(Type_Symbol value) {
        this.symbol = value;
    }

    /**
     * Gets the value of the classMinValue property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getClassMinValue() {
        return classMinValue;
    }

    /**
     * Sets the value of the classMinValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setClassMinValue(Double value) {
        this.classMinValue = value;
    }

    /**
     * Gets the value of the classMaxValue property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getClassMaxValue() {
        // Returns the boxed Double. Unboxing a missing value into a double throws
        // NullPointerException.
        return classMaxValue;
    }

    /**
     * Sets the value of the classMaxValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setClassMaxValue(Double value) {
        this.classMaxValue = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
