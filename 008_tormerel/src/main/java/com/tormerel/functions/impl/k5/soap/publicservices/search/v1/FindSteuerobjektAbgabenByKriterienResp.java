package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindSteuerobjektAbgabenByKriterienResp complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindSteuerobjektAbgabenByKriterienResp", propOrder = {
    "steuerobjektResultList"
})
public class FindSteuerobjektAbgabenByKriterienResp
    extends FindByKriterienRespBase
{

    // Optional element (required = false): a null field means no SteuerobjektResultList is written
    // or was read. The wrapper's own name is what gets marshalled, so it must be
    // SteuerobjektResultList in the search namespace. It follows the FindByKriterienRespBase
    // properties.
    @XmlElementRef(name = "SteuerobjektResultList", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjektResult> steuerobjektResultList;

    /**
     * Gets the value of the steuerobjektResultList property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult }{@code >}
     *
     */
    public JAXBElement<ArrayOfSteuerobjektResult> getSteuerobjektResultList() {
        // Returns the stored wrapper instance, not a copy. It is null when the list element was
        // absent.
        return steuerobjektResultList;
    }

    /**
     * Sets the value of the steuerobjektResultList property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult }{@code >}
     *
     */
    public void setSteuerobjektResultList(JAXBElement<ArrayOfSteuerobjektResult> value) {
        // Stored without checks. Null omits SteuerobjektResultList from the output.
        this.steuerobjektResultList = value;
    }

}
