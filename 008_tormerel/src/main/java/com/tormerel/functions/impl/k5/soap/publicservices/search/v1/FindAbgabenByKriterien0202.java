package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindAbgabenByKriterien_02_02")
public class FindAbgabenByKriterien0202 {

    // This takes the FindAbgabenByKriterienRequest0202 type. The element stays optional, and the
    // wrapper separates an omitted element from a nil one.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindAbgabenByKriterienRequest0202> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0202 }{@code >}
     *     
     */
    public JAXBElement<FindAbgabenByKriterienRequest0202> getKriterien() {
        // This returns null for an omitted kriterien element, or a wrapper with a null value for a
        // nil one.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0202 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindAbgabenByKriterienRequest0202> value) {
        this.kriterien = value;
    }

}
