package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindSteuerobjektAbgabenByKriterienResp_02_20 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjektAbgabenByKriterienResp_02_20", propOrder = {
    "steuerobjektResultList"
})
public class FindSteuerobjektAbgabenByKriterienResp0220
    extends FindByKriterienRespBase
{

    // Optional SteuerobjektResultList typed as ArrayOfSteuerobjektResult0220, not interchangeable
    // with the other variants. A null field means no element. It follows the
    // FindByKriterienRespBase properties when written.
    @XmlElementRef(name = "SteuerobjektResultList", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjektResult0220> steuerobjektResultList;

    /**
     * Gets the value of the steuerobjektResultList property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0220 }{@code >}
     *
     */
    public JAXBElement<ArrayOfSteuerobjektResult0220> getSteuerobjektResultList() {
        // The held wrapper itself is returned. It is null if SteuerobjektResultList was missing.
        return steuerobjektResultList;
    }

    /**
     * Sets the value of the steuerobjektResultList property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0220 }{@code >}
     *
     */
    public void setSteuerobjektResultList(JAXBElement<ArrayOfSteuerobjektResult0220> value) {
        // Stored as given. Null removes the element from marshalled output.
        this.steuerobjektResultList = value;
    }

}
