package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindSteuerobjektAbgabenByKriterienResp_02_02 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjektAbgabenByKriterienResp_02_02", propOrder = {
    "steuerobjektResultList"
})
public class FindSteuerobjektAbgabenByKriterienResp0202
    extends FindByKriterienRespBase
{

    // Optional SteuerobjektResultList typed as ArrayOfSteuerobjektResult0202, so wrappers of other
    // result-list variants cannot be assigned. Null means the element is absent. It is written
    // after the inherited FindByKriterienRespBase properties.
    @XmlElementRef(name = "SteuerobjektResultList", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjektResult0202> steuerobjektResultList;

    /**
     * Gets the value of the steuerobjektResultList property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0202 }{@code >}
     *
     */
    public JAXBElement<ArrayOfSteuerobjektResult0202> getSteuerobjektResultList() {
        // Returns the stored wrapper directly, without copying. It is null when the list was
        // absent.
        return steuerobjektResultList;
    }

    /**
     * Sets the value of the steuerobjektResultList property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0202 }{@code >}
     *
     */
    public void setSteuerobjektResultList(JAXBElement<ArrayOfSteuerobjektResult0202> value) {
        // No checks are made. Null omits the element on marshalling.
        this.steuerobjektResultList = value;
    }

}
