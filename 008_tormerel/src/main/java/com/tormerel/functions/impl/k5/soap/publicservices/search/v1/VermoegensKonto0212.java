package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java class for VermoegensKonto_02_12 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VermoegensKonto_02_12", propOrder = {
    "abgangKumuliert",
    "afaArt",
    "afaKumuliert",
    "afaNutzungsdauer",
    "afaRNDabJahr",
    "afaRestnutzungsdauer",
    "anschaffung",
    "anschaffungswertGesamt",
    "artRueckstellung",
    "ausgeschieden",
    "begruendungIndivNutzungsdauer",
    "bemerkung",
    "bestandskonto",
    "bewertungsansatz",
    "bezeichnung",
    "buchwertAktuell",
    "inbetriebnahme",
    "indivNutzungsdauer",
    "informationBewertung",
    "jahr",
    "kalkAfaArt",
    "kalkAfaND",
    "kalkAfaRND",
    "kalkAfaRNDabJahr",
    "kapitaltransfer",
    "kapitaltransferFuer",
    "kategorie",
    "kategorieBezeichnung",
    "kontoAufloesung",
    "kontoDotierung",
    "letzteKontrolle",
    "lfdNr",
    "mengeAktuell",
    "sektorESVG",
    "staatSchuldner",
    "standort",
    "statistikAnsatz",
    "veraeusserbar",
    "vermoegensSubTyp",
    "vermoegensart",
    "vermoegensgruppe",
    "vermoegenskonto",
    "wbKumuliert",
    "waehrung",
    "zahlungsmittelreserve",
    "zimmer",
    "zugangKumuliert",
    "zusammengefassteSachanlage"
})
public class VermoegensKonto0212 {

    // Field access means JAXB reads and writes these fields directly, so logic added to a getter
    // or setter is skipped during unmarshalling. propOrder lists element names by character code,
    // so VermoegensSubTyp precedes Vermoegensart ('S' 83 < 'a' 97). A propOrder entry naming no
    // field stops the JAXB context from building. Plain @XmlElement fields give no namespace and
    // take the package default, unlike the refs. A null BigDecimal is left out on marshal.
    @XmlElement(name = "AbgangKumuliert")
    protected BigDecimal abgangKumuliert;
    // Nillable optional text. A null field omits AfaArt, a nil wrapper writes xsi:nil, and an
    // empty string writes an empty element.
    @XmlElementRef(name = "AfaArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> afaArt;
    // BigDecimal keeps the scale it was sent with, so 12.50 and 12.5 differ under equals but are
    // equal under compareTo.
    @XmlElement(name = "AfaKumuliert")
    protected BigDecimal afaKumuliert;
    // Kept as BigDecimal, so a fractional value such as 2.5 survives without rounding.
    @XmlElement(name = "AfaNutzungsdauer")
    protected BigDecimal afaNutzungsdauer;
    // Boxed so an absent element stays null. Unboxing that null into an int throws
    // NullPointerException.
    @XmlElement(name = "AfaRNDabJahr")
    protected Integer afaRNDabJahr;
    // Decimal, while AfaRNDabJahr beside it is an Integer. Moving a value from here into an int
    // drops the fraction: intValue turns 3.75 into 3.
    @XmlElement(name = "AfaRestnutzungsdauer")
    protected BigDecimal afaRestnutzungsdauer;
    // Carried as text. No parsing or format check happens in this class.
    @XmlElementRef(name = "Anschaffung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anschaffung;
    // Null omits the element and zero is written as 0, so "not sent" and zero stay distinct.
    @XmlElement(name = "AnschaffungswertGesamt")
    protected BigDecimal anschaffungswertGesamt;
    // The element name on output comes from the wrapper's QName, so a hand-built JAXBElement must
    // use ArtRueckstellung in this namespace.
    @XmlElementRef(name = "ArtRueckstellung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> artRueckstellung;
    // Text, not Boolean, so whatever the service sends is kept unchanged.
    @XmlElementRef(name = "Ausgeschieden", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ausgeschieden;
    // Optional and nillable. Nothing in this class ties it to IndivNutzungsdauer being set.
    @XmlElementRef(name = "BegruendungIndivNutzungsdauer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> begruendungIndivNutzungsdauer;
    // Absent, nil and empty are three different states here, and each marshals differently.
    @XmlElementRef(name = "Bemerkung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bemerkung;
    // Text wrapper. A wrong namespace in its QName changes the element that gets written.
    @XmlElementRef(name = "Bestandskonto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bestandskonto;
    // Optional, nillable text with no validation here.
    @XmlElementRef(name = "Bewertungsansatz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bewertungsansatz;
    // Optional, nillable text. Null leaves Bezeichnung out of the output.
    @XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnung;
    // Scale is preserved, so 1000.00 is written back as 1000.00, not 1000.
    @XmlElement(name = "BuchwertAktuell")
    protected BigDecimal buchwertAktuell;
    // No conversion is applied, so the service's text format passes through unchanged.
    @XmlElementRef(name = "Inbetriebnahme", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> inbetriebnahme;
    // String, although AfaNutzungsdauer is a BigDecimal. Any arithmetic needs an explicit parse,
    // and that parse can fail.
    @XmlElementRef(name = "IndivNutzungsdauer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> indivNutzungsdauer;
    // Optional, nillable text.
    @XmlElementRef(name = "InformationBewertung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> informationBewertung;
    // Null when Jahr was absent. Unboxing it into an int throws.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    // Text, unlike the BigDecimal fields KalkAfaND and KalkAfaRND that follow it.
    @XmlElementRef(name = "KalkAfaArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kalkAfaArt;
    // Decimal with scale kept, so comparisons should use compareTo.
    @XmlElement(name = "KalkAfaND")
    protected BigDecimal kalkAfaND;
    // Decimal. Its partner KalkAfaRNDabJahr is an Integer, so any fraction here has no counterpart
    // there.
    @XmlElement(name = "KalkAfaRND")
    protected BigDecimal kalkAfaRND;
    // Boxed Integer. Null means the element was absent, not zero.
    @XmlElement(name = "KalkAfaRNDabJahr")
    protected Integer kalkAfaRNDabJahr;
    // Nillable text. Its partner KapitaltransferFuer is set independently.
    @XmlElementRef(name = "Kapitaltransfer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kapitaltransfer;
    // Optional, nillable text. Nothing in this class requires Kapitaltransfer to be set with it.
    @XmlElementRef(name = "KapitaltransferFuer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kapitaltransferFuer;
    // Text, so leading zeros in the value are kept as sent.
    @XmlElementRef(name = "Kategorie", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kategorie;
    // Optional, nillable text stored separately from Kategorie. Nothing keeps the two in step.
    @XmlElementRef(name = "KategorieBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kategorieBezeichnung;
    // Optional, nillable text.
    @XmlElementRef(name = "KontoAufloesung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kontoAufloesung;
    // Optional, nillable text.
    @XmlElementRef(name = "KontoDotierung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kontoDotierung;
    // No conversion is applied, so the service's text format passes through unchanged.
    @XmlElementRef(name = "LetzteKontrolle", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> letzteKontrolle;
    // Kept as String, so leading zeros such as 007 survive, where an Integer would turn them into
    // 7.
    @XmlElementRef(name = "LfdNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> lfdNr;
    // Whole-number quantity. Fractions cannot be represented, and null means absent.
    @XmlElement(name = "MengeAktuell")
    protected Integer mengeAktuell;
    // Optional, nillable text.
    @XmlElementRef(name = "SektorESVG", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sektorESVG;
    // Text, not Boolean, so the value is passed through as sent.
    @XmlElementRef(name = "StaatSchuldner", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> staatSchuldner;
    // Optional, nillable text.
    @XmlElementRef(name = "Standort", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> standort;
    // Optional, nillable text, kept as sent.
    @XmlElementRef(name = "StatistikAnsatz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> statistikAnsatz;
    // Text, not Boolean, so callers must interpret the value themselves.
    @XmlElementRef(name = "Veraeusserbar", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> veraeusserbar;
    // The uppercase S makes this sort before Vermoegensart in propOrder, so it is written before
    // it.
    @XmlElementRef(name = "VermoegensSubTyp", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vermoegensSubTyp;
    // Integer, while the neighbouring Vermoegensgruppe and Vermoegenskonto are text. Null means
    // absent.
    @XmlElement(name = "Vermoegensart")
    protected Integer vermoegensart;
    // Optional, nillable text.
    @XmlElementRef(name = "Vermoegensgruppe", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vermoegensgruppe;
    // Kept as String, so leading zeros are preserved.
    @XmlElementRef(name = "Vermoegenskonto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vermoegenskonto;
    // Element name WBKumuliert sorts before Waehrung because 'B' (66) is below 'a' (97). Scale is
    // kept as sent.
    @XmlElement(name = "WBKumuliert")
    protected BigDecimal wbKumuliert;
    // Text. No currency type or check is applied here.
    @XmlElementRef(name = "Waehrung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> waehrung;
    // Optional, nillable text.
    @XmlElementRef(name = "Zahlungsmittelreserve", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zahlungsmittelreserve;
    // Optional, nillable text.
    @XmlElementRef(name = "Zimmer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zimmer;
    // Decimal with scale kept. Null omits the element, and 0 is written out.
    @XmlElement(name = "ZugangKumuliert")
    protected BigDecimal zugangKumuliert;
    // Last in propOrder, so this element always closes the sequence.
    @XmlElementRef(name = "ZusammengefassteSachanlage", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zusammengefassteSachanlage;

    /**
     * Gets the value of the abgangKumuliert property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAbgangKumuliert() {
        // BigDecimal is immutable, so holding the returned value does not tie the caller to this
        // object.
        return abgangKumuliert;
    }

    /**
     * Sets the value of the abgangKumuliert property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAbgangKumuliert(BigDecimal value) {
        // Null removes AbgangKumuliert from the next marshal.
        this.abgangKumuliert = value;
    }

    /**
     * Gets the value of the afaArt property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAfaArt() {
        // Returns the live wrapper. Calling setValue on it changes this object.
        return afaArt;
    }

    /**
     * Sets the value of the afaArt property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAfaArt(JAXBElement<String> value) {
        // Null removes the element. To send xsi:nil, pass a wrapper with nil set instead.
        this.afaArt = value;
    }

    /**
     * Gets the value of the afaKumuliert property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAfaKumuliert() {
        return afaKumuliert;
    }

    /**
     * Sets the value of the afaKumuliert property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAfaKumuliert(BigDecimal value) {
        this.afaKumuliert = value;
    }

    /**
     * Gets the value of the afaNutzungsdauer property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAfaNutzungsdauer() {
        return afaNutzungsdauer;
    }

    /**
     * Sets the value of the afaNutzungsdauer property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAfaNutzungsdauer(BigDecimal value) {
        this.afaNutzungsdauer = value;
    }

    /**
     * Gets the value of the afaRNDabJahr property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAfaRNDabJahr() {
        // May return null. Assigning the result to an int throws NullPointerException.
        return afaRNDabJahr;
    }

    /**
     * Sets the value of the afaRNDabJahr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAfaRNDabJahr(Integer value) {
        this.afaRNDabJahr = value;
    }

    /**
     * Gets the value of the afaRestnutzungsdauer property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAfaRestnutzungsdauer() {
        return afaRestnutzungsdauer;
    }

    /**
     * Sets the value of the afaRestnutzungsdauer property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAfaRestnutzungsdauer(BigDecimal value) {
        this.afaRestnutzungsdauer = value;
    }

    /**
     * Gets the value of the anschaffung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAnschaffung() {
        return anschaffung;
    }

    /**
     * Sets the value of the anschaffung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAnschaffung(JAXBElement<String> value) {
        this.anschaffung = value;
    }

    /**
     * Gets the value of the anschaffungswertGesamt property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getAnschaffungswertGesamt() {
        return anschaffungswertGesamt;
    }

    /**
     * Sets the value of the anschaffungswertGesamt property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setAnschaffungswertGesamt(BigDecimal value) {
        this.anschaffungswertGesamt = value;
    }

    /**
     * Gets the value of the artRueckstellung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getArtRueckstellung() {
        return artRueckstellung;
    }

    /**
     * Sets the value of the artRueckstellung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setArtRueckstellung(JAXBElement<String> value) {
        this.artRueckstellung = value;
    }

    /**
     * Gets the value of the ausgeschieden property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAusgeschieden() {
        // Returns the wrapper, not the text. Call getValue after checking for null.
        return ausgeschieden;
    }

    /**
     * Sets the value of the ausgeschieden property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAusgeschieden(JAXBElement<String> value) {
        this.ausgeschieden = value;
    }

    /**
     * Gets the value of the begruendungIndivNutzungsdauer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBegruendungIndivNutzungsdauer() {
        return begruendungIndivNutzungsdauer;
    }

    /**
     * Sets the value of the begruendungIndivNutzungsdauer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBegruendungIndivNutzungsdauer(JAXBElement<String> value) {
        this.begruendungIndivNutzungsdauer = value;
    }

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
     * Gets the value of the bestandskonto property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBestandskonto() {
        return bestandskonto;
    }

    /**
     * Sets the value of the bestandskonto property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBestandskonto(JAXBElement<String> value) {
        this.bestandskonto = value;
    }

    /**
     * Gets the value of the bewertungsansatz property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBewertungsansatz() {
        return bewertungsansatz;
    }

    /**
     * Sets the value of the bewertungsansatz property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBewertungsansatz(JAXBElement<String> value) {
        this.bewertungsansatz = value;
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
     * Gets the value of the buchwertAktuell property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getBuchwertAktuell() {
        return buchwertAktuell;
    }

    /**
     * Sets the value of the buchwertAktuell property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setBuchwertAktuell(BigDecimal value) {
        this.buchwertAktuell = value;
    }

    /**
     * Gets the value of the inbetriebnahme property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getInbetriebnahme() {
        return inbetriebnahme;
    }

    /**
     * Sets the value of the inbetriebnahme property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setInbetriebnahme(JAXBElement<String> value) {
        this.inbetriebnahme = value;
    }

    /**
     * Gets the value of the indivNutzungsdauer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIndivNutzungsdauer() {
        return indivNutzungsdauer;
    }

    /**
     * Sets the value of the indivNutzungsdauer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIndivNutzungsdauer(JAXBElement<String> value) {
        this.indivNutzungsdauer = value;
    }

    /**
     * Gets the value of the informationBewertung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getInformationBewertung() {
        return informationBewertung;
    }

    /**
     * Sets the value of the informationBewertung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setInformationBewertung(JAXBElement<String> value) {
        this.informationBewertung = value;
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
     * Gets the value of the kalkAfaArt property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKalkAfaArt() {
        return kalkAfaArt;
    }

    /**
     * Sets the value of the kalkAfaArt property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKalkAfaArt(JAXBElement<String> value) {
        this.kalkAfaArt = value;
    }

    /**
     * Gets the value of the kalkAfaND property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getKalkAfaND() {
        return kalkAfaND;
    }

    /**
     * Sets the value of the kalkAfaND property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setKalkAfaND(BigDecimal value) {
        this.kalkAfaND = value;
    }

    /**
     * Gets the value of the kalkAfaRND property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getKalkAfaRND() {
        return kalkAfaRND;
    }

    /**
     * Sets the value of the kalkAfaRND property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setKalkAfaRND(BigDecimal value) {
        this.kalkAfaRND = value;
    }

    /**
     * Gets the value of the kalkAfaRNDabJahr property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getKalkAfaRNDabJahr() {
        return kalkAfaRNDabJahr;
    }

    /**
     * Sets the value of the kalkAfaRNDabJahr property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setKalkAfaRNDabJahr(Integer value) {
        this.kalkAfaRNDabJahr = value;
    }

    /**
     * Gets the value of the kapitaltransfer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKapitaltransfer() {
        return kapitaltransfer;
    }

    /**
     * Sets the value of the kapitaltransfer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKapitaltransfer(JAXBElement<String> value) {
        this.kapitaltransfer = value;
    }

    /**
     * Gets the value of the kapitaltransferFuer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKapitaltransferFuer() {
        return kapitaltransferFuer;
    }

    /**
     * Sets the value of the kapitaltransferFuer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKapitaltransferFuer(JAXBElement<String> value) {
        this.kapitaltransferFuer = value;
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
     * Gets the value of the kategorieBezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKategorieBezeichnung() {
        return kategorieBezeichnung;
    }

    /**
     * Sets the value of the kategorieBezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKategorieBezeichnung(JAXBElement<String> value) {
        this.kategorieBezeichnung = value;
    }

    /**
     * Gets the value of the kontoAufloesung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKontoAufloesung() {
        return kontoAufloesung;
    }

    /**
     * Sets the value of the kontoAufloesung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKontoAufloesung(JAXBElement<String> value) {
        this.kontoAufloesung = value;
    }

    /**
     * Gets the value of the kontoDotierung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKontoDotierung() {
        return kontoDotierung;
    }

    /**
     * Sets the value of the kontoDotierung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKontoDotierung(JAXBElement<String> value) {
        this.kontoDotierung = value;
    }

    /**
     * Gets the value of the letzteKontrolle property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLetzteKontrolle() {
        return letzteKontrolle;
    }

    /**
     * Sets the value of the letzteKontrolle property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLetzteKontrolle(JAXBElement<String> value) {
        this.letzteKontrolle = value;
    }

    /**
     * Gets the value of the lfdNr property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLfdNr() {
        // Returns the wrapper. Its getValue is a String, so no numeric conversion happens here.
        return lfdNr;
    }

    /**
     * Sets the value of the lfdNr property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLfdNr(JAXBElement<String> value) {
        this.lfdNr = value;
    }

    /**
     * Gets the value of the mengeAktuell property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMengeAktuell() {
        // May return null when MengeAktuell was absent.
        return mengeAktuell;
    }

    /**
     * Sets the value of the mengeAktuell property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMengeAktuell(Integer value) {
        this.mengeAktuell = value;
    }

    /**
     * Gets the value of the sektorESVG property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSektorESVG() {
        return sektorESVG;
    }

    /**
     * Sets the value of the sektorESVG property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSektorESVG(JAXBElement<String> value) {
        this.sektorESVG = value;
    }

    /**
     * Gets the value of the staatSchuldner property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStaatSchuldner() {
        return staatSchuldner;
    }

    /**
     * Sets the value of the staatSchuldner property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStaatSchuldner(JAXBElement<String> value) {
        this.staatSchuldner = value;
    }

    /**
     * Gets the value of the standort property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStandort() {
        return standort;
    }

    /**
     * Sets the value of the standort property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStandort(JAXBElement<String> value) {
        this.standort = value;
    }

    /**
     * Gets the value of the statistikAnsatz property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStatistikAnsatz() {
        return statistikAnsatz;
    }

    /**
     * Sets the value of the statistikAnsatz property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStatistikAnsatz(JAXBElement<String> value) {
        this.statistikAnsatz = value;
    }

    /**
     * Gets the value of the veraeusserbar property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVeraeusserbar() {
        return veraeusserbar;
    }

    /**
     * Sets the value of the veraeusserbar property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVeraeusserbar(JAXBElement<String> value) {
        this.veraeusserbar = value;
    }

    /**
     * Gets the value of the vermoegensSubTyp property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVermoegensSubTyp() {
        return vermoegensSubTyp;
    }

    /**
     * Sets the value of the vermoegensSubTyp property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVermoegensSubTyp(JAXBElement<String> value) {
        this.vermoegensSubTyp = value;
    }

    /**
     * Gets the value of the vermoegensart property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getVermoegensart() {
        return vermoegensart;
    }

    /**
     * Sets the value of the vermoegensart property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setVermoegensart(Integer value) {
        this.vermoegensart = value;
    }

    /**
     * Gets the value of the vermoegensgruppe property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVermoegensgruppe() {
        return vermoegensgruppe;
    }

    /**
     * Sets the value of the vermoegensgruppe property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVermoegensgruppe(JAXBElement<String> value) {
        this.vermoegensgruppe = value;
    }

    /**
     * Gets the value of the vermoegenskonto property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVermoegenskonto() {
        return vermoegenskonto;
    }

    /**
     * Sets the value of the vermoegenskonto property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVermoegenskonto(JAXBElement<String> value) {
        this.vermoegenskonto = value;
    }

    /**
     * Gets the value of the wbKumuliert property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getWBKumuliert() {
        // The accessor is named WBKumuliert while the field is wbKumuliert. With field access,
        // this name does not affect the XML.
        return wbKumuliert;
    }

    /**
     * Sets the value of the wbKumuliert property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setWBKumuliert(BigDecimal value) {
        // Stores the reference directly. JAXB does not call this setter when unmarshalling.
        this.wbKumuliert = value;
    }

    /**
     * Gets the value of the waehrung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getWaehrung() {
        return waehrung;
    }

    /**
     * Sets the value of the waehrung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setWaehrung(JAXBElement<String> value) {
        this.waehrung = value;
    }

    /**
     * Gets the value of the zahlungsmittelreserve property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getZahlungsmittelreserve() {
        return zahlungsmittelreserve;
    }

    /**
     * Sets the value of the zahlungsmittelreserve property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setZahlungsmittelreserve(JAXBElement<String> value) {
        this.zahlungsmittelreserve = value;
    }

    /**
     * Gets the value of the zimmer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getZimmer() {
        return zimmer;
    }

    /**
     * Sets the value of the zimmer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setZimmer(JAXBElement<String> value) {
        this.zimmer = value;
    }

    /**
     * Gets the value of the zugangKumuliert property.
     * 
     * @return
     *     possible object is
     *     {@link BigDecimal }
     *     
     */
    public BigDecimal getZugangKumuliert() {
        return zugangKumuliert;
    }

    /**
     * Sets the value of the zugangKumuliert property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigDecimal }
     *     
     */
    public void setZugangKumuliert(BigDecimal value) {
        this.zugangKumuliert = value;
    }

    /**
     * Gets the value of the zusammengefassteSachanlage property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getZusammengefassteSachanlage() {
        return zusammengefassteSachanlage;
    }

    /**
     * Sets the value of the zusammengefassteSachanlage property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setZusammengefassteSachanlage(JAXBElement<String> value) {
        // Null drops ZusammengefassteSachanlage from the output. Any other wrapper must keep this
        // element's QName.
        this.zusammengefassteSachanlage = value;
    }

}
