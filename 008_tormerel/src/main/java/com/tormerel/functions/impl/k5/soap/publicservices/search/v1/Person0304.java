package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Last type in the chain, adding GisaZahlen after all inherited elements. It has no XmlSeeAlso, so
 * no further xsi:type subclasses are known from here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person_03_04", propOrder = {
    "gisaZahlen"
})
public class Person0304
    extends Person0223
{

    // Null means the element was absent, which is different from an empty array sent on the wire.
    @XmlElementRef(name = "GisaZahlen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfGisaZahlen0304> gisaZahlen;

    /**
     * Gets the value of the gisaZahlen property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfGisaZahlen0304 }{@code >}
     *     
     */
    public JAXBElement<ArrayOfGisaZahlen0304> getGisaZahlen() {
        return gisaZahlen;
    }

    /**
     * Sets the value of the gisaZahlen property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfGisaZahlen0304 }{@code >}
     *     
     */
    public void setGisaZahlen(JAXBElement<ArrayOfGisaZahlen0304> value) {
        this.gisaZahlen = value;
    }

}
