package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 *
 *           Finds Haushaltskonten by Kriterien.
 *         
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="kriterien" type="{http://www.k-5.at/publicservices/search}FindHaushaltskontenByKriterienReq_02_24" minOccurs="0"/>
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
@XmlRootElement(name = "FindHaushaltskontenByKriterien_02_24")
public class FindHaushaltskontenByKriterien0224 {

    // This is the 02_24 counterpart of the 02_05 request and has the same shape. A null field
    // omits "kriterien". A nil-flagged JAXBElement sends it as xsi:nil, so absent and nil stay
    // distinguishable.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindHaushaltskontenByKriterienReq0224> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq0224 }{@code >}
     *     
     */
    public JAXBElement<FindHaushaltskontenByKriterienReq0224> getKriterien() {
        // This returns the wrapper. Null means the element was not in the XML. A non-null wrapper
        // may still carry a null value when the element was nil.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq0224 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindHaushaltskontenByKriterienReq0224> value) {
        // The wrapper's QName must be "kriterien" in the search namespace for the element
        // reference to bind. A null argument omits the criteria from the request entirely.
        this.kriterien = value;
    }

}
