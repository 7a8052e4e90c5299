package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wrapper for the FindSteuerobjekteByKriterien_01_09 request element. Its name and child order are
 * fixed by the service schema, so renaming breaks the wire format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_01_09")
public class FindSteuerobjekteByKriterien0109 {

    // Held as a JAXBElement so an absent element (null field) can be told apart from one sent with
    // xsi:nil. Callers must check for null before unwrapping.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjekteByKriterienReq> kriterien;

    /**
     * Ruft den Wert der kriterien-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjekteByKriterienReq> getKriterien() {
        return kriterien;
    }

    /**
     * Legt den Wert der kriterien-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienReq }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindSteuerobjekteByKriterienReq> value) {
        this.kriterien = value;
    }

}
