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
    "findAbgabenByKriterien0300Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_03_00Response")
public class FindAbgabenByKriterien0300Response {

    // The result is bound to FindSteuerobjektAbgabenByKriterienResp0221, the same type as the
    // 02_21 response, while the element name carries _03_00. The wrapper separates absent from
    // nil.
    @XmlElementRef(name = "FindAbgabenByKriterien_03_00Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> findAbgabenByKriterien0300Result;

    /**
     * Gets the value of the findAbgabenByKriterien0300Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0221 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> getFindAbgabenByKriterien0300Result() {
        // Both the wrapper and its value may be null. Callers must test each.
        return findAbgabenByKriterien0300Result;
    }

    /**
     * Sets the value of the findAbgabenByKriterien0300Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0221 }{@code >}
     *     
     */
    public void setFindAbgabenByKriterien0300Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> value) {
        this.findAbgabenByKriterien0300Result = value;
    }

}
