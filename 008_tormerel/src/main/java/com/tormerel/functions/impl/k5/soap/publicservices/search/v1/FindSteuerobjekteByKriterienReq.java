package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Base Steuerobjekt criteria: the person criteria plus Objektnummer. XmlSeeAlso registers the
 * subtypes so JAXB can marshal them with xsi:type when they are passed where this type is
 * declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjekteByKriterienReq", propOrder = {
    "objektnummer"
})
@XmlSeeAlso({
    FindAbgabenByKriterienReq.class,
    FindSteuerobjekteByKriterienRequest0202 .class
})
public class FindSteuerobjekteByKriterienReq
    extends FindPersonenByKriterienReq
{

    // The number is boxed in a JAXBElement so an omitted element (null) differs from a nil one.
    // Unwrapping a nil element gives a null Integer, so check before unboxing.
    @XmlElementRef(name = "Objektnummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> objektnummer;

    /**
     * Ruft den Wert der objektnummer-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getObjektnummer() {
        return objektnummer;
    }

    /**
     * Legt den Wert der objektnummer-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setObjektnummer(JAXBElement<Integer> value) {
        this.objektnummer = value;
    }

}
