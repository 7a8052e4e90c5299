package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Extends Person_02_20 by one element, written after every inherited element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person_02_23", propOrder = {
    "k5PersonenId"
})
@XmlSeeAlso({
    Person0304 .class
})
public class Person0223
    extends Person0220
{

    // Null when K5PersonenId was absent; an explicit nil arrives as a JAXBElement with isNil()
    // true.
    @XmlElementRef(name = "K5PersonenId", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> k5PersonenId;

    /**
     * Gets the value of the k5PersonenId property.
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
     * Sets the value of the k5PersonenId property.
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
