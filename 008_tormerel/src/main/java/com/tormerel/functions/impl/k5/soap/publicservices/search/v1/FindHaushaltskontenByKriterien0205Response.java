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
 *         &lt;element name="FindHaushaltskontenByKriterien_02_05Result" type="{http://www.k-5.at/publicservices/search}FindHaushaltskontenByKriterienResp_02_05" minOccurs="0"/>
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
    "findHaushaltskontenByKriterien0205Result"
})
@XmlRootElement(name = "FindHaushaltskontenByKriterien_02_05Response")
public class FindHaushaltskontenByKriterien0205Response {

    // The result is optional, so the service may send no result element at all. It is also wrapped
    // in a JAXBElement, so an element that arrives marked nil yields a wrapper with a null value
    // rather than a null field.
    @XmlElementRef(name = "FindHaushaltskontenByKriterien_02_05Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindHaushaltskontenByKriterienResp0205> findHaushaltskontenByKriterien0205Result;

    /**
     * Gets the value of the findHaushaltskontenByKriterien0205Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0205 }{@code >}
     *     
     */
    public JAXBElement<FindHaushaltskontenByKriterienResp0205> getFindHaushaltskontenByKriterien0205Result() {
        // Check for null here before unwrapping. Even when the wrapper is present, getValue() can
        // still be null if the service returned the result as nil. Both cases mean no result
        // object is available.
        return findHaushaltskontenByKriterien0205Result;
    }

    /**
     * Sets the value of the findHaushaltskontenByKriterien0205Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0205 }{@code >}
     *     
     */
    public void setFindHaushaltskontenByKriterien0205Result(JAXBElement<FindHaushaltskontenByKriterienResp0205> value) {
        // The element name must match "FindHaushaltskontenByKriterien_02_05Result" in the search
        // namespace. A wrapper with a different QName would not match this element reference.
        // Passing null leaves the result out of the marshalled response.
        this.findHaushaltskontenByKriterien0205Result = value;
    }

}
