package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FindGraeberByKriterienResp_03_04 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindGraeberByKriterienResp_03_04", propOrder = {
    "grabDaten"
})
public class FindGraeberByKriterienResp0304
    extends FindByKriterienRespBase {

    // Same GrabDaten element name as the other response classes, but bound to
    // SteuerobjektResult0304; null when absent.
    @XmlElementRef(name = "GrabDaten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<SteuerobjektResult0304> grabDaten;

    /**
     * Gets the value of the grabDaten property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link SteuerobjektResult0304 }{@code >}
     */
    public JAXBElement<SteuerobjektResult0304> getGrabDaten() {
        // Null when GrabDaten was absent from the reply.
        return grabDaten;
    }

    /**
     * Sets the value of the grabDaten property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link SteuerobjektResult0304 }{@code >}
     */
    public void setGrabDaten(JAXBElement<SteuerobjektResult0304> value) {
        // Null leaves GrabDaten out when marshalling.
        this.grabDaten = value;
    }

}
