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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}kriterien" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindHaushaltskontenByKriterien_02_03")
public class FindHaushaltskontenByKriterien0203 {

    // Same kriterien element name as the other variants, but bound to
    // FindHaushaltskontenByKriterienReq0203; the root element name
    // FindHaushaltskontenByKriterien_02_03 selects the version.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindHaushaltskontenByKriterienReq0203> kriterien;

    /**
     * Gets the value of the kriterien property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq0203 }{@code >}
     */
    public JAXBElement<FindHaushaltskontenByKriterienReq0203> getKriterien() {
        // Null when the request has no kriterien element.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link FindHaushaltskontenByKriterienReq0203 }{@code >}
     */
    public void setKriterien(JAXBElement<FindHaushaltskontenByKriterienReq0203> value) {
        // Passing null sends the operation without any criteria element.
        this.kriterien = value;
    }

}
