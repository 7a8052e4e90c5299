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
 *         &lt;element name="FindGraeberByKriterien_03_03Result" type="{http://www.k-5.at/publicservices/search}FindGraeberByKriterienResp_03_03" minOccurs="0"/>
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
    "findGraeberByKriterien0303Result"
})
@XmlRootElement(name = "FindGraeberByKriterien_03_03Response")
public class FindGraeberByKriterien0303Response {

    // Binds only to an element named FindGraeberByKriterien_03_03Result.
    @XmlElementRef(name = "FindGraeberByKriterien_03_03Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienResp0303> findGraeberByKriterien0303Result;

    /**
     * Gets the value of the findGraeberByKriterien0303Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0303 }{@code >}
     *     
     */
    public JAXBElement<FindGraeberByKriterienResp0303> getFindGraeberByKriterien0303Result() {
        // Returns null when the result element was absent.
        return findGraeberByKriterien0303Result;
    }

    /**
     * Sets the value of the findGraeberByKriterien0303Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0303 }{@code >}
     *     
     */
    public void setFindGraeberByKriterien0303Result(JAXBElement<FindGraeberByKriterienResp0303> value) {
        // Null omits the result element when this object is marshalled.
        this.findGraeberByKriterien0303Result = value;
    }

}
