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
@XmlRootElement(name = "FindAbgabenByKriterien_01_09")
public class FindAbgabenByKriterien0109 {

    // This shares the FindAbgabenByKriterienReq criteria type with the unversioned
    // FindAbgabenByKriterien. Only the root element name separates the two operations.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindAbgabenByKriterienReq> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}
     *     
     */
    public JAXBElement<FindAbgabenByKriterienReq> getKriterien() {
        // This returns null if kriterien was absent, or a wrapper holding null if it was sent as
        // nil.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindAbgabenByKriterienReq> value) {
        this.kriterien = value;
    }

}
