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
 *         &lt;element name="kriterien" type="{http://www.k-5.at/publicservices/search}FindHaushaltskontenByKriterienReq_02_05" minOccurs="0"/>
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
@XmlRootElement(name = "FindHaushaltskontenByKriterien_02_05")
public class FindHaushaltskontenByKriterien0205 {

    // The element is optional and wrapped in a JAXBElement, so a null field leaves the element out
    // of the XML. A JAXBElement whose nil flag is set is written as an explicit xsi:nil element
    // instead. Callers must keep these two cases apart.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindHaushaltskontenByKriterienReq0205> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq0205 }{@code >}
     *     
     */
    public JAXBElement<FindHaushaltskontenByKriterienReq0205> getKriterien() {
        // This returns the wrapper itself, not the request value. A null result means the element
        // was absent. Otherwise, call getValue(), which can be null when the element was nil.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq0205 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindHaushaltskontenByKriterienReq0205> value) {
        // Passing null drops the element from the marshalled call. To send the criteria, wrap them
        // in a JAXBElement whose QName is "kriterien" in the search namespace, because the element
        // reference is resolved by that name.
        this.kriterien = value;
    }

}
