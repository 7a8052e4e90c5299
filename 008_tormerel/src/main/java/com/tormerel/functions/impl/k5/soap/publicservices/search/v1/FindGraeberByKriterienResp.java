package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FindGraeberByKriterienResp complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindGraeberByKriterienResp", propOrder = {
    "grabDaten"
})
public class FindGraeberByKriterienResp
    extends FindByKriterienRespBase {

    // Typed as SteuerobjektResult here, while each versioned response class uses its own result
    // type; a null field means the reply carried no GrabDaten.
    @XmlElementRef(name = "GrabDaten", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<SteuerobjektResult> grabDaten;

    /**
     * Gets the value of the grabDaten property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link SteuerobjektResult }{@code >}
     */
    public JAXBElement<SteuerobjektResult> getGrabDaten() {
        // Null when GrabDaten was absent from the reply.
        return grabDaten;
    }

    /**
     * Sets the value of the grabDaten property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link SteuerobjektResult }{@code >}
     */
    public void setGrabDaten(JAXBElement<SteuerobjektResult> value) {
        // Null leaves GrabDaten out when marshalling.
        this.grabDaten = value;
    }

}
