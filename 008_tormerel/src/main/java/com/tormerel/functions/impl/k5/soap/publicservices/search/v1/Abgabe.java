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
 * Java class for Abgabe complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Abgabe">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AbgabeNr" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="AbgabeNrFolge" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="AbgabenBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Abrechnungskennziffer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Anzahl" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="GrabDetails" type="{http://www.k-5.at/publicservices/search}Grab" minOccurs="0"/>
 *         &lt;element name="GrundsteuerDetails" type="{http://www.k-5.at/publicservices/search}Grundsteuer" minOccurs="0"/>
 *         &lt;element name="TarifBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abgabe", propOrder = {
    "abgabeNr",
    "abgabeNrFolge",
    "abgabenBezeichnung",
    "abrechnungskennziffer",
    "anzahl",
    "grabDetails",
    "grundsteuerDetails",
    "tarifBezeichnung"
})
@XmlSeeAlso({
    // XmlSeeAlso makes the context know the subtype so an xsi:type in the message can bind to it.
    Abgabe1.class
})
public class Abgabe {

    // Short matches xs:short; values outside the range from -32768 to 32767 cannot be represented.
    @XmlElement(name = "AbgabeNr")
    protected Short abgabeNr;
    @XmlElement(name = "AbgabeNrFolge")
    protected Short abgabeNrFolge;
    // JAXBElement wrappers distinguish an absent element from a nil one; check the wrapper for
    // null before getValue.
    @XmlElementRef(name = "AbgabenBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abgabenBezeichnung;
    @XmlElementRef(name = "Abrechnungskennziffer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abrechnungskennziffer;
    // BigDecimal keeps the decimal scale exactly; use compareTo for numeric equality.
    @XmlElement(name = "Anzahl")
    protected BigDecimal anzahl;
    // The details elements are typed Grab and Grundsteuer here; the variant types use Grab_01_09
    // instead.
    @XmlElementRef(name = "GrabDetails", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Grab> grabDetails;
    @XmlElementRef(name = "GrundsteuerDetails", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Grundsteuer> grundsteuerDetails;
    @XmlElementRef(name = "TarifBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tarifBezeichnung;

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
        // Returns null when Anzahl was absent.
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
     * Gets the value of the grabDetails property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Grab }{@code >}
     *
     */
    public JAXBElement<Grab> getGrabDetails() {
        // Null means no GrabDetails element was present.
        return grabDetails;
    }

    /**
     * Sets the value of the grabDetails property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Grab }{@code >}
     *
     */
    public void setGrabDetails(JAXBElement<Grab> value) {
        this.grabDetails = value;
    }

    /**
     * Gets the value of the grundsteuerDetails property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Grundsteuer }{@code >}
     *
     */
    public JAXBElement<Grundsteuer> getGrundsteuerDetails() {
        // Null means no GrundsteuerDetails element was present.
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

}
