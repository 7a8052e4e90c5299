package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element for the unversioned response. It uses the base result type with no version suffix.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findSteuerobjekteByKriterienResult"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterienResponse")
public class FindSteuerobjekteByKriterienResponse {

    // A null field means the element was absent. A non-null wrapper can still hold a null value
    // when the element was nil.
    @XmlElementRef(name = "FindSteuerobjekteByKriterienResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp> findSteuerobjekteByKriterienResult;

    /**
     * Ruft den Wert der findSteuerobjekteByKriterienResult-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> getFindSteuerobjekteByKriterienResult() {
        return findSteuerobjekteByKriterienResult;
    }

    /**
     * Legt den Wert der findSteuerobjekteByKriterienResult-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}
     *     
     */
    public void setFindSteuerobjekteByKriterienResult(JAXBElement<FindSteuerobjektAbgabenByKriterienResp> value) {
        this.findSteuerobjekteByKriterienResult = value;
    }

}
