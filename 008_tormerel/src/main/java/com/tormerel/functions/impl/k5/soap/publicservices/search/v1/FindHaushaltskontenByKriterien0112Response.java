package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindHaushaltskontenByKriterien_01_12Result" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findHaushaltskontenByKriterien0112Result"
})
@XmlRootElement(name = "FindHaushaltskontenByKriterien_01_12Response")
public class FindHaushaltskontenByKriterien0112Response {

    // This field is optional, so a reply without FindHaushaltskontenByKriterien_01_12Result
    // unmarshals with it left null.
    @XmlElementRef(name = "FindHaushaltskontenByKriterien_01_12Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindHaushaltskontenByKriterienResp0112> findHaushaltskontenByKriterien0112Result;

    /**
     * Gets the value of the findHaushaltskontenByKriterien0112Result property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0112 }{@code >}
     */
    public JAXBElement<FindHaushaltskontenByKriterienResp0112> getFindHaushaltskontenByKriterien0112Result() {
        // The returned element, and its value, may be null and must be checked before the payload
        // is read.
        return findHaushaltskontenByKriterien0112Result;
    }

    /**
     * Sets the value of the findHaushaltskontenByKriterien0112Result property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0112 }{@code >}
     */
    public void setFindHaushaltskontenByKriterien0112Result(JAXBElement<FindHaushaltskontenByKriterienResp0112> value) {
        // The wrapper should be created for FindHaushaltskontenByKriterien_01_12Result in the
        // search namespace so the marshalled reply matches the reference.
        this.findHaushaltskontenByKriterien0112Result = value;
    }

}
