package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper for operation 02_02. Unlike 01_09, it carries the 0202 request type, which adds
 * Status to the base criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_02_02")
public class FindSteuerobjekteByKriterien0202 {

    // A null field means no kriterien element is written at all. Use a JAXBElement with a null
    // value only when the schema expects an explicit nil.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjekteByKriterienRequest0202> kriterien;

    /**
     * Ruft den Wert der kriterien-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0202 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjekteByKriterienRequest0202> getKriterien() {
        return kriterien;
    }

    /**
     * Legt den Wert der kriterien-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0202 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindSteuerobjekteByKriterienRequest0202> value) {
        this.kriterien = value;
    }

}
