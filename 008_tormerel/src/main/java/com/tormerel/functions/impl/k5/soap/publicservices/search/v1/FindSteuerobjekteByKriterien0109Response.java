package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element for the 01_09 response. The payload type carries the 0109 suffix, and the result
 * element name must match the schema exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findSteuerobjekteByKriterien0109Result"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_01_09Response")
public class FindSteuerobjekteByKriterien0109Response {

    // Null when the service leaves out the result element. The JAXBElement wrapper also lets a nil
    // result show up as an element whose value is null, so callers need to check both.
    @XmlElementRef(name = "FindSteuerobjekteByKriterien_01_09Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> findSteuerobjekteByKriterien0109Result;

    /**
     * Ruft den Wert der findSteuerobjekteByKriterien0109Result-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0109 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> getFindSteuerobjekteByKriterien0109Result() {
        return findSteuerobjekteByKriterien0109Result;
    }

    /**
     * Legt den Wert der findSteuerobjekteByKriterien0109Result-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0109 }{@code >}
     *     
     */
    public void setFindSteuerobjekteByKriterien0109Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0109> value) {
        this.findSteuerobjekteByKriterien0109Result = value;
    }

}
