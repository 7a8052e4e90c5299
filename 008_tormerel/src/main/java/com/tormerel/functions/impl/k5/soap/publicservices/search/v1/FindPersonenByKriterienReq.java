package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>
 * Java class for FindPersonenByKriterienReq complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="FindPersonenByKriterienReq">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AdrCd" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="AdrSubCd" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="Hausnummer" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Nachname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NtzLfdNr" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="Ort" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Persnr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Plz" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Strasse" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Vorname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPersonenByKriterienReq", propOrder = {
    "adrCd",
    "adrSubCd",
    "hausnummer",
    "nachname",
    "ntzLfdNr",
    "ort",
    "persnr",
    "plz",
    "strasse",
    "vorname"
})
@XmlSeeAlso({
    // Listed so the JAXB context also knows these subtypes; without it, an instance of a subclass
    // in a field typed as this class could not be marshalled with its xsi:type.
    FindPersonenByKriterienRequest0202 .class,
    FindSteuerobjekteByKriterienReq.class
})
public class FindPersonenByKriterienReq {

    // Every criterion is optional and wrapped, so an unset field (null) is left out of the
    // request, while a wrapper holding null is sent as nil; the server may treat the two
    // differently.
    @XmlElementRef(name = "AdrCd", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> adrCd;
    // Short maps xs:short, so values must stay within -32768 to 32767.
    @XmlElementRef(name = "AdrSubCd", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> adrSubCd;
    // Integer maps xs:int; house numbers with letter suffixes cannot be represented in this field.
    @XmlElementRef(name = "Hausnummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> hausnummer;
    @XmlElementRef(name = "Nachname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> nachname;
    // A Short like AdrSubCd, with the same -32768 to 32767 range.
    @XmlElementRef(name = "NtzLfdNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> ntzLfdNr;
    @XmlElementRef(name = "Ort", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ort;
    // An Integer, so it holds values up to 2147483647.
    @XmlElementRef(name = "Persnr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> persnr;
    // Kept as a String, not a number, so leading zeros and non-numeric characters survive.
    @XmlElementRef(name = "Plz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> plz;
    @XmlElementRef(name = "Strasse", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> strasse;
    @XmlElementRef(name = "Vorname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vorname;

    /**
     * Gets the value of the adrCd property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    public JAXBElement<BigDecimal> getAdrCd() {
        // BigDecimal keeps the exact decimal value of the code, with no rounding from a binary
        // floating point type.
        return adrCd;
    }

    /**
     * Sets the value of the adrCd property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     * 
     */
    public void setAdrCd(final JAXBElement<BigDecimal> value) {
        // Null removes the AdrCd element from the request rather than sending it empty.
        this.adrCd = value;
    }

    /**
     * Gets the value of the adrSubCd property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     * 
     */
    public JAXBElement<Short> getAdrSubCd() {
        return adrSubCd;
    }

    /**
     * Sets the value of the adrSubCd property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     * 
     */
    public void setAdrSubCd(final JAXBElement<Short> value) {
        // Null leaves the element out; a wrapper with a null value is written as nil.
        this.adrSubCd = value;
    }

    /**
     * Gets the value of the hausnummer property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    public JAXBElement<Integer> getHausnummer() {
        return hausnummer;
    }

    /**
     * Sets the value of the hausnummer property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    public void setHausnummer(final JAXBElement<Integer> value) {
        // Null leaves the Hausnummer element out of the request.
        this.hausnummer = value;
    }

    /**
     * Gets the value of the nachname property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getNachname() {
        return nachname;
    }

    /**
     * Sets the value of the nachname property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setNachname(final JAXBElement<String> value) {
        // Null omits the element; an empty string is still sent as an empty element, not omitted.
        this.nachname = value;
    }

    /**
     * Gets the value of the ntzLfdNr property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     * 
     */
    public JAXBElement<Short> getNtzLfdNr() {
        return ntzLfdNr;
    }

    /**
     * Sets the value of the ntzLfdNr property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Short }{@code >}
     * 
     */
    public void setNtzLfdNr(final JAXBElement<Short> value) {
        // Null leaves the NtzLfdNr element out of the request.
        this.ntzLfdNr = value;
    }

    /**
     * Gets the value of the ort property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getOrt() {
        return ort;
    }

    /**
     * Sets the value of the ort property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setOrt(final JAXBElement<String> value) {
        this.ort = value;
    }

    /**
     * Gets the value of the persnr property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    public JAXBElement<Integer> getPersnr() {
        return persnr;
    }

    /**
     * Sets the value of the persnr property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    public void setPersnr(final JAXBElement<Integer> value) {
        // Null leaves the Persnr element out of the request.
        this.persnr = value;
    }

    /**
     * Gets the value of the plz property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getPlz() {
        return plz;
    }

    /**
     * Sets the value of the plz property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setPlz(final JAXBElement<String> value) {
        this.plz = value;
    }

    /**
     * Gets the value of the strasse property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getStrasse() {
        return strasse;
    }

    /**
     * Sets the value of the strasse property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setStrasse(final JAXBElement<String> value) {
        this.strasse = value;
    }

    /**
     * Gets the value of the vorname property.
     * 
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getVorname() {
        // Fields of this base type are written before those of any subclass, so the XML order
        // follows the class hierarchy and then propOrder.
        return vorname;
    }

    /**
     * Sets the value of the vorname property.
     * 
     * @param value
     *            allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setVorname(final JAXBElement<String> value) {
        this.vorname = value;
    }

}
