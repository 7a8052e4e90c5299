package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="request" type="{http://www.k-5.at/publicservices/search}FindGraeberByKriterienRequest_02_02" minOccurs="0"/>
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
    "request"
})
@XmlRootElement(name = "FindGraeberByKriterien_03_04")
public class FindGraeberByKriterien0304 {

    // The element is named request, as in the _03_03 operation. The wrapper's QName must match
    // that name to bind.
    @XmlElementRef(name = "request", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienRequest0202> request;

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienRequest0202 }{@code >}
     *     
     */
    public JAXBElement<FindGraeberByKriterienRequest0202> getRequest() {
        // Returns null when the request element is absent from the message.
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienRequest0202 }{@code >}
     *     
     */
    public void setRequest(JAXBElement<FindGraeberByKriterienRequest0202> value) {
        // The wrapper must carry the QName request in the search namespace.
        this.request = value;
    }

}
