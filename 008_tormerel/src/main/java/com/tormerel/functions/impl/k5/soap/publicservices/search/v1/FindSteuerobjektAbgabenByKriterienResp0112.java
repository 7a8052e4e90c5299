package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindSteuerobjektAbgabenByKriterienResp_01_12 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjektAbgabenByKriterienResp_01_12", propOrder = {
    "steuerobjektResultList"
})
public class FindSteuerobjektAbgabenByKriterienResp0112
    extends FindByKriterienRespBase
{

    // Optional SteuerobjektResultList typed as ArrayOfSteuerobjektResult0112, distinct from the
    // other variants and not interchangeable with them. A null field means the element is omitted.
    // It comes after the FindByKriterienRespBase properties in document order.
    @XmlElementRef(name = "SteuerobjektResultList", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjektResult0112> steuerobjektResultList;

    /**
     * Gets the value of the steuerobjektResultList property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0112 }{@code >}
     *
     */
    public JAXBElement<ArrayOfSteuerobjektResult0112> getSteuerobjektResultList() {
        // Same wrapper instance as stored. It is null if the list element was not present.
        return steuerobjektResultList;
    }

    /**
     * Sets the value of the steuerobjektResultList property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0112 }{@code >}
     *
     */
    public void setSteuerobjektResultList(JAXBElement<ArrayOfSteuerobjektResult0112> value) {
        // Stored unchecked. Setting null leaves SteuerobjektResultList out of the output.
        this.steuerobjektResultList = value;
    }

}
