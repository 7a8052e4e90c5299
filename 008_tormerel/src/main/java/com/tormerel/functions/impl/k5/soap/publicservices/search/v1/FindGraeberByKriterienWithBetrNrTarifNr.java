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
@XmlRootElement(name = "FindGraeberByKriterienWithBetrNrTarifNr")
public class FindGraeberByKriterienWithBetrNrTarifNr {

    // The declared type is the base request, so a FindGraeberByKriterienRequest0202 placed here is
    // marshalled through the subclass registered on the request class.
    @XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienReq> kriterien;

    // Null when the request has no kriterien element.
    public JAXBElement<FindGraeberByKriterienReq> getKriterien() {
        return kriterien;
    }

    // Passing null sends the operation with no criteria element at all.
    public void setKriterien(JAXBElement<FindGraeberByKriterienReq> kriterien) {
        this.kriterien = kriterien;
    }
}
