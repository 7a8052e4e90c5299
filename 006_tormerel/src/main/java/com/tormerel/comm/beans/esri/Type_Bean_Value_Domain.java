package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Kv_Value;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts codedValues before ranges, and both follow any inherited Type_Kv_Value elements.
 * The type and name fields are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bean_value_domain", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "codedValues",
    "ranges"
})
public class Type_Bean_Value_Domain extends Type_Kv_Value {

    // Optional, and null when no codedValues element is present.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Array_Of_Domain_Values codedValues;
    // Each Double becomes its own range element. List order is kept in both directions, so readers
    // may rely on position.
    @XmlElement(name = "range", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Double.class)
    protected List<Double> ranges;
    @XmlAttribute(name = "type")
    protected Enum_Domain_Type type;
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Gets the value of the codedValues property.
     * 
     * @return
     *     possible object is
     *     {@link Array_Of_Domain_Values }
     *     
     */
    public Array_Of_Domain_Values getCodedValues() {
        return codedValues;
    }

    /**
     * Sets the value of the codedValues property.
     * 
     * @param value
     *     allowed object is
     *     {@link Array_Of_Domain_Values }
     *     
     */
    public void setCodedValues(Array_Of_Domain_Values value) {
        this.codedValues = value;
    }

    /**
     * Gets the value of the ranges property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ranges property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRanges().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Double }
     * 
     * 
     */
    public List<Double> getRanges() {
        // Created lazily, so getRanges never returns null. An empty list writes no range elements.
        if (ranges == null) {
            ranges = new ArrayList<Double>();
        }
        return this.ranges;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link Enum_Domain_Type }
     *     
     */
    public Enum_Domain_Type getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link Enum_Domain_Type }
     *     
     */
    public void setType(Enum_Domain_Type value) {
        this.type = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
