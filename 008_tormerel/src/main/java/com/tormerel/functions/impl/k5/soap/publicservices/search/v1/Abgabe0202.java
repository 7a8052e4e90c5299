package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Abgabe_02_02 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Abgabe_02_02">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}Abgabe_01_12">
 *       &lt;sequence>
 *         &lt;element name="Bemerkung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Suchbegriff" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VererbterStatus" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abgabe_02_02", propOrder = {
    "bemerkung",
    "suchbegriff",
    "vererbterStatus"
})
@XmlSeeAlso({
    // Lists the next extension so that xsi:type values of that type bind to the subclass.
    Abgabe0221.class
})
public class Abgabe0202
        extends Abgabe0112 {

    // These elements come after the inherited ones, in the order given by propOrder.
    @XmlElementRef(name = "Bemerkung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bemerkung;
    @XmlElementRef(name = "Suchbegriff", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> suchbegriff;
    // Boolean, not boolean, so an absent element stays null instead of being read as false.
    @XmlElement(name = "VererbterStatus")
    protected Boolean vererbterStatus;

    /**
     * Gets the value of the bemerkung property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getBemerkung() {
        return bemerkung;
    }

    /**
     * Sets the value of the bemerkung property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setBemerkung(JAXBElement<String> value) {
        this.bemerkung = value;
    }

    /**
     * Gets the value of the suchbegriff property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getSuchbegriff() {
        return suchbegriff;
    }

    /**
     * Sets the value of the suchbegriff property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setSuchbegriff(JAXBElement<String> value) {
        this.suchbegriff = value;
    }

    /**
     * Gets the value of the vererbterStatus property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isVererbterStatus() {
        // The is prefix on a Boolean getter may not be seen as a property by bean tools; null
        // means the element was absent.
        return vererbterStatus;
    }

    /**
     * Sets the value of the vererbterStatus property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setVererbterStatus(Boolean value) {
        this.vererbterStatus = value;
    }

}
