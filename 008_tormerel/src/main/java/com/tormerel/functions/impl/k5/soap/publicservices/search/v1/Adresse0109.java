package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Adresse_01_09 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Adresse_01_09">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}Adresse">
 *       &lt;sequence>
 *         &lt;element name="Skz" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Adresse_01_09", propOrder = {
    "skz"
})
@XmlSeeAlso({
    // Listing Adresse_02_02 lets JAXB bind that subtype through an Adresse_01_09 reference.
    Adresse0202 .class
})
public class Adresse0109
    extends Adresse
{

    // Skz is an xs:int. Its wrapper keeps an absent element distinct from nil and from 0.
    @XmlElementRef(name = "Skz", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<Integer> skz;

    /**
     * Gets the value of the skz property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public JAXBElement<Integer> getSkz() {
        // Null means no Skz element was present.
        return skz;
    }

    /**
     * Sets the value of the skz property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *     
     */
    public void setSkz(JAXBElement<Integer> value) {
        // Null omits Skz. A wrapper holding a null value writes it as nil.
        this.skz = value;
    }

}
