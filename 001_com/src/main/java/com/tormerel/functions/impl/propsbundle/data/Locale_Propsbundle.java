package com.tormerel.functions.impl.propsbundle.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * Java class for anonymous complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}record" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 *&lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"records"})
@XmlRootElement(name = "locale")
public class Locale_Propsbundle {

    // The list is created lazily, so getRecords never returns null, even when the XML holds no
    // records.
    @XmlElement(name = "record", required = true)
    protected List<Record_Propsbundle> records;
    // The key attribute of the locale element. It is optional and may be null.
    @XmlAttribute(name = "key")
    protected String key;

    /**
     * Gets the value of the record property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the record property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRecords().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Record_Propsbundle }
     *
     *
     */
    public List<Record_Propsbundle> getRecords() {
        // Returns the live list, so changes made through it alter this object.
        if (records == null) {
            records = new ArrayList<>();
        }
        return this.records;
    }

    /**
     * Gets the value of the key property.
     *
     * @return possible object is {@link String }
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     *
     * @param value allowed object is {@link String }
     */
    public void setKey(String value) {
        this.key = value;
    }

}
