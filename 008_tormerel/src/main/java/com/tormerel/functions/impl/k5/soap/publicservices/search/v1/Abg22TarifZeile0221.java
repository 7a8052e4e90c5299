package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>
 * Java class for Abg22TarifZeile_02_21 complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Abg22TarifZeile_02_21">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Anzahl" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="BezeichnungMehrzweckfeld" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BezeichnungSuchfeld" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="LfdNr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="MengenEinheit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ReferenzInfo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TarifBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TarifNummer" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Wert" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abg22TarifZeile_02_21", propOrder = {
    "anzahl",
    "bezeichnungMehrzweckfeld",
    "bezeichnungSuchfeld",
    "lfdNr",
    "mengenEinheit",
    "referenzInfo",
    "tarifBezeichnung",
    "tarifNummer",
    "wert"
})
public class Abg22TarifZeile0221 {

    // XmlAccessType.FIELD binds these fields directly, so renaming one changes nothing in XML, but
    // the propOrder entries must match the field names or binding fails.
    @XmlElement(name = "Anzahl")
    protected BigDecimal anzahl;
    // Optional strings use JAXBElement so that an absent element (null field) can be told apart
    // from an element sent as nil; callers must check the wrapper for null before calling
    // getValue.
    @XmlElementRef(name = "BezeichnungMehrzweckfeld", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnungMehrzweckfeld;
    @XmlElementRef(name = "BezeichnungSuchfeld", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnungSuchfeld;
    // Numeric elements are plain wrapper types; null means the element was absent, so unboxing
    // without a check throws.
    @XmlElement(name = "LfdNr")
    protected Integer lfdNr;
    @XmlElementRef(name = "MengenEinheit", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> mengenEinheit;
    @XmlElementRef(name = "ReferenzInfo", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> referenzInfo;
    @XmlElementRef(name = "TarifBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tarifBezeichnung;
    // TarifNummer is an xs:int here, unlike the short tariff number in Abgabe_01_09.
    @XmlElement(name = "TarifNummer")
    protected Integer tarifNummer;
    // Anzahl and Wert are BigDecimal to keep the exact decimal scale from the XML; compare with
    // compareTo, because equals also compares scale, so 1.0 and 1.00 differ.
    @XmlElement(name = "Wert")
    protected BigDecimal wert;

    /**
     * Gets the value of the anzahl property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getAnzahl() {
        // Returns null when Anzahl was not in the message.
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
     * Gets the value of the bezeichnungMehrzweckfeld property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getBezeichnungMehrzweckfeld() {
        // The wrapper itself is null when the element was absent.
        return bezeichnungMehrzweckfeld;
    }

    /**
     * Sets the value of the bezeichnungMehrzweckfeld property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setBezeichnungMehrzweckfeld(JAXBElement<String> value) {
        this.bezeichnungMehrzweckfeld = value;
    }

    /**
     * Gets the value of the bezeichnungSuchfeld property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getBezeichnungSuchfeld() {
        return bezeichnungSuchfeld;
    }

    /**
     * Sets the value of the bezeichnungSuchfeld property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setBezeichnungSuchfeld(JAXBElement<String> value) {
        this.bezeichnungSuchfeld = value;
    }

    /**
     * Gets the value of the lfdNr property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getLfdNr() {
        // Returns null when LfdNr was absent.
        return lfdNr;
    }

    /**
     * Sets the value of the lfdNr property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setLfdNr(Integer value) {
        this.lfdNr = value;
    }

    /**
     * Gets the value of the mengenEinheit property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getMengenEinheit() {
        return mengenEinheit;
    }

    /**
     * Sets the value of the mengenEinheit property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setMengenEinheit(JAXBElement<String> value) {
        this.mengenEinheit = value;
    }

    /**
     * Gets the value of the referenzInfo property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getReferenzInfo() {
        return referenzInfo;
    }

    /**
     * Sets the value of the referenzInfo property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setReferenzInfo(JAXBElement<String> value) {
        this.referenzInfo = value;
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
     * @return possible object is {@link Integer }
     *
     */
    public Integer getTarifNummer() {
        // Returns null when TarifNummer was absent.
        return tarifNummer;
    }

    /**
     * Sets the value of the tarifNummer property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setTarifNummer(Integer value) {
        this.tarifNummer = value;
    }

    /**
     * Gets the value of the wert property.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getWert() {
        // Returns null when Wert was absent.
        return wert;
    }

    /**
     * Sets the value of the wert property.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setWert(BigDecimal value) {
        this.wert = value;
    }

}
