package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SteuerobjektResult1 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektResult1", propOrder = {
    "kunde",
    "steuerobjekte"
})
public class SteuerobjektResult1 {

    // Same element name and namespace as in SteuerobjektResult0304, but typed Person. A Kunde
    // wrapper from one class does not fit the other.
    @XmlElementRef(name = "Kunde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Person> kunde;
    // @XmlElementRef takes the written element name from the wrapper's QName, so a hand-built
    // wrapper must carry Steuerobjekte in this namespace.
    @XmlElementRef(name = "Steuerobjekte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSteuerobjekt1> steuerobjekte;

    /**
     * Gets the value of the kunde property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Person }{@code >}
     *     
     */
    public JAXBElement<Person> getKunde() {
        return kunde;
    }

    /**
     * Sets the value of the kunde property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Person }{@code >}
     *     
     */
    public void setKunde(JAXBElement<Person> value) {
        this.kunde = value;
    }

    /**
     * Gets the value of the steuerobjekte property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt1 }{@code >}
     *     
     */
    public JAXBElement<ArrayOfSteuerobjekt1> getSteuerobjekte() {
        return steuerobjekte;
    }

    /**
     * Sets the value of the steuerobjekte property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt1 }{@code >}
     *     
     */
    public void setSteuerobjekte(JAXBElement<ArrayOfSteuerobjekt1> value) {
        // Stores the reference as given. Null drops the element on the next marshal.
        this.steuerobjekte = value;
    }

}
