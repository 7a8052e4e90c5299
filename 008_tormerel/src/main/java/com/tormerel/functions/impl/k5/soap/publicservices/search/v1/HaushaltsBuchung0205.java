package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The beans for the K5 Web Service.
 *
 *
 * <p>Java class for HaushaltsBuchung_02_05 complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HaushaltsBuchung_02_05", propOrder = { "anfangsstandBrutto", "anfangsstandNetto", "anfangsstandUst",
		"beleg", "belegDatum", "benutzer", "buchungsDatum", "buchungsText", "buchungsart", "faelligkeitsDatum",
		"habenBrutto", "habenNetto", "habenUst", "istBrutto", "istNetto", "istUst", "journalNr", "lieferantName",
		"lieferantNr", "rechnungBrutto", "rechnungNetto", "rechnungUst", "saldoVortragBrutto", "saldoVortragNetto",
		"saldoVortragUst", "sollBrutto", "sollNetto", "sollUst", "ustArt", "ustKz", "ustProzent", "vstAbzugProzent",
		"zahlungBrutto", "zahlungNetto", "zahlungUst", "zahlungsweg" })
public class HaushaltsBuchung0205 {

    // Every member is bound directly by field because the class uses field access, so the getters
    // and setters below play no part in marshalling. The propOrder list on the class names these
    // fields by their Java names and fixes the element order written out, so renaming, adding or
    // removing a field means updating that list as well, or JAXB rejects the class when the
    // context is built. This field is wrapped in a JAXBElement through an element reference so
    // that three states can be told apart: a null field means the element was absent, an element
    // whose value is null means it was sent as nil, and otherwise it carries an amount.
    @XmlElementRef(name = "AnfangsstandBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> anfangsstandBrutto;
    // Like the other JAXBElement fields, the element name and namespace given here must match the
    // schema exactly. A mismatch leaves the field null after unmarshalling rather than raising an
    // error.
    @XmlElementRef(name = "AnfangsstandNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> anfangsstandNetto;
    @XmlElementRef(name = "AnfangsstandUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> anfangsstandUst;
    // String values use the same wrapper, so an empty string and a nil element stay distinct after
    // unmarshalling.
    @XmlElementRef(name = "Beleg", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> beleg;
    // This is a plain element with no wrapper, so null can only mean the element is absent and a
    // nil value cannot be represented. The schema type makes the value marshal as an xsd:dateTime,
    // including its time part, rather than as a bare date.
    @XmlElement(name = "BelegDatum")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar belegDatum;

    @XmlElementRef(name = "Benutzer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> benutzer;
    // This follows the same rule as belegDatum: a null field omits the element when marshalling,
    // and the value is written as an xsd:dateTime.
    @XmlElement(name = "BuchungsDatum")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar buchungsDatum;
    @XmlElementRef(name = "BuchungsText", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> buchungsText;
    @XmlElementRef(name = "Buchungsart", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> buchungsart;
    // Unlike belegDatum and buchungsDatum, this date is wrapped in a JAXBElement and carries no
    // dateTime schema type annotation, so it can be nil, and its lexical form comes from the
    // calendar value itself.
    @XmlElementRef(name = "FaelligkeitsDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> faelligkeitsDatum;
    @XmlElementRef(name = "HabenBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> habenBrutto;
    @XmlElementRef(name = "HabenNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> habenNetto;
    @XmlElementRef(name = "HabenUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> habenUst;
    @XmlElementRef(name = "IstBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> istBrutto;
    @XmlElementRef(name = "IstNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> istNetto;
    @XmlElementRef(name = "IstUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> istUst;
    // A boxed Integer is used so that an absent element reads as null rather than 0. Callers must
    // check for null before unboxing, or they will get a NullPointerException.
    @XmlElement(name = "JournalNr")
    protected Integer journalNr;
    @XmlElementRef(name = "LieferantName", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> lieferantName;
    // This follows the same null rule as journalNr: null means the element was absent, so callers
    // must not unbox the value without checking it first.
    @XmlElement(name = "LieferantNr")
    protected Integer lieferantNr;
    @XmlElementRef(name = "RechnungBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> rechnungBrutto;
    @XmlElementRef(name = "RechnungNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> rechnungNetto;
    @XmlElementRef(name = "RechnungUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> rechnungUst;
    @XmlElementRef(name = "SaldoVortragBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> saldoVortragBrutto;
    @XmlElementRef(name = "SaldoVortragNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> saldoVortragNetto;
    @XmlElementRef(name = "SaldoVortragUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> saldoVortragUst;
    @XmlElementRef(name = "SollBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> sollBrutto;
    @XmlElementRef(name = "SollNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> sollNetto;
    @XmlElementRef(name = "SollUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> sollUst;
    @XmlElementRef(name = "UstArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ustArt;
    // The value is carried as a Short, so it holds only -32768 to 32767. Unmarshalling a value
    // outside that range does not produce a usable Short.
    @XmlElementRef(name = "UstKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> ustKz;
    @XmlElementRef(name = "UstProzent", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> ustProzent;
    // This is a plain BigDecimal rather than a JAXBElement, so a nil value cannot be told apart
    // from an absent element. Both read as null.
    @XmlElement(name = "VstAbzugProzent")
    protected BigDecimal vstAbzugProzent;
    @XmlElementRef(name = "ZahlungBrutto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> zahlungBrutto;
    @XmlElementRef(name = "ZahlungNetto", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> zahlungNetto;
    @XmlElementRef(name = "ZahlungUst", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> zahlungUst;
    @XmlElementRef(name = "Zahlungsweg", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> zahlungsweg;

    /**
     * Gets the value of the anfangsstandBrutto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getAnfangsstandBrutto() {
	// Returns the wrapper as stored, not a copy. A null result means the element was absent, and
	// getValue() on a non-null wrapper may still return null when the element was nil.
	return anfangsstandBrutto;
    }

    /**
     * Sets the value of the anfangsstandBrutto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setAnfangsstandBrutto(JAXBElement<BigDecimal> value) {
	// Pass null to omit the element when marshalling. To send it as nil instead, pass a
	// JAXBElement whose value is null and whose nil flag is set.
	this.anfangsstandBrutto = value;
    }

    /**
     * Gets the value of the anfangsstandNetto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getAnfangsstandNetto() {
	return anfangsstandNetto;
    }

    /**
     * Sets the value of the anfangsstandNetto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setAnfangsstandNetto(JAXBElement<BigDecimal> value) {
	this.anfangsstandNetto = value;
    }

    /**
     * Gets the value of the anfangsstandUst property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getAnfangsstandUst() {
	return anfangsstandUst;
    }

    /**
     * Sets the value of the anfangsstandUst property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setAnfangsstandUst(JAXBElement<BigDecimal> value) {
	this.anfangsstandUst = value;
    }

    /**
     * Gets the value of the beleg property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     * 
     */
    public JAXBElement<String> getBeleg() {
	return beleg;
    }

    /**
     * Sets the value of the beleg property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String
     *              }{@code >}
     * 
     */
    public void setBeleg(JAXBElement<String> value) {
	this.beleg = value;
    }

    /**
     * Gets the value of the belegDatum property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getBelegDatum() {
	// A null result means the element was absent. The returned calendar is mutable and shared with
	// this bean, so changing it changes the bean.
	return belegDatum;
    }

    /**
     * Sets the value of the belegDatum property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setBelegDatum(XMLGregorianCalendar value) {
	// Pass null to leave the element out when marshalling. There is no way to send a nil value for
	// this field.
	this.belegDatum = value;
    }

    /**
     * Gets the value of the benutzer property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     * 
     */
    public JAXBElement<String> getBenutzer() {
	return benutzer;
    }

    /**
     * Sets the value of the benutzer property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String
     *              }{@code >}
     * 
     */
    public void setBenutzer(JAXBElement<String> value) {
	this.benutzer = value;
    }

    /**
     * Gets the value of the buchungsDatum property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getBuchungsDatum() {
	return buchungsDatum;
    }

    /**
     * Sets the value of the buchungsDatum property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setBuchungsDatum(XMLGregorianCalendar value) {
	this.buchungsDatum = value;
    }

    /**
     * Gets the value of the buchungsText property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     * 
     */
    public JAXBElement<String> getBuchungsText() {
	return buchungsText;
    }

    /**
     * Sets the value of the buchungsText property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String
     *              }{@code >}
     * 
     */
    public void setBuchungsText(JAXBElement<String> value) {
	this.buchungsText = value;
    }

    /**
     * Gets the value of the buchungsart property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     * 
     */
    public JAXBElement<String> getBuchungsart() {
	return buchungsart;
    }

    /**
     * Sets the value of the buchungsart property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String
     *              }{@code >}
     * 
     */
    public void setBuchungsart(JAXBElement<String> value) {
	this.buchungsart = value;
    }

    /**
     * Gets the value of the faelligkeitsDatum property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}
     *         {@link XMLGregorianCalendar }{@code >}
     * 
     */
    public JAXBElement<XMLGregorianCalendar> getFaelligkeitsDatum() {
	return faelligkeitsDatum;
    }

    /**
     * Sets the value of the faelligkeitsDatum property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link XMLGregorianCalendar }{@code >}
     * 
     */
    public void setFaelligkeitsDatum(JAXBElement<XMLGregorianCalendar> value) {
	this.faelligkeitsDatum = value;
    }

    /**
     * Gets the value of the habenBrutto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getHabenBrutto() {
	return habenBrutto;
    }

    /**
     * Sets the value of the habenBrutto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setHabenBrutto(JAXBElement<BigDecimal> value) {
	this.habenBrutto = value;
    }

    /**
     * Gets the value of the habenNetto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getHabenNetto() {
	return habenNetto;
    }

    /**
     * Sets the value of the habenNetto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setHabenNetto(JAXBElement<BigDecimal> value) {
	this.habenNetto = value;
    }

    /**
     * Gets the value of the habenUst property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getHabenUst() {
	return habenUst;
    }

    /**
     * Sets the value of the habenUst property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setHabenUst(JAXBElement<BigDecimal> value) {
	this.habenUst = value;
    }

    /**
     * Gets the value of the istBrutto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getIstBrutto() {
	return istBrutto;
    }

    /**
     * Sets the value of the istBrutto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setIstBrutto(JAXBElement<BigDecimal> value) {
	this.istBrutto = value;
    }

    /**
     * Gets the value of the istNetto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getIstNetto() {
	return istNetto;
    }

    /**
     * Sets the value of the istNetto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setIstNetto(JAXBElement<BigDecimal> value) {
	this.istNetto = value;
    }

    /**
     * Gets the value of the istUst property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getIstUst() {
	return istUst;
    }

    /**
     * Sets the value of the istUst property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setIstUst(JAXBElement<BigDecimal> value) {
	this.istUst = value;
    }

    /**
     * Gets the value of the journalNr property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getJournalNr() {
	// The result may be null when the element was absent. Do not unbox it without a null check.
	return journalNr;
    }

    /**
     * Sets the value of the journalNr property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setJournalNr(Integer value) {
	// Pass null to omit the element when marshalling.
	this.journalNr = value;
    }

    /**
     * Gets the value of the lieferantName property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     * 
     */
    public JAXBElement<String> getLieferantName() {
	return lieferantName;
    }

    /**
     * Sets the value of the lieferantName property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String
     *              }{@code >}
     * 
     */
    public void setLieferantName(JAXBElement<String> value) {
	this.lieferantName = value;
    }

    /**
     * Gets the value of the lieferantNr property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getLieferantNr() {
	return lieferantNr;
    }

    /**
     * Sets the value of the lieferantNr property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setLieferantNr(Integer value) {
	this.lieferantNr = value;
    }

    /**
     * Gets the value of the rechnungBrutto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getRechnungBrutto() {
	return rechnungBrutto;
    }

    /**
     * Sets the value of the rechnungBrutto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setRechnungBrutto(JAXBElement<BigDecimal> value) {
	this.rechnungBrutto = value;
    }

    /**
     * Gets the value of the rechnungNetto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getRechnungNetto() {
	return rechnungNetto;
    }

    /**
     * Sets the value of the rechnungNetto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setRechnungNetto(JAXBElement<BigDecimal> value) {
	this.rechnungNetto = value;
    }

    /**
     * Gets the value of the rechnungUst property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getRechnungUst() {
	return rechnungUst;
    }

    /**
     * Sets the value of the rechnungUst property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setRechnungUst(JAXBElement<BigDecimal> value) {
	this.rechnungUst = value;
    }

    /**
     * Gets the value of the saldoVortragBrutto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getSaldoVortragBrutto() {
	return saldoVortragBrutto;
    }

    /**
     * Sets the value of the saldoVortragBrutto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setSaldoVortragBrutto(JAXBElement<BigDecimal> value) {
	this.saldoVortragBrutto = value;
    }

    /**
     * Gets the value of the saldoVortragNetto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getSaldoVortragNetto() {
	return saldoVortragNetto;
    }

    /**
     * Sets the value of the saldoVortragNetto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setSaldoVortragNetto(JAXBElement<BigDecimal> value) {
	this.saldoVortragNetto = value;
    }

    /**
     * Gets the value of the saldoVortragUst property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getSaldoVortragUst() {
	return saldoVortragUst;
    }

    /**
     * Sets the value of the saldoVortragUst property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setSaldoVortragUst(JAXBElement<BigDecimal> value) {
	this.saldoVortragUst = value;
    }

    /**
     * Gets the value of the sollBrutto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getSollBrutto() {
	return sollBrutto;
    }

    /**
     * Sets the value of the sollBrutto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setSollBrutto(JAXBElement<BigDecimal> value) {
	this.sollBrutto = value;
    }

    /**
     * Gets the value of the sollNetto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getSollNetto() {
	return sollNetto;
    }

    /**
     * Sets the value of the sollNetto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setSollNetto(JAXBElement<BigDecimal> value) {
	this.sollNetto = value;
    }

    /**
     * Gets the value of the sollUst property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getSollUst() {
	return sollUst;
    }

    /**
     * Sets the value of the sollUst property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setSollUst(JAXBElement<BigDecimal> value) {
	this.sollUst = value;
    }

    /**
     * Gets the value of the ustArt property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     * 
     */
    public JAXBElement<String> getUstArt() {
	return ustArt;
    }

    /**
     * Sets the value of the ustArt property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String
     *              }{@code >}
     * 
     */
    public void setUstArt(JAXBElement<String> value) {
	this.ustArt = value;
    }

    /**
     * Gets the value of the ustKz property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link Short
     *         }{@code >}
     * 
     */
    public JAXBElement<Short> getUstKz() {
	// Returns the wrapper as stored, so getValue() may return null when the element was nil.
	return ustKz;
    }

    /**
     * Sets the value of the ustKz property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Short
     *              }{@code >}
     * 
     */
    public void setUstKz(JAXBElement<Short> value) {
	this.ustKz = value;
    }

    /**
     * Gets the value of the ustProzent property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getUstProzent() {
	return ustProzent;
    }

    /**
     * Sets the value of the ustProzent property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setUstProzent(JAXBElement<BigDecimal> value) {
	this.ustProzent = value;
    }

    /**
     * Gets the value of the vstAbzugProzent property.
     * 
     * @return possible object is {@link BigDecimal }
     * 
     */
    public BigDecimal getVstAbzugProzent() {
	// The result is null whenever the element was absent or nil, since this field cannot keep the
	// two apart.
	return vstAbzugProzent;
    }

    /**
     * Sets the value of the vstAbzugProzent property.
     * 
     * @param value allowed object is {@link BigDecimal }
     * 
     */
    public void setVstAbzugProzent(BigDecimal value) {
	// Pass null to omit the element. A nil value cannot be sent for this field.
	this.vstAbzugProzent = value;
    }

    /**
     * Gets the value of the zahlungBrutto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getZahlungBrutto() {
	return zahlungBrutto;
    }

    /**
     * Sets the value of the zahlungBrutto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setZahlungBrutto(JAXBElement<BigDecimal> value) {
	this.zahlungBrutto = value;
    }

    /**
     * Gets the value of the zahlungNetto property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getZahlungNetto() {
	return zahlungNetto;
    }

    /**
     * Sets the value of the zahlungNetto property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setZahlungNetto(JAXBElement<BigDecimal> value) {
	this.zahlungNetto = value;
    }

    /**
     * Gets the value of the zahlungUst property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getZahlungUst() {
	return zahlungUst;
    }

    /**
     * Sets the value of the zahlungUst property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}
     *              {@link BigDecimal }{@code >}
     * 
     */
    public void setZahlungUst(JAXBElement<BigDecimal> value) {
	this.zahlungUst = value;
    }

    /**
     * Gets the value of the zahlungsweg property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String
     *         }{@code >}
     * 
     */
    public JAXBElement<String> getZahlungsweg() {
	return zahlungsweg;
    }

    /**
     * Sets the value of the zahlungsweg property.
     * 
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String
     *              }{@code >}
     * 
     */
    public void setZahlungsweg(JAXBElement<String> value) {
	this.zahlungsweg = value;
    }

}
