package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FindByKriterienRespBase complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindByKriterienRespBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AnzahlDatensaetzeGefunden" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="AnzahlDatensaetzeGeliefert" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindByKriterienRespBase", propOrder = {
        "anzahlDatensaetzeGefunden",
        "anzahlDatensaetzeGeliefert"
})
@XmlSeeAlso({
        // Unmarshalling a base-typed element that carries an xsi:type naming one of these
        // subclasses yields that subclass. A response class left off this list is not known to the
        // context when it is built from the base alone.
        FindPersonenByKriterienResp.class,
        FindSteuerobjektAbgabenByKriterienResp.class,
        FindGraeberByKriterienResp.class,
        FindHaushaltskontenByKriterienResp.class,
        FindZWSummenByBuAbschlussKritResp.class,
        FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp.class,
        FindGraeberByKriterienWithBetrNrTarifNrResp.class,
        FindPersonenByKriterienResp0109 .class,
        FindSteuerobjektAbgabenByKriterienResp0109 .class,
        FindGraeberByKriterienResp0109 .class,
        FindKoreDatenByKriterienResp0110 .class,
        FindSteuerobjektAbgabenByKriterienResp0112 .class,
        FindHaushaltskontenByKriterienResp0112 .class,
        FindKoreDatenByKriterienResp0201 .class,
        FindPersonenByKriterienResponse0202 .class,
        FindSteuerobjektAbgabenByKriterienResp0202 .class,
        FindGraeberByKriterienResp0202 .class,
        FindHaushaltskontenByKriterienResp0203 .class,
        FindHaushaltskontenByKriterienResp0205 .class,
        FindFibuKennzeichenByKriterienResp0205 .class,
        FindVermoegenskontenByKriterienResp0212 .class,
        FindVorhabenByKriterienResp0212 .class,
        FindPersonenByKriterienResponse0220 .class,
        FindSteuerobjektAbgabenByKriterienResp0220 .class,
        FindGraeberByKriterienResp0220 .class,
        FindSteuerobjektAbgabenByKriterienResp0221 .class,
        FindPersonenByKriterienResponse0223 .class,
        FindHaushaltskontenByKriterienResp0224 .class,
        FindVorhabenByKriterienResp0224 .class,
        FindSteuerobjektAbgabenByKriterienResp0301 .class,
        FindGraeberByKriterienResp0303 .class,
        FindSteuerobjektAbgabenByKriterienResp0303 .class,
        FindPersonenByKriterienResponse0304 .class,
        FindGraeberByKriterienResp0304 .class,
        FindSteuerobjektAbgabenByKriterienResp0304 .class
})
public class FindByKriterienRespBase {

    // A null Integer means the element was absent from the message. Unboxing it to int without a
    // check throws NullPointerException.
    @XmlElement(name = "AnzahlDatensaetzeGefunden")
    protected Integer anzahlDatensaetzeGefunden;
    // Gefunden and Geliefert are separate counts, so a caller cannot assume they are equal.
    // propOrder fixes this element after AnzahlDatensaetzeGefunden on the wire.
    @XmlElement(name = "AnzahlDatensaetzeGeliefert")
    protected Integer anzahlDatensaetzeGeliefert;

    /**
     * Gets the value of the anzahlDatensaetzeGefunden property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAnzahlDatensaetzeGefunden() {
        // Returns null when the response carried no count, because minOccurs is zero.
        return anzahlDatensaetzeGefunden;
    }

    /**
     * Sets the value of the anzahlDatensaetzeGefunden property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAnzahlDatensaetzeGefunden(Integer value) {
        // Setting null drops the element from marshalled output; it is not written as nil.
        this.anzahlDatensaetzeGefunden = value;
    }

    /**
     * Gets the value of the anzahlDatensaetzeGeliefert property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAnzahlDatensaetzeGeliefert() {
        // Returns null when the element was absent. Check for null before comparing it with the
        // number of entries received.
        return anzahlDatensaetzeGeliefert;
    }

    /**
     * Sets the value of the anzahlDatensaetzeGeliefert property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAnzahlDatensaetzeGeliefert(Integer value) {
        // Null leaves the element out when the object is marshalled.
        this.anzahlDatensaetzeGeliefert = value;
    }

}
