package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper for 03_03. The child element is named request rather than kriterien as in older
 * versions, so code that serializes it must use this element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_03_03")
public class FindSteuerobjekteByKriterien0303 {

    // Optional element holding the 0303 criteria, which add K5PersonenId to all inherited fields.
    @XmlElementRef(name = "request", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjekteByKriterienRequest0303> request;

    /**
     * Ruft den Wert der request-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0303 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjekteByKriterienRequest0303> getRequest() {
        return request;
    }

    /**
     * Legt den Wert der request-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0303 }{@code >}
     *     
     */
    public void setRequest(JAXBElement<FindSteuerobjekteByKriterienRequest0303> value) {
        this.request = value;
    }

}
