package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienResp_01_09 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienResp_01_09", propOrder = {
    "personen"
})
public class FindPersonenByKriterienResp0109
    extends FindByKriterienRespBase
{

    // Optional Personen element holding ArrayOfPerson0109, so ArrayOfPerson wrappers from
    // FindPersonenByKriterienResp do not fit here. A null field means the element is omitted. It
    // comes after the inherited FindByKriterienRespBase properties.
    @XmlElementRef(name = "Personen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfPerson0109> personen;

    /**
     * Gets the value of the personen property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0109 }{@code >}
     *
     */
    public JAXBElement<ArrayOfPerson0109> getPersonen() {
        // Gives back the same wrapper instance that was stored. It is null if Personen was absent.
        return personen;
    }

    /**
     * Sets the value of the personen property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0109 }{@code >}
     *
     */
    public void setPersonen(JAXBElement<ArrayOfPerson0109> value) {
        // No validation. Setting null removes Personen from the output.
        this.personen = value;
    }

}
