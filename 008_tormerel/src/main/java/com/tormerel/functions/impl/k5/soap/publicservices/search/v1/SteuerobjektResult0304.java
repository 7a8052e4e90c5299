package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SteuerobjektResult_03_04 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektResult_03_04", propOrder = {
    "kunde",
    "steuerobjekte"
})
public class SteuerobjektResult0304 {

    // Optional element. A null field leaves Kunde out of the XML, while a wrapper marked nil
    // writes it with xsi:nil. Access is by field, so JAXB bypasses these accessors.
    @XmlElementRef(name = "Kunde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person0304> kunde;
    // propOrder fixes the output order, so Steuerobjekte is always written after Kunde.
    @XmlElementRef(name = "Steuerobjekte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjekt0304> steuerobjekte;

    /**
     * Gets the value of the kunde property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Person0304 }{@code >}
     *     
     */
    public JAXBElement<Person0304> getKunde() {
        // Returns the stored wrapper itself, or null when Kunde was absent. Check for null before
        // calling getValue.
        return kunde;
    }

    /**
     * Sets the value of the kunde property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Person0304 }{@code >}
     *     
     */
    public void setKunde(JAXBElement<Person0304> value) {
        this.kunde = value;
    }

    /**
     * Gets the value of the steuerobjekte property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0304 }{@code >}
     *     
     */
    public JAXBElement<ArrayOfSteuerobjekt0304> getSteuerobjekte() {
        // JAXBElement is mutable, so setValue on the returned wrapper changes this object.
        return steuerobjekte;
    }

    /**
     * Sets the value of the steuerobjekte property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0304 }{@code >}
     *     
     */
    public void setSteuerobjekte(JAXBElement<ArrayOfSteuerobjekt0304> value) {
        this.steuerobjekte = value;
    }

}
