package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindSteuerobjektAbgabenByKriterienResp_03_03 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjektAbgabenByKriterienResp_03_03", propOrder = {
    "steuerobjektResultList"
})
public class FindSteuerobjektAbgabenByKriterienResp0303
    extends FindByKriterienRespBase
{

    // Optional SteuerobjektResultList typed as ArrayOfSteuerobjektResult0303, so wrappers of other
    // variants cannot be assigned. Null means no element. It is written after the inherited
    // FindByKriterienRespBase properties.
    @XmlElementRef(name = "SteuerobjektResultList", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjektResult0303> steuerobjektResultList;

    /**
     * Gets the value of the steuerobjektResultList property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0303 }{@code >}
     *
     */
    public JAXBElement<ArrayOfSteuerobjektResult0303> getSteuerobjektResultList() {
        // Same wrapper instance as stored. It is null when SteuerobjektResultList was missing.
        return steuerobjektResultList;
    }

    /**
     * Sets the value of the steuerobjektResultList property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0303 }{@code >}
     *
     */
    public void setSteuerobjektResultList(JAXBElement<ArrayOfSteuerobjektResult0303> value) {
        // No checks are made. Setting null omits the element from output.
        this.steuerobjektResultList = value;
    }

}
