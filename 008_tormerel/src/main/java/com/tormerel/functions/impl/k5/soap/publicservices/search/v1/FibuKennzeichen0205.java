package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FibuKennzeichen_02_05 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FibuKennzeichen_02_05", propOrder = {
    "aktiv",
    "bezeichnung",
    "jahr",
    "kategorie",
    "kennzeichen"
})
public class FibuKennzeichen0205 {

    // The wrapper Boolean keeps three states: null means the element was absent, as opposed to an
    // explicit false.
    @XmlElement(name = "Aktiv")
    protected Boolean aktiv;
    // The JAXBElement wrapper separates an absent element (field null) from one sent as nil
    // (wrapper with null value). A plain String could not tell these apart.
    @XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnung;
    // Integer rather than int, so a missing Jahr stays null instead of turning into 0.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    // Wrapped like Bezeichnung, so absent and nil stay distinct for this optional string.
    @XmlElementRef(name = "Kategorie", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kategorie;
    // Wrapped for the same reason: an absent Kennzeichen stays null, while an explicit nil keeps
    // its wrapper.
    @XmlElementRef(name = "Kennzeichen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kennzeichen;

    /**
     * Gets the value of the aktiv property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAktiv() {
        // This may return null when Aktiv was not present. Unboxing it straight into a boolean
        // would throw.
        return aktiv;
    }

    /**
     * Sets the value of the aktiv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAktiv(Boolean value) {
        this.aktiv = value;
    }

    /**
     * Gets the value of the bezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBezeichnung() {
        return bezeichnung;
    }

    /**
     * Sets the value of the bezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBezeichnung(JAXBElement<String> value) {
        this.bezeichnung = value;
    }

    /**
     * Gets the value of the jahr property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getJahr() {
        return jahr;
    }

    /**
     * Sets the value of the jahr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setJahr(Integer value) {
        this.jahr = value;
    }

    /**
     * Gets the value of the kategorie property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKategorie() {
        return kategorie;
    }

    /**
     * Sets the value of the kategorie property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKategorie(JAXBElement<String> value) {
        this.kategorie = value;
    }

    /**
     * Gets the value of the kennzeichen property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKennzeichen() {
        return kennzeichen;
    }

    /**
     * Sets the value of the kennzeichen property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKennzeichen(JAXBElement<String> value) {
        this.kennzeichen = value;
    }

}
