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
    "findAbgabenByKriterien0109Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_01_09Response")
public class FindAbgabenByKriterien0109Response {

    // The element name carries the _01_09 suffix, which must match the response element exactly or
    // unmarshalling leaves this field null. The wrapper separates an absent result from a nil one.
    @XmlElementRef(name = "FindAbgabenByKriterien_01_09Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> findAbgabenByKriterien0109Result;

    /**
     * Gets the value of the findAbgabenByKriterien0109Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0109 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> getFindAbgabenByKriterien0109Result() {
        // Callers must check both the wrapper and its value: null means no result element arrived,
        // while a null value means a nil result.
        return findAbgabenByKriterien0109Result;
    }

    /**
     * Sets the value of the findAbgabenByKriterien0109Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0109 }{@code >}
     *     
     */
    public void setFindAbgabenByKriterien0109Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> value) {
        this.findAbgabenByKriterien0109Result = value;
    }

}
