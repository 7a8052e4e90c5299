package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper for operation 02_20. It sends the 0220 criteria type, which inherits Status and
 * adds firm, IBAN and UID fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_02_20")
public class FindSteuerobjekteByKriterien0220 {

    // Optional element. Leaving this null sends the operation with no criteria at all, and the
    // service decides how it treats that.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjekteByKriterienRequest0220> kriterien;

    /**
     * Ruft den Wert der kriterien-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0220 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjekteByKriterienRequest0220> getKriterien() {
        return kriterien;
    }

    /**
     * Legt den Wert der kriterien-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjekteByKriterienRequest0220 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindSteuerobjekteByKriterienRequest0220> value) {
        this.kriterien = value;
    }

}
