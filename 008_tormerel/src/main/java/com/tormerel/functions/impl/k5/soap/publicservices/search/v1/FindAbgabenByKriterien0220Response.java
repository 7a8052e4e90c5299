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
    "findAbgabenByKriterien0220Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_02_20Response")
public class FindAbgabenByKriterien0220Response {

    // The element name with the _02_20 suffix must match the response exactly to bind. The wrapper
    // separates an absent result from a nil one.
    @XmlElementRef(name = "FindAbgabenByKriterien_02_20Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> findAbgabenByKriterien0220Result;

    /**
     * Gets the value of the findAbgabenByKriterien0220Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0220 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> getFindAbgabenByKriterien0220Result() {
        // Either the wrapper or its value may be null. Callers need to check both levels.
        return findAbgabenByKriterien0220Result;
    }

    /**
     * Sets the value of the findAbgabenByKriterien0220Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0220 }{@code >}
     *     
     */
    public void setFindAbgabenByKriterien0220Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> value) {
        this.findAbgabenByKriterien0220Result = value;
    }

}
