package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindAbgabenByKriterien_02_20")
public class FindAbgabenByKriterien0220 {

    // This is bound to FindAbgabenByKriterienRequest0220. It is optional, and wrapped so an
    // omitted element and a nil element are distinguishable.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindAbgabenByKriterienRequest0220> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0220 }{@code >}
     *     
     */
    public JAXBElement<FindAbgabenByKriterienRequest0220> getKriterien() {
        // This returns null when kriterien is omitted, or a wrapper with a null value when it is
        // sent as nil.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0220 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindAbgabenByKriterienRequest0220> value) {
        this.kriterien = value;
    }

}
