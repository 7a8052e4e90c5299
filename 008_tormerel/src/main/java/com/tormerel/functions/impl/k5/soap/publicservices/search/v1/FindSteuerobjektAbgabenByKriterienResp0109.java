package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindSteuerobjektAbgabenByKriterienResp_01_09 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjektAbgabenByKriterienResp_01_09", propOrder = {
    "steuerobjektResultList"
})
public class FindSteuerobjektAbgabenByKriterienResp0109
    extends FindByKriterienRespBase
{

    // Optional SteuerobjektResultList holding ArrayOfSteuerobjektResult0109, so wrappers of the
    // other ArrayOfSteuerobjektResult types are not assignable. Null means the element is absent.
    // It is written after the inherited FindByKriterienRespBase properties.
    @XmlElementRef(name = "SteuerobjektResultList", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjektResult0109> steuerobjektResultList;

    /**
     * Gets the value of the steuerobjektResultList property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0109 }{@code >}
     *
     */
    public JAXBElement<ArrayOfSteuerobjektResult0109> getSteuerobjektResultList() {
        // Gives back the held wrapper itself. It is null when the element was missing from the
        // response.
        return steuerobjektResultList;
    }

    /**
     * Sets the value of the steuerobjektResultList property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0109 }{@code >}
     *
     */
    public void setSteuerobjektResultList(JAXBElement<ArrayOfSteuerobjektResult0109> value) {
        // No validation is done. Null drops SteuerobjektResultList when marshalling.
        this.steuerobjektResultList = value;
    }

}
