package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für Grab_01_09 complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten fest, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Grab_01_09"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AblaufDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="GrabNummern" type="{http://www.k-5.at/publicservices/search}ArrayOfGrabNummer_01_09" minOccurs="0"/&gt;
 *         &lt;element name="GrabStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Grab_01_09", propOrder = {
		"ablaufDatum",
		"grabNummern",
		"grabStatus"
})
public class Grab0109 {

    // Same element layout as Grab, but this class binds to the distinct schema type Grab_01_09.
    // The serializer picks this class only where that type is declared.
    @XmlElementRef(name = "AblaufDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> ablaufDatum;

    // This field is what sets Grab0109 apart from Grab: the element name GrabNummern stays the
    // same, but its content type is ArrayOfGrabNummer0109. A wrapper built for ArrayOfGrabNummer
    // will not fit here.
    @XmlElementRef(name = "GrabNummern", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfGrabNummer0109> grabNummern;

    // Optional and nillable in the same way as in Grab. An absent element leaves the field null.
    @XmlElementRef(name = "GrabStatus", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> grabStatus;

    /**
     * Ruft den Wert der ablaufDatum-Eigenschaft ab.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public JAXBElement<XMLGregorianCalendar> getAblaufDatum() {
        return ablaufDatum;
    }

    /**
     * Legt den Wert der ablaufDatum-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     */
    public void setAblaufDatum(JAXBElement<XMLGregorianCalendar> value) {
        ablaufDatum = value;
    }

    /**
     * Ruft den Wert der grabNummern-Eigenschaft ab.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer0109 }{@code >}
     */
    public JAXBElement<ArrayOfGrabNummer0109> getGrabNummern() {
        // Returns the shared wrapper and its list without copying. May be null when the element
        // was omitted.
        return grabNummern;
    }

    /**
     * Legt den Wert der grabNummern-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer0109 }{@code >}
     */
    public void setGrabNummern(JAXBElement<ArrayOfGrabNummer0109> value) {
        grabNummern = value;
    }

    /**
     * Ruft den Wert der grabStatus-Eigenschaft ab.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGrabStatus() {
        return grabStatus;
    }

    /**
     * Legt den Wert der grabStatus-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGrabStatus(JAXBElement<String> value) {
        grabStatus = value;
    }

}
