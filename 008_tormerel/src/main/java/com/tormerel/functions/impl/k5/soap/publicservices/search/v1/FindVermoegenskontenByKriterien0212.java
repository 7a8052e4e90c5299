package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "kriterien"
})
@XmlRootElement(name = "FindVermoegenskontenByKriterien_02_12")
public class FindVermoegenskontenByKriterien0212 {

    // The kriterien payload for the 02_12 Vermoegenskonten search. Null leaves out the element,
    // and a wrapper with a null value sends nil.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindVermoegenskontenByKriterienReq0212> kriterien;

    /**
     * Ruft den Wert der kriterien-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FindVermoegenskontenByKriterienReq0212 }{@code >}
     *     
     */
    public JAXBElement<FindVermoegenskontenByKriterienReq0212> getKriterien() {
        return kriterien;
    }

    /**
     * Legt den Wert der kriterien-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FindVermoegenskontenByKriterienReq0212 }{@code >}
     *     
     */
    public void setKriterien(JAXBElement<FindVermoegenskontenByKriterienReq0212> value) {
        this.kriterien = value;
    }

}
