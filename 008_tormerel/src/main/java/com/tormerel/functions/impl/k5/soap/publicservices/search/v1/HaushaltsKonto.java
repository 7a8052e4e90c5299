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
 * <p>Java class for HaushaltsKonto complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HaushaltsKonto", propOrder = {
        "abteilung",
        "anordnungsBefugter",
        "ansatz",
        "ansatzBezeichnung",
        "deckungsKreis",
        "genehmigterVoranschlag",
        "haushaltskonto",
        "hinweis",
        "jahr",
        "kreditRest",
        "politischerReferent",
        "post",
        "postBezeichnung",
        "untergliederung",
        "ustKz",
        "ustProz",
        "vaRaQuerschnitt",
        "verfuegbarerVoranschlag",
        "verguetungsKennzeichen"
})
@XmlSeeAlso({
        // Registering the subclass here lets JAXB pick Haushaltskonto0112 when an element carries
        // its xsi:type, so a reader may get the subtype through a HaushaltsKonto reference.
        Haushaltskonto0112.class
})
public class HaushaltsKonto {

    // Fields typed JAXBElement keep three states apart: a null field means the element was absent,
    // an element with nil set means xsi:nil was sent, and otherwise it holds a value. A plain
    // String could not tell absent from nil.
    @XmlElementRef(
            name = "Abteilung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> abteilung;
    // Like the other element refs, this one resolves through an ObjectFactory method for this name
    // and namespace. If that method is missing, the context fails to bind the name.
    @XmlElementRef(
            name = "AnordnungsBefugter",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> anordnungsBefugter;
    @XmlElementRef(
            name = "Ansatz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> ansatz;
    @XmlElementRef(
            name = "AnsatzBezeichnung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> ansatzBezeichnung;
    @XmlElementRef(
            name = "DeckungsKreis",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> deckungsKreis;
    // The amount arrives as a BigDecimal, so decimal places from the XML are kept exactly and are
    // not rounded as they would be in a double.
    @XmlElementRef(
            name = "GenehmigterVoranschlag",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> genehmigterVoranschlag;
    // The element name differs from the class name only by the capital K. XML names are
    // case-sensitive, so this is a separate element from the complex type name.
    @XmlElementRef(
            name = "Haushaltskonto",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> haushaltskonto;
    @XmlElementRef(
            name = "Hinweis",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> hinweis;
    // This is the only field in the type that is a plain element rather than a JAXBElement ref, so
    // absence and nil both read back as null. It also uses the default namespace resolution
    // instead of the explicit search namespace.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    // The value is a BigDecimal and may be negative or zero. Nothing here limits its range.
    @XmlElementRef(
            name = "KreditRest",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> kreditRest;
    @XmlElementRef(
            name = "PolitischerReferent",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> politischerReferent;
    @XmlElementRef(
            name = "Post",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> post;
    @XmlElementRef(
            name = "PostBezeichnung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> postBezeichnung;
    @XmlElementRef(
            name = "Untergliederung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> untergliederung;
    // This holds an Integer code wrapped in JAXBElement, so a nil element stays apart from a
    // missing one. The getter's result must be checked for null before getValue is called.
    @XmlElementRef(
            name = "UstKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<Integer> ustKz;
    // This is a BigDecimal wrapped in JAXBElement. Callers unwrap it through getValue, which can
    // return null when the element was sent as nil.
    @XmlElementRef(
            name = "UstProz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> ustProz;
    @XmlElementRef(
            name = "VaRaQuerschnitt",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> vaRaQuerschnitt;
    // Like genehmigterVoranschlag, this is an optional BigDecimal. Either one can be absent on its
    // own, so code comparing the two must handle a null on each side.
    @XmlElementRef(
            name = "VerfuegbarerVoranschlag",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> verfuegbarerVoranschlag;
    @XmlElementRef(
            name = "VerguetungsKennzeichen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> verguetungsKennzeichen;

    /**
     * Gets the value of the abteilung property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAbteilung() {
        // This returns the stored wrapper as is, and it is null when the element was absent from
        // the message.
        return abteilung;
    }

    /**
     * Sets the value of the abteilung property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAbteilung(JAXBElement<String> value) {
        // Passing null drops the element from the output when marshalling. To send an explicit
        // nil, pass a JAXBElement with nil set instead.
        this.abteilung = value;
    }

    /**
     * Gets the value of the anordnungsBefugter property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnordnungsBefugter() {
        return anordnungsBefugter;
    }

    /**
     * Sets the value of the anordnungsBefugter property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnordnungsBefugter(JAXBElement<String> value) {
        this.anordnungsBefugter = value;
    }

    /**
     * Gets the value of the ansatz property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnsatz() {
        return ansatz;
    }

    /**
     * Sets the value of the ansatz property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnsatz(JAXBElement<String> value) {
        this.ansatz = value;
    }

    /**
     * Gets the value of the ansatzBezeichnung property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnsatzBezeichnung() {
        return ansatzBezeichnung;
    }

    /**
     * Sets the value of the ansatzBezeichnung property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnsatzBezeichnung(JAXBElement<String> value) {
        this.ansatzBezeichnung = value;
    }

    /**
     * Gets the value of the deckungsKreis property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDeckungsKreis() {
        return deckungsKreis;
    }

    /**
     * Sets the value of the deckungsKreis property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDeckungsKreis(JAXBElement<String> value) {
        this.deckungsKreis = value;
    }

    /**
     * Gets the value of the genehmigterVoranschlag property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getGenehmigterVoranschlag() {
        return genehmigterVoranschlag;
    }

    /**
     * Sets the value of the genehmigterVoranschlag property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setGenehmigterVoranschlag(JAXBElement<BigDecimal> value) {
        this.genehmigterVoranschlag = value;
    }

    /**
     * Gets the value of the haushaltskonto property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getHaushaltskonto() {
        return haushaltskonto;
    }

    /**
     * Sets the value of the haushaltskonto property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setHaushaltskonto(JAXBElement<String> value) {
        this.haushaltskonto = value;
    }

    /**
     * Gets the value of the hinweis property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getHinweis() {
        return hinweis;
    }

    /**
     * Sets the value of the hinweis property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setHinweis(JAXBElement<String> value) {
        this.hinweis = value;
    }

    /**
     * Gets the value of the jahr property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getJahr() {
        // This returns null both when Jahr was absent and when it was nil, because the field is
        // not wrapped.
        return jahr;
    }

    /**
     * Sets the value of the jahr property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setJahr(Integer value) {
        // Unboxing this value without a null check throws NullPointerException when Jahr was not
        // sent.
        this.jahr = value;
    }

    /**
     * Gets the value of the kreditRest property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getKreditRest() {
        return kreditRest;
    }

    /**
     * Sets the value of the kreditRest property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setKreditRest(JAXBElement<BigDecimal> value) {
        this.kreditRest = value;
    }

    /**
     * Gets the value of the politischerReferent property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPolitischerReferent() {
        return politischerReferent;
    }

    /**
     * Sets the value of the politischerReferent property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPolitischerReferent(JAXBElement<String> value) {
        this.politischerReferent = value;
    }

    /**
     * Gets the value of the post property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPost() {
        return post;
    }

    /**
     * Sets the value of the post property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPost(JAXBElement<String> value) {
        this.post = value;
    }

    /**
     * Gets the value of the postBezeichnung property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPostBezeichnung() {
        return postBezeichnung;
    }

    /**
     * Sets the value of the postBezeichnung property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPostBezeichnung(JAXBElement<String> value) {
        this.postBezeichnung = value;
    }

    /**
     * Gets the value of the untergliederung property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUntergliederung() {
        return untergliederung;
    }

    /**
     * Sets the value of the untergliederung property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUntergliederung(JAXBElement<String> value) {
        this.untergliederung = value;
    }

    /**
     * Gets the value of the ustKz property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
     */
    public JAXBElement<Integer> getUstKz() {
        // The wrapper can be non-null while getValue returns null, which happens when the element
        // was nil.
        return ustKz;
    }

    /**
     * Sets the value of the ustKz property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
     */
    public void setUstKz(JAXBElement<Integer> value) {
        this.ustKz = value;
    }

    /**
     * Gets the value of the ustProz property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getUstProz() {
        return ustProz;
    }

    /**
     * Sets the value of the ustProz property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setUstProz(JAXBElement<BigDecimal> value) {
        this.ustProz = value;
    }

    /**
     * Gets the value of the vaRaQuerschnitt property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getVaRaQuerschnitt() {
        return vaRaQuerschnitt;
    }

    /**
     * Sets the value of the vaRaQuerschnitt property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setVaRaQuerschnitt(JAXBElement<String> value) {
        this.vaRaQuerschnitt = value;
    }

    /**
     * Gets the value of the verfuegbarerVoranschlag property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getVerfuegbarerVoranschlag() {
        return verfuegbarerVoranschlag;
    }

    /**
     * Sets the value of the verfuegbarerVoranschlag property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setVerfuegbarerVoranschlag(JAXBElement<BigDecimal> value) {
        this.verfuegbarerVoranschlag = value;
    }

    /**
     * Gets the value of the verguetungsKennzeichen property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getVerguetungsKennzeichen() {
        return verguetungsKennzeichen;
    }

    /**
     * Sets the value of the verguetungsKennzeichen property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setVerguetungsKennzeichen(JAXBElement<String> value) {
        this.verguetungsKennzeichen = value;
    }

}
