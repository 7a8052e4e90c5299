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
@XmlRootElement(name = "FindPersonenByKriterien")
public class FindPersonenByKriterien {

    // Held as a JAXBElement so that an absent element, which leaves this field null, can be told
    // apart from an element present with xsi:nil; a plain field could not keep that difference.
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
        // Returns null when the request carried no kriterien element, so callers must check before
        // unwrapping the value.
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
        // Passing null drops the element from the marshalled XML entirely; to send an explicit
        // nil, wrap a null value in a JAXBElement instead.
        this.kriterien = value;
    }

}
