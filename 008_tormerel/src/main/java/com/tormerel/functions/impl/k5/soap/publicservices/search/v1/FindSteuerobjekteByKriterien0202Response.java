package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element for the 02_02 response. The element name includes the underscore version suffix,
 * and the Java names drop it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findSteuerobjekteByKriterien0202Result"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_02_02Response")
public class FindSteuerobjekteByKriterien0202Response {

    // The result may be missing (null field) or nil (null value). Callers have to check both
    // before reading the response payload.
    @XmlElementRef(name = "FindSteuerobjekteByKriterien_02_02Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> findSteuerobjekteByKriterien0202Result;

    /**
     * Ruft den Wert der findSteuerobjekteByKriterien0202Result-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0202 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> getFindSteuerobjekteByKriterien0202Result() {
        return findSteuerobjekteByKriterien0202Result;
    }

    /**
     * Legt den Wert der findSteuerobjekteByKriterien0202Result-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0202 }{@code >}
     *     
     */
    public void setFindSteuerobjekteByKriterien0202Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0202> value) {
        this.findSteuerobjekteByKriterien0202Result = value;
    }

}
