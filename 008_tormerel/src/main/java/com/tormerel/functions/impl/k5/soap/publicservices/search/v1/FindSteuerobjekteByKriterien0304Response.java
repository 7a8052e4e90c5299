package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element for the 03_04 response. Its result type is version-specific even though the request
 * type is shared with 03_03.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findSteuerobjekteByKriterien0304Result"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_03_04Response")
public class FindSteuerobjekteByKriterien0304Response {

    // May be absent (null) or nil (null value). Callers must handle both cases.
    @XmlElementRef(name = "FindSteuerobjekteByKriterien_03_04Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> findSteuerobjekteByKriterien0304Result;

    /**
     * Ruft den Wert der findSteuerobjekteByKriterien0304Result-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0304 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> getFindSteuerobjekteByKriterien0304Result() {
        return findSteuerobjekteByKriterien0304Result;
    }

    /**
     * Legt den Wert der findSteuerobjekteByKriterien0304Result-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0304 }{@code >}
     *     
     */
    public void setFindSteuerobjekteByKriterien0304Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> value) {
        this.findSteuerobjekteByKriterien0304Result = value;
    }

}
