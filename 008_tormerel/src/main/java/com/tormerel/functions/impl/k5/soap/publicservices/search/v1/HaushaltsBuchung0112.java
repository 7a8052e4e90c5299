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
 * <p>
 * Java class for HaushaltsBuchung_01_12 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 *
 * <pre>
 * &lt;complexType name="HaushaltsBuchung_01_12">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AnfangsstandBrutto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="AnfangsstandNetto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="AnfangsstandUst" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="Beleg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BelegDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="Benutzer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BuchungsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="BuchungsText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Buchungsart" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FaelligkeitsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="HabenBrutto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="HabenNetto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="HabenUst" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="IstBrutto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="IstNetto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="IstUst" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="JournalNr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="LieferantName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LieferantNr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="SollBrutto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="SollNetto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="SollUst" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="UstArt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UstKz" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="UstProzent" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="VstAbzugProzent" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="Zahlungsweg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
         name = "HaushaltsBuchung_01_12",
         propOrder = {
                 "anfangsstandBrutto",
                 "anfangsstandNetto",
                 "anfangsstandUst",
                 "beleg",
                 "belegDatum",
                 "benutzer",
                 "buchungsDatum",
                 "buchungsText",
                 "buchungsart",
                 "faelligkeitsDatum",
                 "habenBrutto",
                 "habenNetto",
                 "habenUst",
                 "istBrutto",
                 "istNetto",
                 "istUst",
                 "journalNr",
                 "lieferantName",
                 "lieferantNr",
                 "sollBrutto",
                 "sollNetto",
                 "sollUst",
                 "ustArt",
                 "ustKz",
                 "ustProzent",
                 "vstAbzugProzent",
                 "zahlungsweg"
         }
)
public class HaushaltsBuchung0112 {

    // Each entry in propOrder must match a field name below. The order fixes the element sequence
    // on marshalling and must match the sequence in the schema, so add new fields both here and
    // there.
    @XmlElement(
                name = "AnfangsstandBrutto"
    )
    protected BigDecimal anfangsstandBrutto;
    @XmlElement(
                name = "AnfangsstandNetto"
    )
    protected BigDecimal anfangsstandNetto;
    @XmlElement(
                name = "AnfangsstandUst"
    )
    protected BigDecimal anfangsstandUst;
    // Fields marked with @XmlElementRef are JAXBElement wrappers. A null field drops the element,
    // while a wrapper with isNil() true writes it as nil. Each one needs an @XmlElementDecl with
    // the same name and namespace.
    @XmlElementRef(
                   name = "Beleg",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> beleg;
    @XmlElement(
                name = "BelegDatum"
    )
    @XmlSchemaType(
                   name = "dateTime"
    )
    protected XMLGregorianCalendar belegDatum;
    @XmlElementRef(
                   name = "Benutzer",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> benutzer;
    @XmlElement(
                name = "BuchungsDatum"
    )
    @XmlSchemaType(
                   name = "dateTime"
    )
    protected XMLGregorianCalendar buchungsDatum;
    @XmlElementRef(
                   name = "BuchungsText",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> buchungsText;
    @XmlElementRef(
                   name = "Buchungsart",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> buchungsart;
    // FaelligkeitsDatum is a JAXBElement<XMLGregorianCalendar> only in this type, so it can be
    // nil. In HaushaltEingangsRechnung0112 it is a plain calendar.
    @XmlElementRef(
                   name = "FaelligkeitsDatum",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<XMLGregorianCalendar> faelligkeitsDatum;
    // The Haben and Ist amounts are wrapped in JAXBElement, but the Soll amounts further down are
    // plain BigDecimal. Read the two groups differently, and unwrap before any arithmetic.
    @XmlElementRef(
                   name = "HabenBrutto",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> habenBrutto;
    @XmlElementRef(
                   name = "HabenNetto",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> habenNetto;
    @XmlElementRef(
                   name = "HabenUst",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> habenUst;
    @XmlElementRef(
                   name = "IstBrutto",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> istBrutto;
    @XmlElementRef(
                   name = "IstNetto",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> istNetto;
    @XmlElementRef(
                   name = "IstUst",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> istUst;
    // JournalNr and LieferantNr are Integer fields. Null means omitted, so unboxing without a null
    // check throws a NullPointerException.
    @XmlElement(
                name = "JournalNr"
    )
    protected Integer journalNr;
    @XmlElementRef(
                   name = "LieferantName",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> lieferantName;
    @XmlElement(
                name = "LieferantNr"
    )
    protected Integer lieferantNr;
    // Here the Soll amounts are plain fields with no nil state, unlike the wrapped Haben and Ist
    // amounts above.
    @XmlElement(
                name = "SollBrutto"
    )
    protected BigDecimal sollBrutto;
    @XmlElement(
                name = "SollNetto"
    )
    protected BigDecimal sollNetto;
    @XmlElement(
                name = "SollUst"
    )
    protected BigDecimal sollUst;
    @XmlElementRef(
                   name = "UstArt",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> ustArt;
    // UstKz maps xs:short, so its value must fit in -32768..32767. It is wrapped and may be nil.
    @XmlElementRef(
                   name = "UstKz",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<Short> ustKz;
    @XmlElementRef(
                   name = "UstProzent",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> ustProzent;
    // VstAbzugProzent is a plain BigDecimal in this type but a JAXBElement in
    // HaushaltEingangsRechnung0112. Code shared between the two types cannot treat it the same
    // way.
    @XmlElement(
                name = "VstAbzugProzent"
    )
    protected BigDecimal vstAbzugProzent;
    @XmlElementRef(
                   name = "Zahlungsweg",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> zahlungsweg;

    /**
     * Gets the value of the anfangsstandBrutto property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandBrutto() {

        return anfangsstandBrutto;
    }

    /**
     * Sets the value of the anfangsstandBrutto property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setAnfangsstandBrutto(BigDecimal value) {

        this.anfangsstandBrutto = value;
    }

    /**
     * Gets the value of the anfangsstandNetto property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandNetto() {

        return anfangsstandNetto;
    }

    /**
     * Sets the value of the anfangsstandNetto property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setAnfangsstandNetto(BigDecimal value) {

        this.anfangsstandNetto = value;
    }

    /**
     * Gets the value of the anfangsstandUst property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandUst() {

        return anfangsstandUst;
    }

    /**
     * Sets the value of the anfangsstandUst property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setAnfangsstandUst(BigDecimal value) {

        this.anfangsstandUst = value;
    }

    /**
     * Gets the value of the beleg property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getBeleg() {

        return beleg;
    }

    /**
     * Sets the value of the beleg property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setBeleg(JAXBElement<String> value) {

        this.beleg = value;
    }

    /**
     * Gets the value of the belegDatum property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getBelegDatum() {

        return belegDatum;
    }

    /**
     * Sets the value of the belegDatum property.
     *
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     */
    public void setBelegDatum(XMLGregorianCalendar value) {

        this.belegDatum = value;
    }

    /**
     * Gets the value of the benutzer property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getBenutzer() {

        return benutzer;
    }

    /**
     * Sets the value of the benutzer property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setBenutzer(JAXBElement<String> value) {

        this.benutzer = value;
    }

    /**
     * Gets the value of the buchungsDatum property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getBuchungsDatum() {

        return buchungsDatum;
    }

    /**
     * Sets the value of the buchungsDatum property.
     *
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     */
    public void setBuchungsDatum(XMLGregorianCalendar value) {

        this.buchungsDatum = value;
    }

    /**
     * Gets the value of the buchungsText property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getBuchungsText() {

        return buchungsText;
    }

    /**
     * Sets the value of the buchungsText property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setBuchungsText(JAXBElement<String> value) {

        this.buchungsText = value;
    }

    /**
     * Gets the value of the buchungsart property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getBuchungsart() {

        return buchungsart;
    }

    /**
     * Sets the value of the buchungsart property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setBuchungsart(JAXBElement<String> value) {

        this.buchungsart = value;
    }

    /**
     * Gets the value of the faelligkeitsDatum property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar
     *         }
     */
    public JAXBElement<XMLGregorianCalendar> getFaelligkeitsDatum() {

        // Null means FaelligkeitsDatum was absent. Otherwise the calendar is in getValue(), which
        // is null when the element is nil.
        return faelligkeitsDatum;
    }

    /**
     * Sets the value of the faelligkeitsDatum property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar
     *            }
     */
    public void setFaelligkeitsDatum(JAXBElement<XMLGregorianCalendar> value) {

        this.faelligkeitsDatum = value;
    }

    /**
     * Gets the value of the habenBrutto property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getHabenBrutto() {

        // Null means HabenBrutto was absent. Otherwise getValue() holds the amount, and it is null
        // when the element is nil.
        return habenBrutto;
    }

    /**
     * Sets the value of the habenBrutto property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setHabenBrutto(JAXBElement<BigDecimal> value) {

        this.habenBrutto = value;
    }

    /**
     * Gets the value of the habenNetto property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getHabenNetto() {

        return habenNetto;
    }

    /**
     * Sets the value of the habenNetto property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setHabenNetto(JAXBElement<BigDecimal> value) {

        this.habenNetto = value;
    }

    /**
     * Gets the value of the habenUst property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getHabenUst() {

        return habenUst;
    }

    /**
     * Sets the value of the habenUst property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setHabenUst(JAXBElement<BigDecimal> value) {

        this.habenUst = value;
    }

    /**
     * Gets the value of the istBrutto property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getIstBrutto() {

        return istBrutto;
    }

    /**
     * Sets the value of the istBrutto property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setIstBrutto(JAXBElement<BigDecimal> value) {

        this.istBrutto = value;
    }

    /**
     * Gets the value of the istNetto property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getIstNetto() {

        return istNetto;
    }

    /**
     * Sets the value of the istNetto property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setIstNetto(JAXBElement<BigDecimal> value) {

        this.istNetto = value;
    }

    /**
     * Gets the value of the istUst property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getIstUst() {

        return istUst;
    }

    /**
     * Sets the value of the istUst property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setIstUst(JAXBElement<BigDecimal> value) {

        this.istUst = value;
    }

    /**
     * Gets the value of the journalNr property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getJournalNr() {

        return journalNr;
    }

    /**
     * Sets the value of the journalNr property.
     *
     * @param value
     *            allowed object is {@link Integer }
     */
    public void setJournalNr(Integer value) {

        this.journalNr = value;
    }

    /**
     * Gets the value of the lieferantName property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getLieferantName() {

        return lieferantName;
    }

    /**
     * Sets the value of the lieferantName property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setLieferantName(JAXBElement<String> value) {

        this.lieferantName = value;
    }

    /**
     * Gets the value of the lieferantNr property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getLieferantNr() {

        return lieferantNr;
    }

    /**
     * Sets the value of the lieferantNr property.
     *
     * @param value
     *            allowed object is {@link Integer }
     */
    public void setLieferantNr(Integer value) {

        this.lieferantNr = value;
    }

    /**
     * Gets the value of the sollBrutto property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getSollBrutto() {

        return sollBrutto;
    }

    /**
     * Sets the value of the sollBrutto property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setSollBrutto(BigDecimal value) {

        this.sollBrutto = value;
    }

    /**
     * Gets the value of the sollNetto property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getSollNetto() {

        return sollNetto;
    }

    /**
     * Sets the value of the sollNetto property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setSollNetto(BigDecimal value) {

        this.sollNetto = value;
    }

    /**
     * Gets the value of the sollUst property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getSollUst() {

        return sollUst;
    }

    /**
     * Sets the value of the sollUst property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setSollUst(BigDecimal value) {

        this.sollUst = value;
    }

    /**
     * Gets the value of the ustArt property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getUstArt() {

        return ustArt;
    }

    /**
     * Sets the value of the ustArt property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setUstArt(JAXBElement<String> value) {

        this.ustArt = value;
    }

    /**
     * Gets the value of the ustKz property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Short }
     */
    public JAXBElement<Short> getUstKz() {

        return ustKz;
    }

    /**
     * Sets the value of the ustKz property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Short }
     */
    public void setUstKz(JAXBElement<Short> value) {

        this.ustKz = value;
    }

    /**
     * Gets the value of the ustProzent property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getUstProzent() {

        return ustProzent;
    }

    /**
     * Sets the value of the ustProzent property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setUstProzent(JAXBElement<BigDecimal> value) {

        this.ustProzent = value;
    }

    /**
     * Gets the value of the vstAbzugProzent property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getVstAbzugProzent() {

        // This getter returns the bare BigDecimal, not a wrapper. Null means the element was
        // omitted.
        return vstAbzugProzent;
    }

    /**
     * Sets the value of the vstAbzugProzent property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setVstAbzugProzent(BigDecimal value) {

        this.vstAbzugProzent = value;
    }

    /**
     * Gets the value of the zahlungsweg property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getZahlungsweg() {

        return zahlungsweg;
    }

    /**
     * Sets the value of the zahlungsweg property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setZahlungsweg(JAXBElement<String> value) {

        this.zahlungsweg = value;
    }

}
