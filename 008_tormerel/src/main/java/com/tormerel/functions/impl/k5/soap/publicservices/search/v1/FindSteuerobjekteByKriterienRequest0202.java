package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Adds Status to the base criteria. The propOrder lists only this class's own field, and inherited
 * elements are written before it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjekteByKriterienRequest_02_02", propOrder = {
    "status"
})
@XmlSeeAlso({
    // Registered so the 0220 subtype can travel as this type using xsi:type.
    FindSteuerobjekteByKriterienRequest0220 .class
})
public class FindSteuerobjekteByKriterienRequest0202
    extends FindSteuerobjekteByKriterienReq
{

    // An optional Status filter. Null leaves out the element.
    @XmlElementRef(name = "Status", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Status> status;

    /**
     * Ruft den Wert der status-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Status }{@code >}
     *     
     */
    public JAXBElement<Status> getStatus() {
        return status;
    }

    /**
     * Legt den Wert der status-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Status }{@code >}
     *     
     */
    public void setStatus(JAXBElement<Status> value) {
        this.status = value;
    }

}
