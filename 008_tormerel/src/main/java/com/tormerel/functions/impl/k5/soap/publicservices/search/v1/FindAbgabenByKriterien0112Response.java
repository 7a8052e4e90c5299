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
    "findAbgabenByKriterien0112Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_01_12Response")
public class FindAbgabenByKriterien0112Response {

    // The result element name must match _01_12 exactly to bind. The wrapper keeps an absent
    // result (null) separate from a nil one.
    @XmlElementRef(name = "FindAbgabenByKriterien_01_12Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112> findAbgabenByKriterien0112Result;

    /**
     * Gets the value of the findAbgabenByKriterien0112Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0112 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112> getFindAbgabenByKriterien0112Result() {
        // Check both the wrapper and its getValue(); either may be null depending on whether the
        // result was absent or nil.
        return findAbgabenByKriterien0112Result;
    }

    /**
     * Sets the value of the findAbgabenByKriterien0112Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0112 }{@code >}
     *     
     */
    public void setFindAbgabenByKriterien0112Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0112> value) {
        this.findAbgabenByKriterien0112Result = value;
    }

}
