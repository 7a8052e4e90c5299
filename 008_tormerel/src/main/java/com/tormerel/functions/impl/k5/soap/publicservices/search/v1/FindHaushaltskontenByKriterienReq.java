package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 					Request-Typ für die Operation FindHaushaltskontenByKriterien.
 *             
 * 
 * <p>Java class for FindHaushaltskontenByKriterienReq complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindHaushaltskontenByKriterienReq">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Abteilung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AnordnungsBefugter" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Ansatz" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="AnsatzBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DeckungsKreis" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Hinweis" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Jahr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="PolitischerReferent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Post" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PostBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Untergliederung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VaRaQuerschnitt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="VerguetungsKennzeichen" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienReq", propOrder = {
    "abteilung",
    "anordnungsBefugter",
    "ansatz",
    "ansatzBezeichnung",
    "deckungsKreis",
    "hinweis",
    "jahr",
    "politischerReferent",
    "post",
    "postBezeichnung",
    "untergliederung",
    "vaRaQuerschnitt",
    "verguetungsKennzeichen"
})
@XmlSeeAlso({
    // Listing the subclass here adds it to any JAXB context built from this base type. An instance
    // typed as the base can then be marshalled with xsi:type and unmarshalled back to the
    // subclass. Without this entry, the extra subclass fields would not be bound.
    FindHaushaltskontenByKriterienReq0112 .class
})
public class FindHaushaltskontenByKriterienReq {

    // Every string criterion in this type is a JAXBElement so that three states can be told apart.
    // A null field omits the element. A nil wrapper sends xsi:nil. A wrapper holding a string
    // sends that string. The element names, capitalised as here, must stay in the same order as
    // propOrder and the schema sequence.
    @XmlElementRef(name = "Abteilung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> abteilung;
    @XmlElementRef(name = "AnordnungsBefugter", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> anordnungsBefugter;
    @XmlElementRef(name = "Ansatz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansatz;
    @XmlElementRef(name = "AnsatzBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ansatzBezeichnung;
    @XmlElementRef(name = "DeckungsKreis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> deckungsKreis;
    @XmlElementRef(name = "Hinweis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> hinweis;
    // Jahr is a plain Integer rather than a JAXBElement. Null simply omits the element, and there
    // is no way to send or receive it as nil. An unmarshalled nil element also ends up as null,
    // indistinguishable from an absent one.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    @XmlElementRef(name = "PolitischerReferent", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> politischerReferent;
    @XmlElementRef(name = "Post", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> post;
    @XmlElementRef(name = "PostBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postBezeichnung;
    @XmlElementRef(name = "Untergliederung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> untergliederung;
    @XmlElementRef(name = "VaRaQuerschnitt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vaRaQuerschnitt;
    @XmlElementRef(name = "VerguetungsKennzeichen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> verguetungsKennzeichen;

    /**
     * Gets the value of the abteilung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAbteilung() {
        // Null means Abteilung was absent. A wrapper with a null value means it was nil.
        return abteilung;
    }

    /**
     * Sets the value of the abteilung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAbteilung(JAXBElement<String> value) {
        // The wrapper's QName must be "Abteilung" in the search namespace, because the element
        // reference binds by that exact name.
        this.abteilung = value;
    }

    /**
     * Gets the value of the anordnungsBefugter property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAnordnungsBefugter() {
        // Null means the element was absent. A wrapper with a null value means it was nil.
        return anordnungsBefugter;
    }

    /**
     * Sets the value of the anordnungsBefugter property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAnordnungsBefugter(JAXBElement<String> value) {
        // The QName must be "AnordnungsBefugter" in the search namespace. Null omits the element.
        this.anordnungsBefugter = value;
    }

    /**
     * Gets the value of the ansatz property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAnsatz() {
        return ansatz;
    }

    /**
     * Sets the value of the ansatz property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAnsatz(JAXBElement<String> value) {
        // The QName must be "Ansatz" in the search namespace. Null omits the element.
        this.ansatz = value;
    }

    /**
     * Gets the value of the ansatzBezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAnsatzBezeichnung() {
        return ansatzBezeichnung;
    }

    /**
     * Sets the value of the ansatzBezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAnsatzBezeichnung(JAXBElement<String> value) {
        // The QName must be "AnsatzBezeichnung" in the search namespace. Null omits the element.
        this.ansatzBezeichnung = value;
    }

    /**
     * Gets the value of the deckungsKreis property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDeckungsKreis() {
        return deckungsKreis;
    }

    /**
     * Sets the value of the deckungsKreis property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDeckungsKreis(JAXBElement<String> value) {
        // The QName must be "DeckungsKreis" in the search namespace. Null omits the element.
        this.deckungsKreis = value;
    }

    /**
     * Gets the value of the hinweis property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getHinweis() {
        return hinweis;
    }

    /**
     * Sets the value of the hinweis property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setHinweis(JAXBElement<String> value) {
        // The QName must be "Hinweis" in the search namespace. Null omits the element.
        this.hinweis = value;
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
        // Null covers both an absent element and a nil one. Unlike the string criteria, this field
        // cannot tell those two cases apart.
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
        // Any int value is accepted, and no range check is made here. Null leaves Jahr out of the
        // request.
        this.jahr = value;
    }

    /**
     * Gets the value of the politischerReferent property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPolitischerReferent() {
        return politischerReferent;
    }

    /**
     * Sets the value of the politischerReferent property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPolitischerReferent(JAXBElement<String> value) {
        // The QName must be "PolitischerReferent" in the search namespace. Null omits the element.
        this.politischerReferent = value;
    }

    /**
     * Gets the value of the post property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPost() {
        return post;
    }

    /**
     * Sets the value of the post property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPost(JAXBElement<String> value) {
        // The QName must be "Post" in the search namespace. Null omits the element.
        this.post = value;
    }

    /**
     * Gets the value of the postBezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostBezeichnung() {
        return postBezeichnung;
    }

    /**
     * Sets the value of the postBezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostBezeichnung(JAXBElement<String> value) {
        // The QName must be "PostBezeichnung" in the search namespace. Null omits the element.
        this.postBezeichnung = value;
    }

    /**
     * Gets the value of the untergliederung property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUntergliederung() {
        return untergliederung;
    }

    /**
     * Sets the value of the untergliederung property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUntergliederung(JAXBElement<String> value) {
        // The QName must be "Untergliederung" in the search namespace. Null omits the element.
        this.untergliederung = value;
    }

    /**
     * Gets the value of the vaRaQuerschnitt property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVaRaQuerschnitt() {
        return vaRaQuerschnitt;
    }

    /**
     * Sets the value of the vaRaQuerschnitt property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVaRaQuerschnitt(JAXBElement<String> value) {
        // The QName must be "VaRaQuerschnitt" in the search namespace. Null omits the element.
        this.vaRaQuerschnitt = value;
    }

    /**
     * Gets the value of the verguetungsKennzeichen property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVerguetungsKennzeichen() {
        return verguetungsKennzeichen;
    }

    /**
     * Sets the value of the verguetungsKennzeichen property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVerguetungsKennzeichen(JAXBElement<String> value) {
        // The QName must be "VerguetungsKennzeichen" in the search namespace. Null omits the
        // element.
        this.verguetungsKennzeichen = value;
    }

}
