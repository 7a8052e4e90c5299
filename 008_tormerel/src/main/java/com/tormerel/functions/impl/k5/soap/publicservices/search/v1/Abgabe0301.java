package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Abgabe_03_01 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Abgabe_03_01">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}Abgabe_02_21">
 *       &lt;sequence>
 *         &lt;element name="MuellAbfuhrDetails" type="{http://www.k-5.at/publicservices/search}MuellAbfuhrDetails_03_01" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abgabe_03_01", propOrder = {
    "muellAbfuhrDetails"
})
public class Abgabe0301
    extends Abgabe0221
{

    // Marshalled after all inherited elements of Abgabe_02_21, because an extension's own sequence
    // follows the base sequence in the schema.
    @XmlElementRef(name = "MuellAbfuhrDetails", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<MuellAbfuhrDetails0301> muellAbfuhrDetails;

    /**
     * Gets the value of the muellAbfuhrDetails property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MuellAbfuhrDetails0301 }{@code >}
     *     
     */
    public JAXBElement<MuellAbfuhrDetails0301> getMuellAbfuhrDetails() {
        // Null means MuellAbfuhrDetails was absent. A non-null wrapper may still hold a null value
        // when the element came as nil.
        return muellAbfuhrDetails;
    }

    /**
     * Sets the value of the muellAbfuhrDetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link MuellAbfuhrDetails0301 }{@code >}
     *     
     */
    public void setMuellAbfuhrDetails(JAXBElement<MuellAbfuhrDetails0301> value) {
        // Null omits the element on marshalling. A wrapper with a null value writes it as nil.
        this.muellAbfuhrDetails = value;
    }

}
