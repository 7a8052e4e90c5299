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
 *         &lt;element name="FindGraeberByKriterien_01_09Result" type="{http://www.k-5.at/publicservices/search}FindGraeberByKriterienResp_01_09" minOccurs="0"/>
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
    "findGraeberByKriterien0109Result"
})
@XmlRootElement(name = "FindGraeberByKriterien_01_09Response")
public class FindGraeberByKriterien0109Response {

    // The result name must match FindGraeberByKriterien_01_09Result exactly, or the element is not
    // bound to this field on unmarshalling.
    @XmlElementRef(name = "FindGraeberByKriterien_01_09Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienResp0109> findGraeberByKriterien0109Result;

    /**
     * Gets the value of the findGraeberByKriterien0109Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0109 }{@code >}
     *     
     */
    public JAXBElement<FindGraeberByKriterienResp0109> getFindGraeberByKriterien0109Result() {
        // Returns null when the service sent no result element. Check it before calling getValue.
        return findGraeberByKriterien0109Result;
    }

    /**
     * Sets the value of the findGraeberByKriterien0109Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0109 }{@code >}
     *     
     */
    public void setFindGraeberByKriterien0109Result(JAXBElement<FindGraeberByKriterienResp0109> value) {
        // Null omits the result element when this object is marshalled.
        this.findGraeberByKriterien0109Result = value;
    }

}
