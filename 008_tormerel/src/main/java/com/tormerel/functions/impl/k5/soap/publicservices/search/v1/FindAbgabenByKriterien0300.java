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
@XmlRootElement(name = "FindAbgabenByKriterien_03_00")
public class FindAbgabenByKriterien0300 {

    // From this operation on, the wrapped element is named request instead of kriterien, so the
    // older builders cannot be reused unchanged.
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
        // This returns null when the request element was absent, or a wrapper with a null value
        // when it was nil.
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
