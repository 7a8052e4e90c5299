package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java class for Adresse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Adresse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AdrCd" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="AdrSubCd" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="HausNummer" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="NtzLfdNr" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="NutzungsEinheit" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="OrientierungsNr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Ortsbezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Plz" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="RestAdresse" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="StaatKz" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="StaatKzISO2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Strasse" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Adresse", propOrder = {
    "adrCd",
    "adrSubCd",
    "hausNummer",
    "ntzLfdNr",
    "nutzungsEinheit",
    "orientierungsNr",
    "ortsbezeichnung",
    "plz",
    "restAdresse",
    "staatKz",
    "staatKzISO2",
    "strasse"
})
@XmlSeeAlso({
    // Listing Adresse_01_09 lets JAXB bind the derived types when the data arrives through an
    // Adresse reference.
    Adresse0109 .class
})
public class Adresse {

    // Each field is a JAXBElement, so absent (null field) and nil (null value) elements are kept
    // apart. The field order must match propOrder, which sets the XML element order.
    @XmlElementRef(name = "AdrCd", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> adrCd;
    // AdrSubCd is an xs:short, so only -32768..32767 fit.
    @XmlElementRef(name = "AdrSubCd", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> adrSubCd;
    // HausNummer is an xs:int, boxed so that absence is not mistaken for 0.
    @XmlElementRef(name = "HausNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> hausNummer;
    @XmlElementRef(name = "NtzLfdNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> ntzLfdNr;
    @XmlElementRef(name = "NutzungsEinheit", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nutzungsEinheit;
    // OrientierungsNr is also an xs:int held apart from HausNummer. Both are optional and
    // independent.
    @XmlElementRef(name = "OrientierungsNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> orientierungsNr;
    @XmlElementRef(name = "Ortsbezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ortsbezeichnung;
    @XmlElementRef(name = "Plz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> plz;
    @XmlElementRef(name = "RestAdresse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> restAdresse;
    @XmlElementRef(name = "StaatKz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> staatKz;
    // StaatKzISO2 and StaatKz are separate optional strings. Neither is derived from the other
    // here.
    @XmlElementRef(name = "StaatKzISO2", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> staatKzISO2;
    @XmlElementRef(name = "Strasse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> strasse;

    /**
     * Gets the value of the adrCd property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public JAXBElement<BigDecimal> getAdrCd() {
        // AdrCd is an xs:decimal kept as BigDecimal, so no precision is lost. Null means the
        // element was absent.
        return adrCd;
    }

    /**
     * Sets the value of the adrCd property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public void setAdrCd(JAXBElement<BigDecimal> value) {
        // Null omits AdrCd. A wrapper with a null value marshals it as nil.
        this.adrCd = value;
    }

    /**
     * Gets the value of the adrSubCd property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public JAXBElement<Short> getAdrSubCd() {
        return adrSubCd;
    }

    /**
     * Sets the value of the adrSubCd property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public void setAdrSubCd(JAXBElement<Short> value) {
        this.adrSubCd = value;
    }

    /**
     * Gets the value of the hausNummer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getHausNummer() {
        // Null means absent. A non-null wrapper may still carry a null value when nil.
        return hausNummer;
    }

    /**
     * Sets the value of the hausNummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setHausNummer(JAXBElement<Integer> value) {
        this.hausNummer = value;
    }

    /**
     * Gets the value of the ntzLfdNr property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public JAXBElement<Short> getNtzLfdNr() {
        return ntzLfdNr;
    }

    /**
     * Sets the value of the ntzLfdNr property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public void setNtzLfdNr(JAXBElement<Short> value) {
        this.ntzLfdNr = value;
    }

    /**
     * Gets the value of the nutzungsEinheit property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getNutzungsEinheit() {
        return nutzungsEinheit;
    }

    /**
     * Sets the value of the nutzungsEinheit property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setNutzungsEinheit(JAXBElement<String> value) {
        this.nutzungsEinheit = value;
    }

    /**
     * Gets the value of the orientierungsNr property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getOrientierungsNr() {
        return orientierungsNr;
    }

    /**
     * Sets the value of the orientierungsNr property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setOrientierungsNr(JAXBElement<Integer> value) {
        this.orientierungsNr = value;
    }

    /**
     * Gets the value of the ortsbezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getOrtsbezeichnung() {
        return ortsbezeichnung;
    }

    /**
     * Sets the value of the ortsbezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setOrtsbezeichnung(JAXBElement<String> value) {
        this.ortsbezeichnung = value;
    }

    /**
     * Gets the value of the plz property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPlz() {
        // Plz is kept as a string, so leading zeros or letters pass through unchanged.
        return plz;
    }

    /**
     * Sets the value of the plz property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPlz(JAXBElement<String> value) {
        // Null omits Plz on marshalling. A wrapper with a null value writes nil.
        this.plz = value;
    }

    /**
     * Gets the value of the restAdresse property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRestAdresse() {
        return restAdresse;
    }

    /**
     * Sets the value of the restAdresse property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRestAdresse(JAXBElement<String> value) {
        this.restAdresse = value;
    }

    /**
     * Gets the value of the staatKz property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStaatKz() {
        return staatKz;
    }

    /**
     * Sets the value of the staatKz property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStaatKz(JAXBElement<String> value) {
        this.staatKz = value;
    }

    /**
     * Gets the value of the staatKzISO2 property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStaatKzISO2() {
        return staatKzISO2;
    }

    /**
     * Sets the value of the staatKzISO2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStaatKzISO2(JAXBElement<String> value) {
        this.staatKzISO2 = value;
    }

    /**
     * Gets the value of the strasse property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStrasse() {
        return strasse;
    }

    /**
     * Sets the value of the strasse property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStrasse(JAXBElement<String> value) {
        this.strasse = value;
    }

}
