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
    "findAbgabenByKriterien0221Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_02_21Response")
public class FindAbgabenByKriterien0221Response {

    // The _02_21 element name must match exactly. The result type
    // FindSteuerobjektAbgabenByKriterienResp0221 is also used by the 03_00 response.
    @XmlElementRef(name = "FindAbgabenByKriterien_02_21Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> findAbgabenByKriterien0221Result;

    /**
     * Gets the value of the findAbgabenByKriterien0221Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0221 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> getFindAbgabenByKriterien0221Result() {
        // Both the wrapper and its value can be null. Check each before use.
        return findAbgabenByKriterien0221Result;
    }

    /**
     * Sets the value of the findAbgabenByKriterien0221Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0221 }{@code >}
     *     
     */
    public void setFindAbgabenByKriterien0221Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> value) {
        this.findAbgabenByKriterien0221Result = value;
    }

}
