package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FindGraeberByKriterienWithBetrNrTarifNrResp complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindGraeberByKriterienWithBetrNrTarifNrResp", propOrder = {
    "grabDaten"
})
public class FindGraeberByKriterienWithBetrNrTarifNrResp
    extends FindByKriterienRespBase {

    // This variant's GrabDaten is bound to SteuerobjektResult1, unlike the versioned responses;
    // null means the element was absent.
    @XmlElementRef(name = "GrabDaten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<SteuerobjektResult1> grabDaten;

    /**
     * Gets the value of the grabDaten property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link SteuerobjektResult1 }{@code >}
     */
    public JAXBElement<SteuerobjektResult1> getGrabDaten() {
        // Null when GrabDaten was absent from the reply.
        return grabDaten;
    }

    /**
     * Sets the value of the grabDaten property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link SteuerobjektResult1 }{@code >}
     */
    public void setGrabDaten(JAXBElement<SteuerobjektResult1> value) {
        // Null leaves GrabDaten out when marshalling.
        this.grabDaten = value;
    }

}
