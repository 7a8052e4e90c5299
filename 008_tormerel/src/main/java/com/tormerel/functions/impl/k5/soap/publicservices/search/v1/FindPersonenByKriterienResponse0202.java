package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienResponse_02_02 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienResponse_02_02", propOrder = {
    "personen"
})
public class FindPersonenByKriterienResponse0202
    extends FindByKriterienRespBase
{

    // Optional Personen element typed as ArrayOfPerson0202. Wrappers of other ArrayOfPerson types
    // are not assignable. A null field omits the element, which is written after the
    // FindByKriterienRespBase properties.
    @XmlElementRef(name = "Personen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfPerson0202> personen;

    /**
     * Gets the value of the personen property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0202 }{@code >}
     *
     */
    public JAXBElement<ArrayOfPerson0202> getPersonen() {
        // Same instance as stored, not copied. It is null when Personen was missing.
        return personen;
    }

    /**
     * Sets the value of the personen property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0202 }{@code >}
     *
     */
    public void setPersonen(JAXBElement<ArrayOfPerson0202> value) {
        // No checks are made. Null leaves Personen out when marshalling.
        this.personen = value;
    }

}
