/*
 * JAXB root element for the FindGraeberByKriterienWithBetrNrTarifNrResponse message, wrapping one
 * optional result element whose payload is a FindGraeberByKriterienWithBetrNrTarifNrResp. Field
 * access means JAXB reads and writes the field directly, while application code uses the getter
 * and setter.
 */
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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindGraeberByKriterienWithBetrNrTarifNrResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findGraeberByKriterienWithBetrNrTarifNrResult"
})
@XmlRootElement(name = "FindGraeberByKriterienWithBetrNrTarifNrResponse")
public class FindGraeberByKriterienWithBetrNrTarifNrResponse {

    // A null field means the element is left out of the XML; a JAXBElement carries the element
    // name together with the payload.
    @XmlElementRef(name = "FindGraeberByKriterienWithBetrNrTarifNrResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<FindGraeberByKriterienWithBetrNrTarifNrResp> findGraeberByKriterienWithBetrNrTarifNrResult;

    // Returns null when the response had no result element, so callers check before calling
    // getValue().
    public JAXBElement<FindGraeberByKriterienWithBetrNrTarifNrResp> getFindGraeberByKriterienWithBetrNrTarifNrResult() {
        return findGraeberByKriterienWithBetrNrTarifNrResult;
    }

    // Stores the reference as given; passing null drops the element on marshalling.
    public void setFindGraeberByKriterienWithBetrNrTarifNrResult(JAXBElement<FindGraeberByKriterienWithBetrNrTarifNrResp> findGraeberByKriterienWithBetrNrTarifNrResult) {
        this.findGraeberByKriterienWithBetrNrTarifNrResult = findGraeberByKriterienWithBetrNrTarifNrResult;
    }
}
