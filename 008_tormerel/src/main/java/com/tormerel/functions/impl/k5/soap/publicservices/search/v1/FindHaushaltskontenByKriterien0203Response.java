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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindHaushaltskontenByKriterien_02_03Result" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findHaushaltskontenByKriterien0203Result"
})
@XmlRootElement(name = "FindHaushaltskontenByKriterien_02_03Response")
public class FindHaushaltskontenByKriterien0203Response {

    // This field is optional, so a reply without FindHaushaltskontenByKriterien_02_03Result
    // unmarshals with it left null.
    @XmlElementRef(name = "FindHaushaltskontenByKriterien_02_03Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindHaushaltskontenByKriterienResp0203> findHaushaltskontenByKriterien0203Result;

    /**
     * Gets the value of the findHaushaltskontenByKriterien0203Result property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0203 }{@code >}
     */
    public JAXBElement<FindHaushaltskontenByKriterienResp0203> getFindHaushaltskontenByKriterien0203Result() {
        // The returned element, and its value, may be null and must be checked before the payload
        // is read.
        return findHaushaltskontenByKriterien0203Result;
    }

    /**
     * Sets the value of the findHaushaltskontenByKriterien0203Result property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienResp0203 }{@code >}
     */
    public void setFindHaushaltskontenByKriterien0203Result(JAXBElement<FindHaushaltskontenByKriterienResp0203> value) {
        // The wrapper should be created for FindHaushaltskontenByKriterien_02_03Result in the
        // search namespace so the marshalled reply matches the reference.
        this.findHaushaltskontenByKriterien0203Result = value;
    }

}
