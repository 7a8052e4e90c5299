package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root element for the 02_20 response. The name and namespace must match the schema for
 * unmarshalling to pick this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findSteuerobjekteByKriterien0220Result"
})
@XmlRootElement(name = "FindSteuerobjekteByKriterien_02_20Response")
public class FindSteuerobjekteByKriterien0220Response {

    // The result may be missing (null field) or nil (null value), so check both before using it.
    // The 0220 result type is separate from the older versions' types.
    @XmlElementRef(name = "FindSteuerobjekteByKriterien_02_20Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> findSteuerobjekteByKriterien0220Result;

    /**
     * Ruft den Wert der findSteuerobjekteByKriterien0220Result-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0220 }{@code >}
     *     
     */
    public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> getFindSteuerobjekteByKriterien0220Result() {
        return findSteuerobjekteByKriterien0220Result;
    }

    /**
     * Legt den Wert der findSteuerobjekteByKriterien0220Result-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0220 }{@code >}
     *     
     */
    public void setFindSteuerobjekteByKriterien0220Result(JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> value) {
        this.findSteuerobjekteByKriterien0220Result = value;
    }

}
