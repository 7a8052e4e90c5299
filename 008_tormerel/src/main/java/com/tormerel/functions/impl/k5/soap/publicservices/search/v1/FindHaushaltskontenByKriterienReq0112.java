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
 * 					Request-Typ für die Operation FindHaushaltskontenByKriterien.
 *             
 * 
 * <p>Java class for FindHaushaltskontenByKriterienReq_01_12 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindHaushaltskontenByKriterienReq_01_12">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindHaushaltskontenByKriterienReq">
 *       &lt;sequence>
 *         &lt;element name="BetragBis" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="BetragVon" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/>
 *         &lt;element name="BuchungsDatumBis" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="BuchungsDatumVon" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/>
 *         &lt;element name="Buchungstext" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MitBewegungen" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindHaushaltskontenByKriterienReq_01_12", propOrder = {
    "betragBis",
    "betragVon",
    "buchungsDatumBis",
    "buchungsDatumVon",
    "buchungstext",
    "mitBewegungen"
})
public class FindHaushaltskontenByKriterienReq0112
    extends FindHaushaltskontenByKriterienReq
{

    // These elements come after all the inherited base elements, in the order given by propOrder.
    // This follows from the schema extension, which appends this sequence to the base sequence.
    // Nothing here checks that a Von bound is at most its Bis bound.
    @XmlElementRef(name = "BetragBis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> betragBis;
    @XmlElementRef(name = "BetragVon", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<BigDecimal> betragVon;
    // Dates travel as XMLGregorianCalendar, using the xsd:date lexical form. For example,
    // 2024-03-01 is written with no time part, and an optional timezone is kept if one is set.
    @XmlElementRef(name = "BuchungsDatumBis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> buchungsDatumBis;
    @XmlElementRef(name = "BuchungsDatumVon", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> buchungsDatumVon;
    @XmlElementRef(name = "Buchungstext", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> buchungstext;
    // MitBewegungen is a plain Boolean. Null omits the element, and it can never be sent as nil.
    @XmlElement(name = "MitBewegungen")
    protected Boolean mitBewegungen;

    /**
     * Gets the value of the betragBis property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public JAXBElement<BigDecimal> getBetragBis() {
        // Null means BetragBis was absent. A wrapper with a null value means it was nil.
        // BigDecimal keeps the decimal scale exactly as written in the XML.
        return betragBis;
    }

    /**
     * Sets the value of the betragBis property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public void setBetragBis(JAXBElement<BigDecimal> value) {
        // The QName must be "BetragBis" in the search namespace. Null omits the element.
        this.betragBis = value;
    }

    /**
     * Gets the value of the betragVon property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public JAXBElement<BigDecimal> getBetragVon() {
        return betragVon;
    }

    /**
     * Sets the value of the betragVon property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
     *     
     */
    public void setBetragVon(JAXBElement<BigDecimal> value) {
        // The QName must be "BetragVon" in the search namespace. Null omits the element.
        this.betragVon = value;
    }

    /**
     * Gets the value of the buchungsDatumBis property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getBuchungsDatumBis() {
        return buchungsDatumBis;
    }

    /**
     * Sets the value of the buchungsDatumBis property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setBuchungsDatumBis(JAXBElement<XMLGregorianCalendar> value) {
        // The QName must be "BuchungsDatumBis" in the search namespace. Null omits the element.
        this.buchungsDatumBis = value;
    }

    /**
     * Gets the value of the buchungsDatumVon property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getBuchungsDatumVon() {
        return buchungsDatumVon;
    }

    /**
     * Sets the value of the buchungsDatumVon property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setBuchungsDatumVon(JAXBElement<XMLGregorianCalendar> value) {
        // The QName must be "BuchungsDatumVon" in the search namespace. Null omits the element.
        this.buchungsDatumVon = value;
    }

    /**
     * Gets the value of the buchungstext property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBuchungstext() {
        return buchungstext;
    }

    /**
     * Sets the value of the buchungstext property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBuchungstext(JAXBElement<String> value) {
        // The QName must be "Buchungstext" in the search namespace. Null omits the element.
        this.buchungstext = value;
    }

    /**
     * Gets the value of the mitBewegungen property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMitBewegungen() {
        // This can return null as well as true or false, so unboxing it straight into a boolean
        // can throw a NullPointerException.
        return mitBewegungen;
    }

    /**
     * Sets the value of the mitBewegungen property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMitBewegungen(Boolean value) {
        // Null leaves MitBewegungen out of the request. It is not sent as false.
        this.mitBewegungen = value;
    }

}
