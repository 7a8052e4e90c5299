package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindPersonenByKriterienResponse_02_20 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienResponse_02_20", propOrder = {
    "personen"
})
public class FindPersonenByKriterienResponse0220
    extends FindByKriterienRespBase
{

    // Optional Personen element typed as ArrayOfPerson0220, distinct from the other ArrayOfPerson
    // variants. Null means it is absent. It follows the inherited FindByKriterienRespBase
    // properties in document order.
    @XmlElementRef(name = "Personen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfPerson0220> personen;

    /**
     * Gets the value of the personen property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0220 }{@code >}
     *
     */
    public JAXBElement<ArrayOfPerson0220> getPersonen() {
        // Returns the held wrapper itself. Expect null if Personen was not present.
        return personen;
    }

    /**
     * Sets the value of the personen property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfPerson0220 }{@code >}
     *
     */
    public void setPersonen(JAXBElement<ArrayOfPerson0220> value) {
        // Stored unchecked. Null omits the element on output.
        this.personen = value;
    }

}
