package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * &lt;p&gt;Java class for SortFieldType complex type.
 * 
 * &lt;p&gt;The following schema fragment specifies the expected content contained within this class.
 * 
 * &lt;pre&gt;
 * &amp;lt;complexType name="SortFieldType"&amp;gt;
 *   &amp;lt;complexContent&amp;gt;
 *     &amp;lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&amp;gt;
 *       &amp;lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&amp;gt;
 *       &amp;lt;attribute name="is_ascending" type="{http://www.w3.org/2001/XMLSchema}boolean" /&amp;gt;
 *     &amp;lt;/restriction&amp;gt;
 *   &amp;lt;/complexContent&amp;gt;
 * &amp;lt;/complexType&amp;gt;
 * &lt;/pre&gt;
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SortFieldType")
public class SortFieldType {

    /**
     * The name is required by the schema, but nothing here rejects null. It is enforced only when
     * validation is on.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * Null means the attribute was absent. The getter maps that case to ascending.
     */
    @XmlAttribute(name = "is_ascending")
    protected Boolean is_Ascending;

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

    /**
     * Gets the value of the isAscending property,
     * true if it is not set.
     * 
     */
    public boolean isIs_Ascending() {
        // When no direction is given, the sort is ascending. This default differs from the other
        // boolean attributes in these classes, which fall back to false.
        if (is_Ascending == null) {
            return true;
        } else {
            return is_Ascending;
        }
    }

    /**
     * Sets the value of the isAscending property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIs_Ascending(Boolean value) {
        this.is_Ascending = value;
    }

}
