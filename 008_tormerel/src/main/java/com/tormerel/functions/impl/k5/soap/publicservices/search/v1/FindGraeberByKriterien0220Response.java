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
 *         &lt;element name="FindGraeberByKriterien_02_20Result" type="{http://www.k-5.at/publicservices/search}FindGraeberByKriterienResp_02_20" minOccurs="0"/>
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
    "findGraeberByKriterien0220Result"
})
@XmlRootElement(name = "FindGraeberByKriterien_02_20Response")
public class FindGraeberByKriterien0220Response {

    // Binds only to an element named FindGraeberByKriterien_02_20Result in the search namespace.
    @XmlElementRef(name = "FindGraeberByKriterien_02_20Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienResp0220> findGraeberByKriterien0220Result;

    /**
     * Gets the value of the findGraeberByKriterien0220Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0220 }{@code >}
     *     
     */
    public JAXBElement<FindGraeberByKriterienResp0220> getFindGraeberByKriterien0220Result() {
        // Returns null when the result element was absent.
        return findGraeberByKriterien0220Result;
    }

    /**
     * Sets the value of the findGraeberByKriterien0220Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0220 }{@code >}
     *     
     */
    public void setFindGraeberByKriterien0220Result(JAXBElement<FindGraeberByKriterienResp0220> value) {
        // Null omits the result element when this object is marshalled.
        this.findGraeberByKriterien0220Result = value;
    }

}
