package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_classification_unique", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "uniqueValueFields"
})
public class Type_Classification_Unique extends Type_Classification_Definition {

    // Each string becomes its own uniqueValueFields element. The required flag is not enforced,
    // and an empty list writes nothing.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected List<String> uniqueValueFields;
    @XmlAttribute(name = "fieldDelimiter")
    protected String fieldDelimiter;

    /**
     * Gets the value of the uniqueValueFields property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the uniqueValueFields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUniqueValueFields().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUniqueValueFields() {
        // Created lazily so callers can add to it. The list is never null after this call.
        if (uniqueValueFields == null) {
            uniqueValueFields = new ArrayList<String>();
        }
        return this.uniqueValueFields;
    }

    /**
     * Gets the value of the fieldDelimiter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFieldDelimiter() {
        // A missing fieldDelimiter reads as a comma, but the field itself stays null, so
        // marshalling still omits the attribute.
        if (fieldDelimiter == null) {
            return ",";
        } else {
            return fieldDelimiter;
        }
    }

    /**
     * Sets the value of the fieldDelimiter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFieldDelimiter(String value) {
        // Setting null brings back the comma default on read.
        this.fieldDelimiter = value;
    }

}
