package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FindFibuKennzeichenByKriterienReq_02_05 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindFibuKennzeichenByKriterienReq_02_05">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Bezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Jahr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Kategorie" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Kennzeichen" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="NurAktive" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFibuKennzeichenByKriterienReq_02_05", propOrder = {
    "bezeichnung",
    "jahr",
    "kategorie",
    "kennzeichen",
    "nurAktive"
})
public class FindFibuKennzeichenByKriterienReq0205 {

    // String criteria are wrapped in JAXBElement so a nil value can be sent separately from an
    // omitted element. Jahr is a plain Integer, so it cannot express nil.
    @XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bezeichnung;
    // Null leaves Jahr out of the request entirely.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    // The element name and namespace on the wrapper must match Kategorie in the search namespace
    // to bind here.
    @XmlElementRef(name = "Kategorie", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kategorie;
    // Null means no Kennzeichen element is present. A wrapper holding a nil value is written as a
    // nil element instead.
    @XmlElementRef(name = "Kennzeichen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> kennzeichen;
    // Boolean inside a wrapper allows three states: absent (null field), nil, and true or false.
    @XmlElementRef(name = "NurAktive", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> nurAktive;

    /**
     * Gets the value of the bezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBezeichnung() {
        // Returns null when Bezeichnung was not given.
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
     * Gets the value of the jahr property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getJahr() {
        // Returns null when no year was set or received.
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
     * Gets the value of the kennzeichen property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKennzeichen() {
        return kennzeichen;
    }

    /**
     * Sets the value of the kennzeichen property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKennzeichen(JAXBElement<String> value) {
        this.kennzeichen = value;
    }

    /**
     * Gets the value of the nurAktive property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public JAXBElement<Boolean> getNurAktive() {
        // Check the wrapper for null before reading the Boolean inside it.
        return nurAktive;
    }

    /**
     * Sets the value of the nurAktive property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *     
     */
    public void setNurAktive(JAXBElement<Boolean> value) {
        this.nurAktive = value;
    }

}
