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
 * <p>Java class for Haushaltskonto_01_12 complex type, an extension of {@link HaushaltsKonto}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Haushaltskonto_01_12", propOrder = {
        "anfangsstandBrutto",
        "anfangsstandNetto",
        "anfangsstandUst",
        "bestellungen",
        "buchungen",
        "eingelangteBestellungen",
        "eingelangteEingangsRechnungen",
        "genehmigteUeberschreitungen",
        "rechnungen",
        "summeHaben",
        "summeIst",
        "summeSoll",
        "voranschlagsUebertragungen",
        "vstAbzugProzent",
        "wirksamBisDatum"
})
public class Haushaltskonto0112
        extends HaushaltsKonto {

    // Plain BigDecimal fields like this one read back as null whether the element was missing or
    // nil, unlike the JAXBElement fields beside them.
    @XmlElement(name = "AnfangsstandBrutto")
    protected BigDecimal anfangsstandBrutto;
    @XmlElement(name = "AnfangsstandNetto")
    protected BigDecimal anfangsstandNetto;
    @XmlElement(name = "AnfangsstandUst")
    protected BigDecimal anfangsstandUst;
    // The list is double-wrapped. First check the JAXBElement for null, which means absent, then
    // its value for null, which means nil, before reading the contained array type.
    @XmlElementRef(
            name = "Bestellungen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<ArrayOfHaushaltBestellung0112> bestellungen;
    // The same absent, nil and value states apply as for bestellungen.
    @XmlElementRef(
            name = "Buchungen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<ArrayOfHaushaltsBuchung0112> buchungen;
    @XmlElement(name = "EingelangteBestellungen")
    protected BigDecimal eingelangteBestellungen;
    @XmlElement(name = "EingelangteEingangsRechnungen")
    protected BigDecimal eingelangteEingangsRechnungen;
    @XmlElement(name = "GenehmigteUeberschreitungen")
    protected BigDecimal genehmigteUeberschreitungen;
    // The same absent, nil and value states apply. The wrapped array type itself is defined
    // elsewhere.
    @XmlElementRef(
            name = "Rechnungen",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<ArrayOfHaushaltEingangsRechnung0112> rechnungen;
    // The sums are split between two forms. SummeHaben and SummeIst are JAXBElement refs, while
    // SummeSoll is a plain field, so each needs its own kind of null handling.
    @XmlElementRef(
            name = "SummeHaben",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> summeHaben;
    @XmlElementRef(
            name = "SummeIst",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<BigDecimal> summeIst;
    // This is a plain element, so null here cannot tell a missing element from a nil one.
    @XmlElement(name = "SummeSoll")
    protected BigDecimal summeSoll;
    @XmlElement(name = "VoranschlagsUebertragungen")
    protected BigDecimal voranschlagsUebertragungen;
    @XmlElement(name = "VstAbzugProzent")
    protected BigDecimal vstAbzugProzent;
    // The date is wrapped as an XMLGregorianCalendar in JAXBElement. Fields of the calendar that
    // the XML does not set stay undefined, and null means the element was not sent.
    @XmlElementRef(
            name = "WirksamBisDatum",
            namespace = "http://www.k-5.at/publicservices/search",
            type = JAXBElement.class,
            required = false
    )
    protected JAXBElement<XMLGregorianCalendar> wirksamBisDatum;

    /**
     * Gets the value of the anfangsstandBrutto property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandBrutto() {
        // This returns null when the element was absent or nil.
        return anfangsstandBrutto;
    }

    /**
     * Sets the value of the anfangsstandBrutto property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setAnfangsstandBrutto(BigDecimal value) {
        this.anfangsstandBrutto = value;
    }

    /**
     * Gets the value of the anfangsstandNetto property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandNetto() {
        return anfangsstandNetto;
    }

    /**
     * Sets the value of the anfangsstandNetto property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setAnfangsstandNetto(BigDecimal value) {
        this.anfangsstandNetto = value;
    }

    /**
     * Gets the value of the anfangsstandUst property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getAnfangsstandUst() {
        return anfangsstandUst;
    }

    /**
     * Sets the value of the anfangsstandUst property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setAnfangsstandUst(BigDecimal value) {
        this.anfangsstandUst = value;
    }

    /**
     * Gets the value of the bestellungen property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link ArrayOfHaushaltBestellung0112 }{@code >}
     */
    public JAXBElement<ArrayOfHaushaltBestellung0112> getBestellungen() {
        // Callers must check for null before calling getValue, since the list element is optional.
        return bestellungen;
    }

    /**
     * Sets the value of the bestellungen property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link ArrayOfHaushaltBestellung0112 }{@code >}
     */
    public void setBestellungen(JAXBElement<ArrayOfHaushaltBestellung0112> value) {
        this.bestellungen = value;
    }

    /**
     * Gets the value of the buchungen property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsBuchung0112 }{@code >}
     */
    public JAXBElement<ArrayOfHaushaltsBuchung0112> getBuchungen() {
        return buchungen;
    }

    /**
     * Sets the value of the buchungen property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsBuchung0112 }{@code >}
     */
    public void setBuchungen(JAXBElement<ArrayOfHaushaltsBuchung0112> value) {
        this.buchungen = value;
    }

    /**
     * Gets the value of the eingelangteBestellungen property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getEingelangteBestellungen() {
        return eingelangteBestellungen;
    }

    /**
     * Sets the value of the eingelangteBestellungen property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setEingelangteBestellungen(BigDecimal value) {
        this.eingelangteBestellungen = value;
    }

    /**
     * Gets the value of the eingelangteEingangsRechnungen property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getEingelangteEingangsRechnungen() {
        return eingelangteEingangsRechnungen;
    }

    /**
     * Sets the value of the eingelangteEingangsRechnungen property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setEingelangteEingangsRechnungen(BigDecimal value) {
        this.eingelangteEingangsRechnungen = value;
    }

    /**
     * Gets the value of the genehmigteUeberschreitungen property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getGenehmigteUeberschreitungen() {
        return genehmigteUeberschreitungen;
    }

    /**
     * Sets the value of the genehmigteUeberschreitungen property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setGenehmigteUeberschreitungen(BigDecimal value) {
        this.genehmigteUeberschreitungen = value;
    }

    /**
     * Gets the value of the rechnungen property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link ArrayOfHaushaltEingangsRechnung0112 }{@code >}
     */
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> getRechnungen() {
        return rechnungen;
    }

    /**
     * Sets the value of the rechnungen property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link ArrayOfHaushaltEingangsRechnung0112 }{@code >}
     */
    public void setRechnungen(JAXBElement<ArrayOfHaushaltEingangsRechnung0112> value) {
        this.rechnungen = value;
    }

    /**
     * Gets the value of the summeHaben property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getSummeHaben() {
        return summeHaben;
    }

    /**
     * Sets the value of the summeHaben property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setSummeHaben(JAXBElement<BigDecimal> value) {
        this.summeHaben = value;
    }

    /**
     * Gets the value of the summeIst property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public JAXBElement<BigDecimal> getSummeIst() {
        return summeIst;
    }

    /**
     * Sets the value of the summeIst property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     */
    public void setSummeIst(JAXBElement<BigDecimal> value) {
        this.summeIst = value;
    }

    /**
     * Gets the value of the summeSoll property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getSummeSoll() {
        return summeSoll;
    }

    /**
     * Sets the value of the summeSoll property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setSummeSoll(BigDecimal value) {
        this.summeSoll = value;
    }

    /**
     * Gets the value of the voranschlagsUebertragungen property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getVoranschlagsUebertragungen() {
        return voranschlagsUebertragungen;
    }

    /**
     * Sets the value of the voranschlagsUebertragungen property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setVoranschlagsUebertragungen(BigDecimal value) {
        this.voranschlagsUebertragungen = value;
    }

    /**
     * Gets the value of the vstAbzugProzent property.
     *
     * @return possible object is {@link BigDecimal }
     */
    public BigDecimal getVstAbzugProzent() {
        return vstAbzugProzent;
    }

    /**
     * Sets the value of the vstAbzugProzent property.
     *
     * @param value allowed object is {@link BigDecimal }
     */
    public void setVstAbzugProzent(BigDecimal value) {
        this.vstAbzugProzent = value;
    }

    /**
     * Gets the value of the wirksamBisDatum property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getWirksamBisDatum() {
        // The wrapper is null when WirksamBisDatum was absent from the message.
        return wirksamBisDatum;
    }

    /**
     * Sets the value of the wirksamBisDatum property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setWirksamBisDatum(JAXBElement<XMLGregorianCalendar> value) {
        // Passing null leaves the element out when marshalling, and a nil-flagged JAXBElement
        // sends xsi:nil.
        this.wirksamBisDatum = value;
    }

}
