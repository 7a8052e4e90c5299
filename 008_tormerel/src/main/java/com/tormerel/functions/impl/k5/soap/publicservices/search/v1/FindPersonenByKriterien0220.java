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
 *         &lt;element name="kriterien" type="{http://www.k-5.at/publicservices/search}FindPersonenByKriterienRequest_02_20" minOccurs="0"/>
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
@XmlRootElement(name = "FindPersonenByKriterien_02_20")
public class FindPersonenByKriterien0220 {

    // The payload is the 02_20 request, which extends the 02_02 request and so also carries Status
    // and all base criteria.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindPersonenByKriterienRequest0220> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link FindPersonenByKriterienRequest0220 }{@code >}
     * 
     */
    public JAXBElement<FindPersonenByKriterienRequest0220> getKriterien() {
        // Null when the kriterien element is absent; check the wrapped value too, since nil
        // elements unmarshal to a null value.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}
     *            {@link FindPersonenByKriterienRequest0220 }{@code >}
     * 
     */
    public void setKriterien(final JAXBElement<FindPersonenByKriterienRequest0220> value) {
        // Null omits the element; a subclass instance such as the 02_23 request is also accepted
        // here.
        this.kriterien = value;
    }

}
