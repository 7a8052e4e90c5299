package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="kriterien" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienReq" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindPersonenByKriterien_01_09")
public class FindPersonenByKriterien0109 {

    // Same payload type as the unversioned request; only the root element name,
    // FindPersonenByKriterien_01_09, tells the two operations apart on the wire.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienReq> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}
     *         {@link FindPersonenByKriterienReq }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienReq> getKriterien() {
        // Null means the kriterien element was absent; a present but nil element gives a
        // JAXBElement whose value is null.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienReq }{@code >}
     * 
     */
    public void setKriterien(final JAXBElement<FindPersonenByKriterienReq> value) {
        // Null omits the element when marshalling; the element's QName comes from the JAXBElement
        // itself, so it must match the namespace in the annotation.
        this.kriterien = value;
    }

}
