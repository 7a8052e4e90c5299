package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>
 * Java class for Abgabe_01_09 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Abgabe_01_09">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AbgabeNr" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="AbgabeNrFolge" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="AbgabenBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Abrechnungskennziffer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Anzahl" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="BetriebNummer" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="GrabDetails" type="{http://www.k-5.at/publicservices/search}Grab_01_09" minOccurs="0"/>
 *         &lt;element name="GrundsteuerDetails" type="{http://www.k-5.at/publicservices/search}Grundsteuer" minOccurs="0"/>
 *         &lt;element name="TarifBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TarifNummer" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abgabe_01_09", propOrder = {
    "abgabeNr",
    "abgabeNrFolge",
    "abgabenBezeichnung",
    "abrechnungskennziffer",
    "anzahl",
    "betriebNummer",
    "grabDetails",
    "grundsteuerDetails",
    "tarifBezeichnung",
    "tarifNummer"
})
@XmlSeeAlso({
    // Lists the subtype so that extended records sent with xsi:type bind to Abgabe0112 and its own
    // subtypes.
    Abgabe0112.class
})
public class Abgabe0109 {

    // Fields are bound directly, and their names must match propOrder; subclasses append their
    // elements after these ones.
    @XmlElement(name = "AbgabeNr")
    protected Short abgabeNr;
    @XmlElement(name = "AbgabeNrFolge")
    protected Short abgabeNrFolge;
    @XmlElementRef(name = "AbgabenBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abgabenBezeichnung;
    @XmlElementRef(name = "Abrechnungskennziffer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abrechnungskennziffer;
    @XmlElement(name = "Anzahl")
    protected BigDecimal anzahl;
    // BetriebNummer and TarifNummer are wrapped shorts, so they can be absent or nil, unlike the
    // plain Short AbgabeNr.
    @XmlElementRef(name = "BetriebNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> betriebNummer;
    // GrabDetails uses Grab_01_09 here, not Grab as in Abgabe, so the two types cannot be swapped.
    @XmlElementRef(name = "GrabDetails", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Grab0109> grabDetails;
    @XmlElementRef(name = "GrundsteuerDetails", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Grundsteuer> grundsteuerDetails;
    @XmlElementRef(name = "TarifBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tarifBezeichnung;
    @XmlElementRef(name = "TarifNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> tarifNummer;

    /**
     * Gets the value of the abgabeNr property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getAbgabeNr() {
        // Returns null when AbgabeNr was absent.
        return abgabeNr;
    }

    /**
     * Sets the value of the abgabeNr property.
     *
     * @param value allowed object is {@link Short }
     *
     */
    public void setAbgabeNr(Short value) {
        this.abgabeNr = value;
    }

    /**
     * Gets the value of the abgabeNrFolge property.
     *
     * @return possible object is {@link Short }
     *
     */
    public Short getAbgabeNrFolge() {
        return abgabeNrFolge;
    }

    /**
     * Sets the value of the abgabeNrFolge property.
     *
     * @param value allowed object is {@link Short }
     *
     */
    public void setAbgabeNrFolge(Short value) {
        this.abgabeNrFolge = value;
    }

    /**
     * Gets the value of the abgabenBezeichnung property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getAbgabenBezeichnung() {
        return abgabenBezeichnung;
    }

    /**
     * Sets the value of the abgabenBezeichnung property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setAbgabenBezeichnung(JAXBElement<String> value) {
        this.abgabenBezeichnung = value;
    }

    /**
     * Gets the value of the abrechnungskennziffer property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getAbrechnungskennziffer() {
        return abrechnungskennziffer;
    }

    /**
     * Sets the value of the abrechnungskennziffer property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setAbrechnungskennziffer(JAXBElement<String> value) {
        this.abrechnungskennziffer = value;
    }

    /**
     * Gets the value of the anzahl property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getAnzahl() {
        return anzahl;
    }

    /**
     * Sets the value of the anzahl property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setAnzahl(BigDecimal value) {
        this.anzahl = value;
    }

    /**
     * Gets the value of the betriebNummer property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    public JAXBElement<Short> getBetriebNummer() {
        // The wrapper is null when BetriebNummer was absent; its value may still be null when nil
        // was sent.
        return betriebNummer;
    }

    /**
     * Sets the value of the betriebNummer property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    public void setBetriebNummer(JAXBElement<Short> value) {
        this.betriebNummer = value;
    }

    /**
     * Gets the value of the grabDetails property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Grab0109 }{@code >}
     *
     */
    public JAXBElement<Grab0109> getGrabDetails() {
        // Null when no GrabDetails element was present.
        return grabDetails;
    }

    /**
     * Sets the value of the grabDetails property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Grab0109 }{@code >}
     *
     */
    public void setGrabDetails(JAXBElement<Grab0109> value) {
        this.grabDetails = value;
    }

    /**
     * Gets the value of the grundsteuerDetails property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Grundsteuer }{@code >}
     *
     */
    public JAXBElement<Grundsteuer> getGrundsteuerDetails() {
        return grundsteuerDetails;
    }

    /**
     * Sets the value of the grundsteuerDetails property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Grundsteuer }{@code >}
     *
     */
    public void setGrundsteuerDetails(JAXBElement<Grundsteuer> value) {
        this.grundsteuerDetails = value;
    }

    /**
     * Gets the value of the tarifBezeichnung property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getTarifBezeichnung() {
        return tarifBezeichnung;
    }

    /**
     * Sets the value of the tarifBezeichnung property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setTarifBezeichnung(JAXBElement<String> value) {
        this.tarifBezeichnung = value;
    }

    /**
     * Gets the value of the tarifNummer property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    public JAXBElement<Short> getTarifNummer() {
        // The wrapper is null when TarifNummer was absent.
        return tarifNummer;
    }

    /**
     * Sets the value of the tarifNummer property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    public void setTarifNummer(JAXBElement<Short> value) {
        this.tarifNummer = value;
    }

}
