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
 * Java class for HaushaltEingangsRechnung_01_12 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 *
 * <pre>
 * &lt;complexType name="HaushaltEingangsRechnung_01_12">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Beleg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BelegDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="BuchungsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="FaelligkeitsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="Gesamt" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="LieferantName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LieferantNr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="PositionsText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RechnungsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="RechnungsNr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SollBrutto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="SollNetto" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="SollUst" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="UstArt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UstKz" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="UstProzent" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="VstAbzugProzent" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
         name = "HaushaltEingangsRechnung_01_12",
         propOrder = {
                 "beleg",
                 "belegDatum",
                 "buchungsDatum",
                 "faelligkeitsDatum",
                 "gesamt",
                 "lieferantName",
                 "lieferantNr",
                 "positionsText",
                 "rechnungsDatum",
                 "rechnungsNr",
                 "sollBrutto",
                 "sollNetto",
                 "sollUst",
                 "ustArt",
                 "ustKz",
                 "ustProzent",
                 "vstAbzugProzent"
         }
)
public class HaushaltEingangsRechnung0112 {

    // Optional strings here are JAXBElement wrappers, so absent (null field) and explicit nil
    // (isNil() true) stay distinct on both read and write. This wrapper also needs a matching
    // @XmlElementDecl in this namespace.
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
    // BuchungsDatum, FaelligkeitsDatum and RechnungsDatum are plain XMLGregorianCalendar fields
    // here, so they have no nil state: null just omits them. In HaushaltsBuchung0112,
    // FaelligkeitsDatum is wrapped in a JAXBElement instead.
    @XmlElement(
                name = "BuchungsDatum"
    )
    @XmlSchemaType(
                   name = "dateTime"
    )
    protected XMLGregorianCalendar buchungsDatum;
    @XmlElement(
                name = "FaelligkeitsDatum"
    )
    @XmlSchemaType(
                   name = "dateTime"
    )
    protected XMLGregorianCalendar faelligkeitsDatum;
    // Compare Gesamt with compareTo(): a decimal value of 5.0 is not equals() to 5.00.
    @XmlElement(
                name = "Gesamt"
    )
    protected BigDecimal gesamt;
    @XmlElementRef(
                   name = "LieferantName",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> lieferantName;
    // Unlike HaushaltBestellung0112, LieferantNr here is a bare Integer, so null only means
    // omitted and a nil element cannot be expressed.
    @XmlElement(
                name = "LieferantNr"
    )
    protected Integer lieferantNr;
    @XmlElementRef(
                   name = "PositionsText",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> positionsText;
    @XmlElement(
                name = "RechnungsDatum"
    )
    @XmlSchemaType(
                   name = "dateTime"
    )
    protected XMLGregorianCalendar rechnungsDatum;
    @XmlElementRef(
                   name = "RechnungsNr",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> rechnungsNr;
    // SollBrutto, SollNetto and SollUst are plain BigDecimal fields. Null omits each one. Nothing
    // in this class keeps them consistent with each other, so any arithmetic between them has to
    // handle null first.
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
    // UstKz maps xs:short to Short inside a JAXBElement. Its values must fit in the range
    // -32768..32767, and getValue() may be null when the element is nil.
    @XmlElementRef(
                   name = "UstKz",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<Short> ustKz;
    // UstProzent and VstAbzugProzent are wrapped here, while HaushaltsBuchung0112 keeps
    // VstAbzugProzent as a plain BigDecimal. Mapping code must unwrap here but not there.
    @XmlElementRef(
                   name = "UstProzent",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> ustProzent;
    @XmlElementRef(
                   name = "VstAbzugProzent",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<BigDecimal> vstAbzugProzent;

    /**
     * Gets the value of the beleg property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getBeleg() {

        // Returns the wrapper as stored, with no copy made by this class. Null means Beleg was
        // absent.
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
     * Gets the value of the faelligkeitsDatum property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getFaelligkeitsDatum() {

        return faelligkeitsDatum;
    }

    /**
     * Sets the value of the faelligkeitsDatum property.
     *
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     */
    public void setFaelligkeitsDatum(XMLGregorianCalendar value) {

        this.faelligkeitsDatum = value;
    }

    /**
     * Gets the value of the gesamt property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getGesamt() {

        return gesamt;
    }

    /**
     * Sets the value of the gesamt property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setGesamt(BigDecimal value) {

        this.gesamt = value;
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
     * Gets the value of the positionsText property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getPositionsText() {

        return positionsText;
    }

    /**
     * Sets the value of the positionsText property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setPositionsText(JAXBElement<String> value) {

        this.positionsText = value;
    }

    /**
     * Gets the value of the rechnungsDatum property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getRechnungsDatum() {

        return rechnungsDatum;
    }

    /**
     * Sets the value of the rechnungsDatum property.
     *
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     */
    public void setRechnungsDatum(XMLGregorianCalendar value) {

        this.rechnungsDatum = value;
    }

    /**
     * Gets the value of the rechnungsNr property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getRechnungsNr() {

        return rechnungsNr;
    }

    /**
     * Sets the value of the rechnungsNr property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setRechnungsNr(JAXBElement<String> value) {

        this.rechnungsNr = value;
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

        // Null means UstKz was absent. Otherwise the Short is in getValue(), which is null when
        // the element is nil.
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

        // Null means UstProzent was absent. Otherwise the BigDecimal is in getValue(), which is
        // null when the element is nil.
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
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal
     *         }
     */
    public JAXBElement<BigDecimal> getVstAbzugProzent() {

        return vstAbzugProzent;
    }

    /**
     * Sets the value of the vstAbzugProzent property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal
     *            }
     */
    public void setVstAbzugProzent(JAXBElement<BigDecimal> value) {

        this.vstAbzugProzent = value;
    }

}
