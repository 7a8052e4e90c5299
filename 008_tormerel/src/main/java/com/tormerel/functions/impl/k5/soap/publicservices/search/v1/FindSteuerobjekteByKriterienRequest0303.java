package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The newest criteria level. It adds K5PersonenId after all inherited elements and has no subtypes
 * registered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjekteByKriterienRequest_03_03", propOrder = {
    "k5PersonenId"
})
public class FindSteuerobjekteByKriterienRequest0303
    extends FindSteuerobjekteByKriterienRequest0220
{

    // A string identifier, distinct from the numeric Objektnummer. Null leaves out the element.
    @XmlElementRef(name = "K5PersonenId", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> k5PersonenId;

    /**
     * Ruft den Wert der k5PersonenId-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getK5PersonenId() {
        return k5PersonenId;
    }

    /**
     * Legt den Wert der k5PersonenId-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setK5PersonenId(JAXBElement<String> value) {
        this.k5PersonenId = value;
    }

}
