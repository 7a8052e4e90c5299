package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienResponse_02_23 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienResponse_02_23", propOrder = {
    "personen"
})
public class FindPersonenByKriterienResponse0223
    extends FindByKriterienRespBase
{

    // Optional Personen element typed as ArrayOfPerson0223. Other variants' wrappers cannot be
    // assigned. A null field omits it, and it is placed after the FindByKriterienRespBase
    // properties.
    @XmlElementRef(name = "Personen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfPerson0223> personen;

    /**
     * Gets the value of the personen property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0223 }{@code >}
     *
     */
    public JAXBElement<ArrayOfPerson0223> getPersonen() {
        // The stored wrapper, not a copy. It is null when the element was absent.
        return personen;
    }

    /**
     * Sets the value of the personen property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0223 }{@code >}
     *
     */
    public void setPersonen(JAXBElement<ArrayOfPerson0223> value) {
        // No validation. Assigning null drops Personen from the marshalled output.
        this.personen = value;
    }

}
