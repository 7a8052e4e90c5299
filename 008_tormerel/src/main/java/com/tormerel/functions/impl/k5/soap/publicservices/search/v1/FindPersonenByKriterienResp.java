package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienResp complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienResp", propOrder = {
    "personen"
})
public class FindPersonenByKriterienResp
    extends FindByKriterienRespBase
{

    // Optional element (required = false): a null field means no Personen element. The wrapper's
    // name is what gets written, so it must be Personen in the search namespace. It follows the
    // inherited FindByKriterienRespBase properties.
    @XmlElementRef(name = "Personen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfPerson> personen;

    /**
     * Gets the value of the personen property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson }{@code >}
     *
     */
    public JAXBElement<ArrayOfPerson> getPersonen() {
        // Returns the stored wrapper itself, not a copy. It is null when the element was absent.
        return personen;
    }

    /**
     * Sets the value of the personen property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson }{@code >}
     *
     */
    public void setPersonen(JAXBElement<ArrayOfPerson> value) {
        // Stored without checks. Passing null drops the element on marshalling.
        this.personen = value;
    }

}
