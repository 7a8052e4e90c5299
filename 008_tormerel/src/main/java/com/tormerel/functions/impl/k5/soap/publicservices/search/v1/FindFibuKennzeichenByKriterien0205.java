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
 *         &lt;element name="kriterien" type="{http://www.k-5.at/publicservices/search}FindFibuKennzeichenByKriterienReq_02_05" minOccurs="0"/>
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
    "kriterien"
})
@XmlRootElement(name = "FindFibuKennzeichenByKriterien_02_05")
public class FindFibuKennzeichenByKriterien0205 {

    // The JAXBElement wrapper keeps the element name and namespace and can mark nil. So a null
    // field (element absent) is distinct from a wrapper whose nil flag is set.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindFibuKennzeichenByKriterienReq0205> kriterien;

    /**
     * Gets the value of the kriterien property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindFibuKennzeichenByKriterienReq0205 }{@code >}
     *     
     */
    public JAXBElement<FindFibuKennzeichenByKriterienReq0205> getKriterien() {
        // Returns null when the request had no kriterien element. The wrapped value may itself be
        // null if the element was nil.
        return kriterien;
    }

    /**
     * Sets the value of the kriterien property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindFibuKennzeichenByKriterienReq0205 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindFibuKennzeichenByKriterienReq0205> value) {
        // The wrapper passed in must carry the name kriterien in the search namespace, because the
        // element reference is resolved by that name.
        this.kriterien = value;
    }

}
