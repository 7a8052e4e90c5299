package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienResponse_03_04 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienResponse_03_04", propOrder = {
    "personen"
})
public class FindPersonenByKriterienResponse0304
    extends FindByKriterienRespBase
{

    // Optional Personen element typed as ArrayOfPerson0304, so wrappers of other ArrayOfPerson
    // variants do not fit. Null means the element is omitted. It comes after the inherited
    // FindByKriterienRespBase properties.
    @XmlElementRef(name = "Personen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfPerson0304> personen;

    /**
     * Gets the value of the personen property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0304 }{@code >}
     *
     */
    public JAXBElement<ArrayOfPerson0304> getPersonen() {
        // Returns the same wrapper that was set. It is null if Personen was absent.
        return personen;
    }

    /**
     * Sets the value of the personen property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0304 }{@code >}
     *
     */
    public void setPersonen(JAXBElement<ArrayOfPerson0304> value) {
        // Stored as given. Null removes the element when marshalling.
        this.personen = value;
    }

}
