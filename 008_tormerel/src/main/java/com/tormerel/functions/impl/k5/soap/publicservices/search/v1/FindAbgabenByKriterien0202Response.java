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
    "findAbgabenByKriterien0202Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_02_02Response")
public class FindAbgabenByKriterien0202Response {

    // The _02_02 suffix in the element name must match the service response, otherwise this field
    // stays null after unmarshalling. The wrapper distinguishes absent from nil.
    @XmlElementRef(name = "FindAbgabenByKriterien_02_02Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> findAbgabenByKriterien0202Result;

    /**
     * Gets the value of the findAbgabenByKriterien0202Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0202 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> getFindAbgabenByKriterien0202Result() {
        // Both the wrapper and its value may be null. Test each before reading the response body.
        return findAbgabenByKriterien0202Result;
    }

    /**
     * Sets the value of the findAbgabenByKriterien0202Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0202 }{@code >}
     *     
     */
    public void setFindAbgabenByKriterien0202Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> value) {
        this.findAbgabenByKriterien0202Result = value;
    }

}
