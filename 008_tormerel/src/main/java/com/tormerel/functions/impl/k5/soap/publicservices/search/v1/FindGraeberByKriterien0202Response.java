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
 *         &lt;element name="FindGraeberByKriterien_02_02Result" type="{http://www.k-5.at/publicservices/search}FindGraeberByKriterienResp_02_02" minOccurs="0"/>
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
    "findGraeberByKriterien0202Result"
})
@XmlRootElement(name = "FindGraeberByKriterien_02_02Response")
public class FindGraeberByKriterien0202Response {

    // The name FindGraeberByKriterien_02_02Result must match the wrapper's QName for binding to
    // work.
    @XmlElementRef(name = "FindGraeberByKriterien_02_02Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienResp0202> findGraeberByKriterien0202Result;

    /**
     * Gets the value of the findGraeberByKriterien0202Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0202 }{@code >}
     *     
     */
    public JAXBElement<FindGraeberByKriterienResp0202> getFindGraeberByKriterien0202Result() {
        // Returns null when the response had no result element.
        return findGraeberByKriterien0202Result;
    }

    /**
     * Sets the value of the findGraeberByKriterien0202Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindGraeberByKriterienResp0202 }{@code >}
     *     
     */
    public void setFindGraeberByKriterien0202Result(JAXBElement<FindGraeberByKriterienResp0202> value) {
        // Null omits the result element when this object is marshalled.
        this.findGraeberByKriterien0202Result = value;
    }

}
