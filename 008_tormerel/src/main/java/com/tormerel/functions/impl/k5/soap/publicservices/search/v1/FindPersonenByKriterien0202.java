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
 *         &lt;element name="kriterien" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienRequest_02_02" minOccurs="0"/>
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
@XmlRootElement(name = "FindPersonenByKriterien_02_02")
public class FindPersonenByKriterien0202 {

    // The element name is kriterien as in older operations, but the payload type here is the 02_02
    // request, which adds Status to the base criteria.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienRequest0202> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0202 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienRequest0202> getKriterien() {
        // Null when no kriterien element was sent; the wrapped value can also be null for a nil
        // element.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienRequest0202 }{@code >}
     * 
     */
    public void setKriterien(final JAXBElement<FindPersonenByKriterienRequest0202> value) {
        // Null removes the element on marshalling; the JAXBElement's declared type must be
        // FindPersonenByKriterienRequest0202 or a subclass.
        this.kriterien = value;
    }

}
