package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Abgabe_01_12 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Abgabe_01_12">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}Abgabe_01_09">
 *       &lt;sequence>
 *         &lt;element name="WasserDetails" type="{http://www.k-5.at/publicservices/search}Wasser" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abgabe_01_12", propOrder = {
    "wasserDetails"
})
@XmlSeeAlso({
    // The subtype must be listed here or instances of Abgabe_02_02 would bind only as this class.
    Abgabe0202.class
})
public class Abgabe0112
        extends Abgabe0109 {

    // WasserDetails follows all inherited Abgabe_01_09 elements in the XML sequence.
    @XmlElementRef(name = "WasserDetails", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Wasser> wasserDetails;

    /**
     * Gets the value of the wasserDetails property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Wasser }{@code >}
     *
     */
    public JAXBElement<Wasser> getWasserDetails() {
        // Null when no WasserDetails element was present.
        return wasserDetails;
    }

    /**
     * Sets the value of the wasserDetails property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Wasser }{@code >}
     *
     */
    public void setWasserDetails(JAXBElement<Wasser> value) {
        this.wasserDetails = value;
    }

}
