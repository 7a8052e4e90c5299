package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * &lt;p&gt;Java class for syn_comparison complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_comparison", propOrder = {
    "ps"
})
@XmlSeeAlso({
    // Every comparison subclass must be listed here so that JAXB can bind it where a
    // Syn_Comparison is expected.
    Syn_In.class,
    Syn_Between.class,
    Syn_Startswith.class,
    Syn_Contains.class,
    SYN_BITWISE_AND_Client.class,
    SYN_LESS_Client.class,
    SYN_GREATER_Client.class,
    SYN_LESS_EQ_Client.class,
    SYN_GREATER_EQ_Client.class,
    SYN_EQUALS_Client.class
})
public abstract class Syn_Comparison
    extends Syn_Filter
{

    // These are operand values for the comparison, kept in document order. How many are needed
    // depends on the subclass, and this class checks no count.
    @XmlElement(name = "P")
    protected List<String> ps;
    // ref_attr is required by the schema, but the setter accepts null.
    @XmlAttribute(name = "ref_attr", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String ref_Attr;

    /**
     * Gets the value of the ps property.
     * 
     * &lt;p&gt;
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a &lt;CODE&gt;set&lt;/CODE&gt; method for the ps property.
     * 
     * &lt;p&gt;
     * For example, to add a new item, do as follows:
     * &lt;pre&gt;
     *    getPS().add(newItem);
     * &lt;/pre&gt;
     * 
     * 
     * &lt;p&gt;
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPS() {
        // The list is created on first access, so an absent P list and an empty list look the same
        // to callers.
        if (ps == null) {
            ps = new ArrayList<String>();
        }
        return this.ps;
    }

    /**
     * Gets the value of the refattr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRef_Attr() {
        return ref_Attr;
    }

    /**
     * Sets the value of the refattr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRef_Attr(String value) {
        this.ref_Attr = value;
    }

}
