package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FindGraeberByKriterienResp_02_20 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindGraeberByKriterienResp_02_20", propOrder = {
    "grabDaten"
})
public class FindGraeberByKriterienResp0220
    extends FindByKriterienRespBase {

    // Same GrabDaten element name as the other response classes, but bound to
    // SteuerobjektResult0220; null when absent.
    @XmlElementRef(name = "GrabDaten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<SteuerobjektResult0220> grabDaten;

    /**
     * Gets the value of the grabDaten property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link SteuerobjektResult0220 }{@code >}
     */
    public JAXBElement<SteuerobjektResult0220> getGrabDaten() {
        // Null when GrabDaten was absent from the reply.
        return grabDaten;
    }

    /**
     * Sets the value of the grabDaten property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link SteuerobjektResult0220 }{@code >}
     */
    public void setGrabDaten(JAXBElement<SteuerobjektResult0220> value) {
        // Null leaves GrabDaten out when marshalling.
        this.grabDaten = value;
    }

}
