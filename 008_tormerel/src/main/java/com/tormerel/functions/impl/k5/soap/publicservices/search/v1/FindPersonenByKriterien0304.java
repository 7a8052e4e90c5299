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
 *         &lt;element name="kriterien" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienRequest_02_23" minOccurs="0"/>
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
@XmlRootElement(name = "FindPersonenByKriterien_03_04")
public class FindPersonenByKriterien0304 {

    // The 03_04 operation reuses the 02_23 request type; only its root element name differs, so
    // changes to FindPersonenByKriterienRequest0223 affect both operations.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienRequest0223> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0223 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienRequest0223> getKriterien() {
        // Null when the kriterien element was absent; a nil element gives a wrapper holding null.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienRequest0223 }{@code >}
     * 
     */
    public void setKriterien(final JAXBElement<FindPersonenByKriterienRequest0223> value) {
        // Null omits the element; the JAXBElement's declared type must be the 02_23 request.
        this.kriterien = value;
    }

}
