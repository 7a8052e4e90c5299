package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp", propOrder = {
    "steuerobjektResultList"
})
public class FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp
    extends FindByKriterienRespBase
{

    // Optional SteuerobjektResultList holding ArrayOfSteuerobjektResult1 rather than
    // ArrayOfSteuerobjektResult, so the two response types do not share wrappers. Null means the
    // element is omitted. It comes after the inherited FindByKriterienRespBase properties.
    @XmlElementRef(name = "SteuerobjektResultList", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjektResult1> steuerobjektResultList;

    /**
     * Gets the value of the steuerobjektResultList property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult1 }{@code >}
     *
     */
    public JAXBElement<ArrayOfSteuerobjektResult1> getSteuerobjektResultList() {
        // Returns the stored wrapper itself, not a copy. It is null when the element was absent.
        return steuerobjektResultList;
    }

    /**
     * Sets the value of the steuerobjektResultList property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult1 }{@code >}
     *
     */
    public void setSteuerobjektResultList(JAXBElement<ArrayOfSteuerobjektResult1> value) {
        // No validation. Null drops SteuerobjektResultList from the marshalled output.
        this.steuerobjektResultList = value;
    }

}
