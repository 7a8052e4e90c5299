package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for Haushaltskonto_02_03 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "Haushaltskonto_02_03",
        propOrder = {"abteilungBez", "abteilungKz", "anfangsstandBrutto", "anfangsstandNetto", "anfangsstandUst", "anordnungsBefugterBez", "anordnungsBefugterKz", "ansatz", "ansatzBezeichnung", "bestellungen", "buchungen", "deckungsKreis", "eingelangteBestellungen", "eingelangteEingangsRechnungen", "genehmigteUeberschreitungen", "genehmigterVoranschlag", "haushaltskonto", "hinweis", "jahr", "kreditRest", "politischerReferentBez", "politischerReferentKz", "post", "postBezeichnung", "rechnungen", "summeHaben", "summeIst", "summeSoll", "untergliederung", "ustKz", "ustProz", "vaRaQuerschnitt", "verfuegbarerVoranschlag", "verguetungsKennzeichen", "voranschlagsUebertragungen", "vstAbzugProzent", "wirksamBisDatum"}
)
public class Haushaltskonto0203 {
    // Nullable elements are held as JAXBElement so an absent element (field null) differs from one
    // sent as xsi:nil (wrapper with isNil() true). Name and namespace must match the schema
    // exactly, or the element is silently skipped when reading.
    @XmlElementRef(
            name = "AbteilungBez",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> abteilungBez;
    // Same wrapper rule as abteilungBez: a null field omits the element on write, while a nil
    // wrapper writes it as xsi:nil.
    @XmlElementRef(
            name = "AbteilungKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> abteilungKz;
    // Plain BigDecimal rather than a wrapper, so this element can only be present or absent. Null
    // here means absent, and a nil value from the service cannot be told apart.
    @XmlElement(name = "AnfangsstandBrutto")
    protected BigDecimal anfangsstandBrutto;
    // Plain field: null means the element was absent, and marshalling then leaves it out.
    @XmlElement(name = "AnfangsstandNetto")
    protected BigDecimal anfangsstandNetto;
    // Plain field: null means the element was absent, and marshalling then leaves it out.
    @XmlElement(name = "AnfangsstandUst")
    protected BigDecimal anfangsstandUst;
    // Wrapped: read the value through getValue() only after checking the wrapper is non-null and
    // not nil.
    @XmlElementRef(
            name = "AnordnungsBefugterBez",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> anordnungsBefugterBez;
    // Wrapped like the other Kz and Bez pairs; Kz and Bez are separate elements and are not kept
    // in step by this class.
    @XmlElementRef(
            name = "AnordnungsBefugterKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> anordnungsBefugterKz;
    // Wrapped string; a null field and a nil wrapper both leave no usable value, so callers must
    // check both.
    @XmlElementRef(
            name = "Ansatz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> ansatz;
    // Wrapped string; same null-versus-nil rule as ansatz.
    @XmlElementRef(
            name = "AnsatzBezeichnung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> ansatzBezeichnung;
    // The wrapper holds a whole nested list type, not a Java List. A nil or absent element gives
    // no list, which differs from a present but empty one.
    @XmlElementRef(
            name = "Bestellungen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<ArrayOfHaushaltBestellung0112> bestellungen;
    // Same three cases as bestellungen: absent, nil, or a present list that may be empty.
    @XmlElementRef(
            name = "Buchungen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<ArrayOfHaushaltsBuchung0112> buchungen;
    // Wrapped string; a null field omits the element on write.
    @XmlElementRef(
            name = "DeckungsKreis",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> deckungsKreis;
    // Plain BigDecimal: null is absence only. BigDecimal keeps the scale as sent, so 1.50 and 1.5
    // are not equals().
    @XmlElement(name = "EingelangteBestellungen")
    protected BigDecimal eingelangteBestellungen;
    // Plain BigDecimal; compare amounts with compareTo, because equals() also compares scale.
    @XmlElement(name = "EingelangteEingangsRechnungen")
    protected BigDecimal eingelangteEingangsRechnungen;
    // Plain BigDecimal; null means the element was absent.
    @XmlElement(name = "GenehmigteUeberschreitungen")
    protected BigDecimal genehmigteUeberschreitungen;
    // Unlike the plain amount fields above, this amount is wrapped, so it can arrive as xsi:nil.
    // Unwrap it before doing arithmetic.
    @XmlElementRef(
            name = "GenehmigterVoranschlag",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> genehmigterVoranschlag;
    // Wrapped string; the field name is the same as the type name, but it holds only the account
    // element's text.
    @XmlElementRef(
            name = "Haushaltskonto",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> haushaltskonto;
    // Wrapped string; a nil wrapper and a null field are distinct states.
    @XmlElementRef(
            name = "Hinweis",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> hinweis;
    // Boxed Integer, so an absent year is null; auto-unboxing it to int throws
    // NullPointerException.
    @XmlElement(name = "Jahr")
    protected Integer jahr;
    // Wrapped amount that may be nil; check the wrapper before unwrapping.
    @XmlElementRef(
            name = "KreditRest",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> kreditRest;
    // Wrapped string paired with politischerReferentKz.
    @XmlElementRef(
            name = "PolitischerReferentBez",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> politischerReferentBez;
    // Wrapped string; null field omits the element.
    @XmlElementRef(
            name = "PolitischerReferentKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> politischerReferentKz;
    // Wrapped string; a null field omits the element on write.
    @XmlElementRef(
            name = "Post",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> post;
    // Wrapped string paired with post.
    @XmlElementRef(
            name = "PostBezeichnung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> postBezeichnung;
    // Wrapped nested list; absent, nil and empty are three distinct cases.
    @XmlElementRef(
            name = "Rechnungen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<ArrayOfHaushaltEingangsRechnung0112> rechnungen;
    // Wrapped amount that may be nil; summeSoll, by contrast, is a plain field.
    @XmlElementRef(
            name = "SummeHaben",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> summeHaben;
    // Wrapped amount that may be nil.
    @XmlElementRef(
            name = "SummeIst",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> summeIst;
    // Plain BigDecimal while the sibling sums are wrapped, so it cannot carry nil; null only means
    // the element was absent.
    @XmlElement(name = "SummeSoll")
    protected BigDecimal summeSoll;
    // Wrapped string; a null field omits the element.
    @XmlElementRef(
            name = "Untergliederung",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> untergliederung;
    // Integer in a wrapper: unwrap, then null-check before unboxing.
    @XmlElementRef(
            name = "UstKz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<Integer> ustKz;
    // Wrapped decimal; the scale is kept as received.
    @XmlElementRef(
            name = "UstProz",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> ustProz;
    // Wrapped string; the element name keeps the schema's capitalisation exactly.
    @XmlElementRef(
            name = "VaRaQuerschnitt",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> vaRaQuerschnitt;
    // Wrapped amount that may be nil.
    @XmlElementRef(
            name = "VerfuegbarerVoranschlag",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> verfuegbarerVoranschlag;
    // Wrapped string; a null field omits the element.
    @XmlElementRef(
            name = "VerguetungsKennzeichen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<String> verguetungsKennzeichen;
    // Plain BigDecimal; null means the element was absent.
    @XmlElement(name = "VoranschlagsUebertragungen")
    protected BigDecimal voranschlagsUebertragungen;
    // Plain BigDecimal; the value is kept as sent and is not range-checked here.
    @XmlElement(name = "VstAbzugProzent")
    protected BigDecimal vstAbzugProzent;
    // Wrapped XMLGregorianCalendar; time zone and time parts are only present if the service sends
    // them. It is mutable, so changing the returned object changes this one.
    @XmlElementRef(
            name = "WirksamBisDatum",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<XMLGregorianCalendar> wirksamBisDatum;

    /**
     * Gets the value of the abteilungBez property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAbteilungBez() {
        // Returns the stored wrapper itself, so setValue on it changes this object.
        return abteilungBez;
    }

    /**
     * Sets the value of the abteilungBez property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAbteilungBez(JAXBElement<String> value) {
        // Stores the reference without a copy. Null drops the element on marshal; use a nil
        // wrapper to send xsi:nil.
        this.abteilungBez = value;
    }

    /**
     * Gets the value of the abteilungKz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAbteilungKz() {
        return abteilungKz;
    }

    /**
     * Sets the value of the abteilungKz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAbteilungKz(JAXBElement<String> value) {
        this.abteilungKz = value;
    }

    /**
     * Gets the value of the anfangsstandBrutto property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandBrutto() {
        // May return null when the element was absent.
        return anfangsstandBrutto;
    }

    /**
     * Sets the value of the anfangsstandBrutto property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setAnfangsstandBrutto(BigDecimal value) {
        this.anfangsstandBrutto = value;
    }

    /**
     * Gets the value of the anfangsstandNetto property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandNetto() {
        return anfangsstandNetto;
    }

    /**
     * Sets the value of the anfangsstandNetto property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setAnfangsstandNetto(BigDecimal value) {
        this.anfangsstandNetto = value;
    }

    /**
     * Gets the value of the anfangsstandUst property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandUst() {
        return anfangsstandUst;
    }

    /**
     * Sets the value of the anfangsstandUst property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setAnfangsstandUst(BigDecimal value) {
        this.anfangsstandUst = value;
    }

    /**
     * Gets the value of the anordnungsBefugterBez property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnordnungsBefugterBez() {
        return anordnungsBefugterBez;
    }

    /**
     * Sets the value of the anordnungsBefugterBez property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnordnungsBefugterBez(JAXBElement<String> value) {
        this.anordnungsBefugterBez = value;
    }

    /**
     * Gets the value of the anordnungsBefugterKz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnordnungsBefugterKz() {
        return anordnungsBefugterKz;
    }

    /**
     * Sets the value of the anordnungsBefugterKz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnordnungsBefugterKz(JAXBElement<String> value) {
        this.anordnungsBefugterKz = value;
    }

    /**
     * Gets the value of the ansatz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnsatz() {
        return ansatz;
    }

    /**
     * Sets the value of the ansatz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnsatz(JAXBElement<String> value) {
        this.ansatz = value;
    }

    /**
     * Gets the value of the ansatzBezeichnung property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAnsatzBezeichnung() {
        return ansatzBezeichnung;
    }

    /**
     * Sets the value of the ansatzBezeichnung property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAnsatzBezeichnung(JAXBElement<String> value) {
        this.ansatzBezeichnung = value;
    }

    /**
     * Gets the value of the bestellungen property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link ArrayOfHaushaltBestellung0112 }{@code >}
     */
    public JAXBElement<ArrayOfHaushaltBestellung0112> getBestellungen() {
        // Returns the shared wrapper; changes to the nested list show up in this object.
        return bestellungen;
    }

    /**
     * Sets the value of the bestellungen property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ArrayOfHaushaltBestellung0112 }{@code >}
     */
    public void setBestellungen(JAXBElement<ArrayOfHaushaltBestellung0112> value) {
        this.bestellungen = value;
    }

    /**
     * Gets the value of the buchungen property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsBuchung0112 }{@code >}
     */
    public JAXBElement<ArrayOfHaushaltsBuchung0112> getBuchungen() {
        return buchungen;
    }

    /**
     * Sets the value of the buchungen property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsBuchung0112 }{@code >}
     */
    public void setBuchungen(JAXBElement<ArrayOfHaushaltsBuchung0112> value) {
        this.buchungen = value;
    }

    /**
     * Gets the value of the deckungsKreis property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDeckungsKreis() {
        return deckungsKreis;
    }

    /**
     * Sets the value of the deckungsKreis property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDeckungsKreis(JAXBElement<String> value) {
        this.deckungsKreis = value;
    }

    /**
     * Gets the value of the eingelangteBestellungen property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getEingelangteBestellungen() {
        return eingelangteBestellungen;
    }

    /**
     * Sets the value of the eingelangteBestellungen property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setEingelangteBestellungen(BigDecimal value) {
        this.eingelangteBestellungen = value;
    }

    /**
     * Gets the value of the eingelangteEingangsRechnungen property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getEingelangteEingangsRechnungen() {
        return eingelangteEingangsRechnungen;
    }

    /**
     * Sets the value of the eingelangteEingangsRechnungen property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setEingelangteEingangsRechnungen(BigDecimal value) {
        this.eingelangteEingangsRechnungen = value;
    }

    /**
     * Gets the value of the genehmigteUeberschreitungen property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getGenehmigteUeberschreitungen() {
        return genehmigteUeberschreitungen;
    }

    /**
     * Sets the value of the genehmigteUeberschreitungen property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setGenehmigteUeberschreitungen(BigDecimal value) {
        this.genehmigteUeberschreitungen = value;
    }

    /**
     * Gets the value of the genehmigterVoranschlag property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getGenehmigterVoranschlag() {
        // May return null when absent, or a wrapper whose value is null when nil.
        return genehmigterVoranschlag;
    }

    /**
     * Sets the value of the genehmigterVoranschlag property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setGenehmigterVoranschlag(JAXBElement<BigDecimal> value) {
        this.genehmigterVoranschlag = value;
    }

    /**
     * Gets the value of the haushaltskonto property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getHaushaltskonto() {
        return haushaltskonto;
    }

    /**
     * Sets the value of the haushaltskonto property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setHaushaltskonto(JAXBElement<String> value) {
        this.haushaltskonto = value;
    }

    /**
     * Gets the value of the hinweis property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getHinweis() {
        return hinweis;
    }

    /**
     * Sets the value of the hinweis property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setHinweis(JAXBElement<String> value) {
        this.hinweis = value;
    }

    /**
     * Gets the value of the jahr property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getJahr() {
        // Null when absent; do not auto-unbox without a check.
        return jahr;
    }

    /**
     * Sets the value of the jahr property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setJahr(Integer value) {
        this.jahr = value;
    }

    /**
     * Gets the value of the kreditRest property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getKreditRest() {
        return kreditRest;
    }

    /**
     * Sets the value of the kreditRest property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setKreditRest(JAXBElement<BigDecimal> value) {
        this.kreditRest = value;
    }

    /**
     * Gets the value of the politischerReferentBez property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPolitischerReferentBez() {
        return politischerReferentBez;
    }

    /**
     * Sets the value of the politischerReferentBez property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPolitischerReferentBez(JAXBElement<String> value) {
        this.politischerReferentBez = value;
    }

    /**
     * Gets the value of the politischerReferentKz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPolitischerReferentKz() {
        return politischerReferentKz;
    }

    /**
     * Sets the value of the politischerReferentKz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPolitischerReferentKz(JAXBElement<String> value) {
        this.politischerReferentKz = value;
    }

    /**
     * Gets the value of the post property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPost() {
        return post;
    }

    /**
     * Sets the value of the post property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPost(JAXBElement<String> value) {
        this.post = value;
    }

    /**
     * Gets the value of the postBezeichnung property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPostBezeichnung() {
        return postBezeichnung;
    }

    /**
     * Sets the value of the postBezeichnung property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPostBezeichnung(JAXBElement<String> value) {
        this.postBezeichnung = value;
    }

    /**
     * Gets the value of the rechnungen property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link ArrayOfHaushaltEingangsRechnung0112 }{@code >}
     */
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> getRechnungen() {
        return rechnungen;
    }

    /**
     * Sets the value of the rechnungen property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ArrayOfHaushaltEingangsRechnung0112 }{@code >}
     */
    public void setRechnungen(JAXBElement<ArrayOfHaushaltEingangsRechnung0112> value) {
        this.rechnungen = value;
    }

    /**
     * Gets the value of the summeHaben property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getSummeHaben() {
        return summeHaben;
    }

    /**
     * Sets the value of the summeHaben property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setSummeHaben(JAXBElement<BigDecimal> value) {
        this.summeHaben = value;
    }

    /**
     * Gets the value of the summeIst property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getSummeIst() {
        return summeIst;
    }

    /**
     * Sets the value of the summeIst property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setSummeIst(JAXBElement<BigDecimal> value) {
        this.summeIst = value;
    }

    /**
     * Gets the value of the summeSoll property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getSummeSoll() {
        return summeSoll;
    }

    /**
     * Sets the value of the summeSoll property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setSummeSoll(BigDecimal value) {
        this.summeSoll = value;
    }

    /**
     * Gets the value of the untergliederung property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUntergliederung() {
        return untergliederung;
    }

    /**
     * Sets the value of the untergliederung property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUntergliederung(JAXBElement<String> value) {
        this.untergliederung = value;
    }

    /**
     * Gets the value of the ustKz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link Integer }{@code >}
     */
    public JAXBElement<Integer> getUstKz() {
        // Two levels can be null: the wrapper, and its value.
        return ustKz;
    }

    /**
     * Sets the value of the ustKz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link Integer }{@code >}
     */
    public void setUstKz(JAXBElement<Integer> value) {
        this.ustKz = value;
    }

    /**
     * Gets the value of the ustProz property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getUstProz() {
        return ustProz;
    }

    /**
     * Sets the value of the ustProz property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setUstProz(JAXBElement<BigDecimal> value) {
        this.ustProz = value;
    }

    /**
     * Gets the value of the vaRaQuerschnitt property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getVaRaQuerschnitt() {
        return vaRaQuerschnitt;
    }

    /**
     * Sets the value of the vaRaQuerschnitt property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setVaRaQuerschnitt(JAXBElement<String> value) {
        this.vaRaQuerschnitt = value;
    }

    /**
     * Gets the value of the verfuegbarerVoranschlag property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getVerfuegbarerVoranschlag() {
        return verfuegbarerVoranschlag;
    }

    /**
     * Sets the value of the verfuegbarerVoranschlag property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setVerfuegbarerVoranschlag(JAXBElement<BigDecimal> value) {
        this.verfuegbarerVoranschlag = value;
    }

    /**
     * Gets the value of the verguetungsKennzeichen property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getVerguetungsKennzeichen() {
        return verguetungsKennzeichen;
    }

    /**
     * Sets the value of the verguetungsKennzeichen property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setVerguetungsKennzeichen(JAXBElement<String> value) {
        this.verguetungsKennzeichen = value;
    }

    /**
     * Gets the value of the voranschlagsUebertragungen property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getVoranschlagsUebertragungen() {
        return voranschlagsUebertragungen;
    }

    /**
     * Sets the value of the voranschlagsUebertragungen property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setVoranschlagsUebertragungen(BigDecimal value) {
        this.voranschlagsUebertragungen = value;
    }

    /**
     * Gets the value of the vstAbzugProzent property.
     *
     * @return possible object is
     * {@link BigDecimal }
     */
    public BigDecimal getVstAbzugProzent() {
        return vstAbzugProzent;
    }

    /**
     * Sets the value of the vstAbzugProzent property.
     *
     * @param value allowed object is
     *              {@link BigDecimal }
     */
    public void setVstAbzugProzent(BigDecimal value) {
        this.vstAbzugProzent = value;
    }

    /**
     * Gets the value of the wirksamBisDatum property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getWirksamBisDatum() {
        // Returns the mutable calendar by reference, not a copy.
        return wirksamBisDatum;
    }

    /**
     * Sets the value of the wirksamBisDatum property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setWirksamBisDatum(JAXBElement<XMLGregorianCalendar> value) {
        this.wirksamBisDatum = value;
    }
}
