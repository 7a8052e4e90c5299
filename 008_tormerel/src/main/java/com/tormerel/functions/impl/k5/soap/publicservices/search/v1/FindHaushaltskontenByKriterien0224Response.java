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
 *         &lt;element name="FindHaushaltskontenByKriterien_02_24Result" type="{http://www.k-5.at/publicservices/search}FindHaushaltskontenByKriterienResp_02_24" minOccurs="0"/>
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
    "findHaushaltskontenByKriterien0224Result"
})
@XmlRootElement(name = "FindHaushaltskontenByKriterien_02_24Response")
public class FindHaushaltskontenByKriterien0224Response {

    // The result is optional and nillable through its JAXBElement wrapper. Code reading it must
    // handle both a missing wrapper and a wrapper with a null value.
    @XmlElementRef(name = "FindHaushaltskontenByKriterien_02_24Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindHaushaltskontenByKriterienResp0224> findHaushaltskontenByKriterien0224Result;

    /**
     * Gets the value of the findHaushaltskontenByKriterien0224Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0224 }{@code >}
     *     
     */
    public JAXBElement<FindHaushaltskontenByKriterienResp0224> getFindHaushaltskontenByKriterien0224Result() {
        // A null return means the response had no result element. A wrapper whose getValue() is
        // null means the result was sent as nil.
        return findHaushaltskontenByKriterien0224Result;
    }

    /**
     * Sets the value of the findHaushaltskontenByKriterien0224Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0224 }{@code >}
     *     
     */
    public void setFindHaushaltskontenByKriterien0224Result(JAXBElement<FindHaushaltskontenByKriterienResp0224> value) {
        // The wrapper's QName must be "FindHaushaltskontenByKriterien_02_24Result" in the search
        // namespace. Passing null omits the result element.
        this.findHaushaltskontenByKriterien0224Result = value;
    }

}
