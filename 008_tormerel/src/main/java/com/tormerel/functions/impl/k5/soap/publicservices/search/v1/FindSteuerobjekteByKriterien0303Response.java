package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element for the 03_03 response. The name must match the schema exactly for binding to work.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findSteuerobjekteByKriterien0303Result"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_03_03Response")
public class FindSteuerobjekteByKriterien0303Response {

    // A null field means the result element was absent, and a null inner value means it was nil.
    // Check both.
    @XmlElementRef(name = "FindSteuerobjekteByKriterien_03_03Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> findSteuerobjekteByKriterien0303Result;

    /**
     * Ruft den Wert der findSteuerobjekteByKriterien0303Result-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0303 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> getFindSteuerobjekteByKriterien0303Result() {
        return findSteuerobjekteByKriterien0303Result;
    }

    /**
     * Legt den Wert der findSteuerobjekteByKriterien0303Result-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0303 }{@code >}
     *     
     */
    public void setFindSteuerobjekteByKriterien0303Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> value) {
        this.findSteuerobjekteByKriterien0303Result = value;
    }

}
