package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * <p>Java class for FindGraeberByKriterienReq complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FindGraeberByKriterienReq">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Friedhof" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GrabNr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Gruppe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Reihe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindGraeberByKriterienReq", propOrder = {
    "friedhof",
    "grabNr",
    "gruppe",
    "reihe"
})
@XmlSeeAlso({
    // Listing the subclass here lets the JAXB context know the derived type, so a request built as
    // FindGraeberByKriterienRequest0202 can be marshalled with an xsi:type instead of failing as
    // an unknown class.
    FindGraeberByKriterienRequest0202.class
})
public class FindGraeberByKriterienReq {

    // Each criterion is wrapped in a JAXBElement so that an absent element (field null) stays
    // distinct from an element sent with xsi:nil or an empty string; unwrap with getValue() only
    // after a null check.
    @XmlElementRef(name = "Friedhof", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> friedhof;
    // Null means no GrabNr element is written at all; to send an empty value, wrap an empty string
    // in a JAXBElement instead.
    @XmlElementRef(name = "GrabNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> grabNr;
    // Same wrapping rule as the other criteria: a null field leaves Gruppe out of the request.
    @XmlElementRef(name = "Gruppe", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gruppe;
    // Reihe is last in propOrder, so it is always written after Gruppe regardless of the order in
    // which the setters are called.
    @XmlElementRef(name = "Reihe", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> reihe;

    /**
     * Gets the value of the friedhof property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFriedhof() {
        // Returns the wrapper itself, so callers must check both the element and its value for
        // null.
        return friedhof;
    }

    /**
     * Sets the value of the friedhof property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFriedhof(JAXBElement<String> value) {
        // Stores the given wrapper by reference; its element name and namespace are what get
        // marshalled, so it should be created for Friedhof in the search namespace.
        this.friedhof = value;
    }

    /**
     * Gets the value of the grabNr property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGrabNr() {
        // Null when the request carries no GrabNr element.
        return grabNr;
    }

    /**
     * Sets the value of the grabNr property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGrabNr(JAXBElement<String> value) {
        // A null argument removes GrabNr from the marshalled request.
        this.grabNr = value;
    }

    /**
     * Gets the value of the gruppe property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGruppe() {
        // Null when the request carries no Gruppe element.
        return gruppe;
    }

    /**
     * Sets the value of the gruppe property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGruppe(JAXBElement<String> value) {
        // A null argument removes Gruppe from the marshalled request.
        this.gruppe = value;
    }

    /**
     * Gets the value of the reihe property.
     * <p>
     * <p>
     * Possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getReihe() {
        // Null when the request carries no Reihe element.
        return reihe;
    }

    /**
     * Sets the value of the reihe property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setReihe(JAXBElement<String> value) {
        // A null argument removes Reihe from the marshalled request.
        this.reihe = value;
    }

}
