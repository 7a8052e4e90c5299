package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Kontakt_02_02 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "Kontakt_02_02",
        propOrder = {"isDefault", "kommentar", "kontakt", "kontaktArtBezeichnung"}
)
public class Kontakt0202 {
    // Boxed Boolean: absent gives null, so unboxing in a condition can throw NullPointerException.
    @XmlElement(name = "IsDefault")
    protected Boolean isDefault;
    // Wrapped string; a nil wrapper means the element was sent with xsi:nil.
    @XmlElementRef(
            name = "Kommentar",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> kommentar;
    // Wrapped string; check both the wrapper and its value before use.
    @XmlElementRef(
            name = "Kontakt",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> kontakt;
    // Wrapped string; a null field omits the element.
    @XmlElementRef(
            name = "KontaktArtBezeichnung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> kontaktArtBezeichnung;

    /**
     * Gets the value of the isDefault property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isIsDefault() {
        // The getter is named isIsDefault because it keeps the is prefix for the field isDefault.
        // It returns Boolean, so the result can be null.
        return isDefault;
    }

    /**
     * Sets the value of the isDefault property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsDefault(Boolean value) {
        // Null leaves IsDefault out of the marshalled XML.
        this.isDefault = value;
    }

    /**
     * Gets the value of the kommentar property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getKommentar() {
        return kommentar;
    }

    /**
     * Sets the value of the kommentar property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setKommentar(JAXBElement<String> value) {
        this.kommentar = value;
    }

    /**
     * Gets the value of the kontakt property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getKontakt() {
        return kontakt;
    }

    /**
     * Sets the value of the kontakt property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setKontakt(JAXBElement<String> value) {
        this.kontakt = value;
    }

    /**
     * Gets the value of the kontaktArtBezeichnung property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getKontaktArtBezeichnung() {
        return kontaktArtBezeichnung;
    }

    /**
     * Sets the value of the kontaktArtBezeichnung property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setKontaktArtBezeichnung(JAXBElement<String> value) {
        this.kontaktArtBezeichnung = value;
    }
}
