package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java-Klasse für ZahlungswegSumme complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZahlungswegSumme", propOrder = {
    "anfangsStandJournal",
    "ausgaben",
    "ausgabenGesamt",
    "einnahmen",
    "einnahmenGesamt",
    "endstandJournal",
    "endstandVorjahr",
    "gesamt",
    "zahlungsweg",
    "zahlungswegArt",
    "zahlungswegBezeichnung"
})
public class ZahlungswegSumme {

    // Plain fields map directly to elements; an absent element leaves the field null, so readers
    // must handle null for every value here.
    @XmlElement(name = "AnfangsStandJournal")
    protected BigDecimal anfangsStandJournal;
    @XmlElement(name = "Ausgaben")
    protected BigDecimal ausgaben;
    @XmlElement(name = "AusgabenGesamt")
    protected BigDecimal ausgabenGesamt;
    @XmlElement(name = "Einnahmen")
    protected BigDecimal einnahmen;
    @XmlElement(name = "EinnahmenGesamt")
    protected BigDecimal einnahmenGesamt;
    @XmlElement(name = "EndstandJournal")
    protected BigDecimal endstandJournal;
    // This element may be absent or explicitly nil; the JAXBElement wrapper keeps those two cases
    // apart, which a bare BigDecimal could not.
    @XmlElementRef(name = "EndstandVorjahr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> endstandVorjahr;
    // Wrapped like the previous field, so a null reference means the element was not present,
    // while a wrapper holding null means it was sent as nil.
    @XmlElementRef(name = "Gesamt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> gesamt;
    // String elements that can be nil use the same wrapper; check the wrapper before calling
    // getValue on it.
    @XmlElementRef(name = "Zahlungsweg", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zahlungsweg;
    @XmlElementRef(name = "ZahlungswegArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zahlungswegArt;
    @XmlElementRef(name = "ZahlungswegBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zahlungswegBezeichnung;

    /**
     * Ruft den Wert der anfangsStandJournal-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAnfangsStandJournal() {
        // May return null when the element was not in the response.
        return anfangsStandJournal;
    }

    /**
     * Legt den Wert der anfangsStandJournal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAnfangsStandJournal(BigDecimal value) {
        this.anfangsStandJournal = value;
    }

    /**
     * Ruft den Wert der ausgaben-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAusgaben() {
        return ausgaben;
    }

    /**
     * Legt den Wert der ausgaben-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAusgaben(BigDecimal value) {
        this.ausgaben = value;
    }

    /**
     * Ruft den Wert der ausgabenGesamt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAusgabenGesamt() {
        return ausgabenGesamt;
    }

    /**
     * Legt den Wert der ausgabenGesamt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAusgabenGesamt(BigDecimal value) {
        this.ausgabenGesamt = value;
    }

    /**
     * Ruft den Wert der einnahmen-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getEinnahmen() {
        return einnahmen;
    }

    /**
     * Legt den Wert der einnahmen-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setEinnahmen(BigDecimal value) {
        this.einnahmen = value;
    }

    /**
     * Ruft den Wert der einnahmenGesamt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getEinnahmenGesamt() {
        return einnahmenGesamt;
    }

    /**
     * Legt den Wert der einnahmenGesamt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setEinnahmenGesamt(BigDecimal value) {
        this.einnahmenGesamt = value;
    }

    /**
     * Ruft den Wert der endstandJournal-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getEndstandJournal() {
        return endstandJournal;
    }

    /**
     * Legt den Wert der endstandJournal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setEndstandJournal(BigDecimal value) {
        this.endstandJournal = value;
    }

    /**
     * Ruft den Wert der endstandVorjahr-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public JAXBElement<BigDecimal> getEndstandVorjahr() {
        // Returns the wrapper, not the number; null here means the element was absent from the
        // message.
        return endstandVorjahr;
    }

    /**
     * Legt den Wert der endstandVorjahr-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public void setEndstandVorjahr(JAXBElement<BigDecimal> value) {
        // Passing null omits the element on output; to send an explicit nil, pass a wrapper whose
        // value is null.
        this.endstandVorjahr = value;
    }

    /**
     * Ruft den Wert der gesamt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public JAXBElement<BigDecimal> getGesamt() {
        // Same rule as the previous-year value: unwrap only after a null check on the returned
        // element.
        return gesamt;
    }

    /**
     * Legt den Wert der gesamt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public void setGesamt(JAXBElement<BigDecimal> value) {
        this.gesamt = value;
    }

    /**
     * Ruft den Wert der zahlungsweg-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getZahlungsweg() {
        // The wrapper carries the element name and namespace used when marshalling, so build
        // replacements with the matching name.
        return zahlungsweg;
    }

    /**
     * Legt den Wert der zahlungsweg-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setZahlungsweg(JAXBElement<String> value) {
        this.zahlungsweg = value;
    }

    /**
     * Ruft den Wert der zahlungswegArt-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getZahlungswegArt() {
        return zahlungswegArt;
    }

    /**
     * Legt den Wert der zahlungswegArt-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setZahlungswegArt(JAXBElement<String> value) {
        this.zahlungswegArt = value;
    }

    /**
     * Ruft den Wert der zahlungswegBezeichnung-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getZahlungswegBezeichnung() {
        return zahlungswegBezeichnung;
    }

    /**
     * Legt den Wert der zahlungswegBezeichnung-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setZahlungswegBezeichnung(JAXBElement<String> value) {
        this.zahlungswegBezeichnung = value;
    }

}
