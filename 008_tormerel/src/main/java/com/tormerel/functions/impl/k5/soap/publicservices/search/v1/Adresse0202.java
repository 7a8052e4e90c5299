package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Adresse_02_02 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Adresse_02_02">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}Adresse_01_09">
 *       &lt;sequence>
 *         &lt;element name="Gebaeude" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Adresse_02_02", propOrder = {
    "gebaeude"
})
public class Adresse0202
    extends Adresse0109
{

    // Gebaeude is written after every inherited Adresse and Adresse_01_09 element, because the
    // extension sequence follows the base.
    @XmlElementRef(name = "Gebaeude", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gebaeude;

    /**
     * Gets the value of the gebaeude property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGebaeude() {
        // Null means no Gebaeude element. A nil element gives a wrapper with a null value.
        return gebaeude;
    }

    /**
     * Sets the value of the gebaeude property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGebaeude(JAXBElement<String> value) {
        // Null omits Gebaeude on marshalling.
        this.gebaeude = value;
    }

}
