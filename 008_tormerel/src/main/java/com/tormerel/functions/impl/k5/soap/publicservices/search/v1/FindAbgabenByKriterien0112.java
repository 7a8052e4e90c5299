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
@XmlRootElement(name = "FindAbgabenByKriterien_01_12")
public class FindAbgabenByKriterien0112 {

    // This uses the separate FindAbgabenByKriterienReq0112 criteria type, not the Req type of the
    // 01_09 operation. Optional and wrapped so absent and nil stay distinct.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindAbgabenByKriterienReq0112> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq0112 }{@code >}
     *     
     */
    public JAXBElement<FindAbgabenByKriterienReq0112> getKriterien() {
        // This returns null when kriterien was absent, or a wrapper with a null value for an
        // explicit nil.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq0112 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindAbgabenByKriterienReq0112> value) {
        this.kriterien = value;
    }

}
