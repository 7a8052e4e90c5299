package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Abgabe1 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Abgabe1">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}Abgabe">
 *       &lt;sequence>
 *         &lt;element name="BetriebNummer" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *         &lt;element name="TarifNummer" type="{http://www.w3.org/2001/XMLSchema}short" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abgabe1", propOrder = {
    "betriebNummer",
    "tarifNummer"
})
public class Abgabe1
    extends Abgabe
{

    // The xs:short is boxed in a JAXBElement, so absence (null field) stays distinct from nil
    // (null value) and from a real 0.
    @XmlElementRef(name = "BetriebNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> betriebNummer;
    // The order betriebNummer then tarifNummer in propOrder fixes the element order written after
    // the base Abgabe content.
    @XmlElementRef(name = "TarifNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Short> tarifNummer;

    /**
     * Gets the value of the betriebNummer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public JAXBElement<Short> getBetriebNummer() {
        // Null means no BetriebNummer element. Unwrap with getValue only after a null check on the
        // wrapper and on its value.
        return betriebNummer;
    }

    /**
     * Sets the value of the betriebNummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public void setBetriebNummer(JAXBElement<Short> value) {
        // Values outside the short range (-32768..32767) cannot be stored here. Null omits the
        // element.
        this.betriebNummer = value;
    }

    /**
     * Gets the value of the tarifNummer property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public JAXBElement<Short> getTarifNummer() {
        // Null means no TarifNummer element. A nil element gives a wrapper with a null value.
        return tarifNummer;
    }

    /**
     * Sets the value of the tarifNummer property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Short }{@code >}
     *     
     */
    public void setTarifNummer(JAXBElement<Short> value) {
        // Null omits TarifNummer on marshalling. A wrapper with a null value writes it as nil.
        this.tarifNummer = value;
    }

}
