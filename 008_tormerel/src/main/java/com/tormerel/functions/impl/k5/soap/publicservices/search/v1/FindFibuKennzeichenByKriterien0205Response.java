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
 *         &lt;element name="FindFibuKennzeichenByKriterien_02_05Result" type="{http://www.k-5.at/publicservices/search}FindFibuKennzeichenByKriterienResp_02_05" minOccurs="0"/>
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
    "findFibuKennzeichenByKriterien0205Result"
})
@XmlRootElement(name = "FindFibuKennzeichenByKriterien_02_05Response")
public class FindFibuKennzeichenByKriterien0205Response {

    // The result is wrapped in JAXBElement so that an absent element and a nil element can be told
    // apart. Its name must match FindFibuKennzeichenByKriterien_02_05Result exactly.
    @XmlElementRef(name = "FindFibuKennzeichenByKriterien_02_05Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindFibuKennzeichenByKriterienResp0205> findFibuKennzeichenByKriterien0205Result;

    /**
     * Gets the value of the findFibuKennzeichenByKriterien0205Result property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindFibuKennzeichenByKriterienResp0205 }{@code >}
     *     
     */
    public JAXBElement<FindFibuKennzeichenByKriterienResp0205> getFindFibuKennzeichenByKriterien0205Result() {
        // Returns null if the service sent no result element. Call getValue on the wrapper only
        // after checking it for null.
        return findFibuKennzeichenByKriterien0205Result;
    }

    /**
     * Sets the value of the findFibuKennzeichenByKriterien0205Result property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindFibuKennzeichenByKriterienResp0205 }{@code >}
     *     
     */
    public void setFindFibuKennzeichenByKriterien0205Result(JAXBElement<FindFibuKennzeichenByKriterienResp0205> value) {
        // The wrapper's QName decides which element is written. A mismatched name does not bind to
        // this reference.
        this.findFibuKennzeichenByKriterien0205Result = value;
    }

}
