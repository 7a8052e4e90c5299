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
 * Java class for HaushaltBestellung_01_12 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 *
 * <pre>
 * &lt;complexType name="HaushaltBestellung_01_12">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Beleg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BelegDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="BestellJahr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Betrag" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="Fuer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GesamtBetrag" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="LieferantName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LieferantNr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Offen" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="PositionsText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
         name = "HaushaltBestellung_01_12",
         propOrder = {
                 "beleg",
                 "belegDatum",
                 "bestellJahr",
                 "betrag",
                 "fuer",
                 "gesamtBetrag",
                 "lieferantName",
                 "lieferantNr",
                 "offen",
                 "positionsText"
         }
)
public class HaushaltBestellung0112 {

    // Fields annotated with @XmlElementRef are typed as JAXBElement rather than as the bare value.
    // A null field means the element is left out on marshalling. A JAXBElement whose isNil() is
    // true is written as an empty element with xsi:nil. Callers must unwrap it with getValue(),
    // which can be null.
    @XmlElementRef(
                   name = "Beleg",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> beleg;
    // A plain @XmlElement field has no nil state: null simply omits BelegDatum. The dateTime value
    // may carry no timezone (FIELD_UNDEFINED), so convert with care before comparing it to local
    // dates.
    @XmlElement(
                name = "BelegDatum"
    )
    @XmlSchemaType(
                   name = "dateTime"
    )
    protected XMLGregorianCalendar belegDatum;
    // This is an Integer, not an int, so that null can stand for an omitted BestellJahr. Unboxing
    // it without a null check throws a NullPointerException.
    @XmlElement(
                name = "BestellJahr"
    )
    protected Integer bestellJahr;
    // BigDecimal keeps the scale it was sent with, so 10.0 and 10.00 differ under equals() but are
    // the same under compareTo(). Compare amounts with compareTo().
    @XmlElement(
                name = "Betrag"
    )
    protected BigDecimal betrag;
    @XmlElementRef(
                   name = "Fuer",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> fuer;
    @XmlElement(
                name = "GesamtBetrag"
    )
    protected BigDecimal gesamtBetrag;
    @XmlElementRef(
                   name = "LieferantName",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> lieferantName;
    // In this type LieferantNr is a JAXBElement<Integer>, while HaushaltEingangsRechnung0112 and
    // HaushaltsBuchung0112 hold it as a plain Integer. Code that maps between these types must
    // unwrap it here.
    @XmlElementRef(
                   name = "LieferantNr",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<Integer> lieferantNr;
    @XmlElement(
                name = "Offen"
    )
    protected BigDecimal offen;
    @XmlElementRef(
                   name = "PositionsText",
                   namespace = "http://www.k-5.at/publicservices/search",
                   type = JAXBElement.class,
                   required = false
    )
    protected JAXBElement<String> positionsText;

    /**
     * Gets the value of the beleg property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getBeleg() {

        // Returns the stored wrapper itself. A null result means Beleg was absent, which is
        // different from a present but nil element.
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
     * Gets the value of the bestellJahr property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getBestellJahr() {

        return bestellJahr;
    }

    /**
     * Sets the value of the bestellJahr property.
     *
     * @param value
     *            allowed object is {@link Integer }
     */
    public void setBestellJahr(Integer value) {

        this.bestellJahr = value;
    }

    /**
     * Gets the value of the betrag property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getBetrag() {

        return betrag;
    }

    /**
     * Sets the value of the betrag property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setBetrag(BigDecimal value) {

        this.betrag = value;
    }

    /**
     * Gets the value of the fuer property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }
     */
    public JAXBElement<String> getFuer() {

        return fuer;
    }

    /**
     * Sets the value of the fuer property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String
     *            }
     */
    public void setFuer(JAXBElement<String> value) {

        this.fuer = value;
    }

    /**
     * Gets the value of the gesamtBetrag property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getGesamtBetrag() {

        return gesamtBetrag;
    }

    /**
     * Sets the value of the gesamtBetrag property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setGesamtBetrag(BigDecimal value) {

        this.gesamtBetrag = value;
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
     * @return possible object is {@link JAXBElement }{@code <}{@link Integer }
     */
    public JAXBElement<Integer> getLieferantNr() {

        // Null means LieferantNr was absent. Otherwise read getValue(), which is null when the
        // element was sent as nil.
        return lieferantNr;
    }

    /**
     * Sets the value of the lieferantNr property.
     *
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Integer
     *            }
     */
    public void setLieferantNr(JAXBElement<Integer> value) {

        this.lieferantNr = value;
    }

    /**
     * Gets the value of the offen property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getOffen() {

        return offen;
    }

    /**
     * Sets the value of the offen property.
     *
     * @param value
     *            allowed object is {@link BigDecimal }
     */
    public void setOffen(BigDecimal value) {

        this.offen = value;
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

}
