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
    "request"
})
@XmlRootElement(name = "FindAbgabenByKriterien_03_01")
public class FindAbgabenByKriterien0301 {

    // This reuses FindAbgabenByKriterienRequest0300, so the 03_00 and 03_01 calls share one
    // request type. Only the root element name differs.
    @XmlElementRef(name = "request", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindAbgabenByKriterienRequest0300> request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}
     *     
     */
    public JAXBElement<FindAbgabenByKriterienRequest0300> getRequest() {
        // This returns null for an absent request element, or a wrapper with a null value for a
        // nil one.
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}
     *     
     */
    public void setRequest(JAXBElement<FindAbgabenByKriterienRequest0300> value) {
        this.request = value;
    }

}
