package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Abgabe_02_21 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Abgabe_02_21">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}Abgabe_02_02">
 *       &lt;sequence>
 *         &lt;element name="MehrTarifDetails" type="{http://www.k-5.at/publicservices/search}MTAbgabe_02_21" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Abgabe_02_21", propOrder = {
    "mehrTarifDetails"
})
@XmlSeeAlso({
    // Listing the subclass lets JAXB bind Abgabe_03_01 when it is unmarshalled through an
    // Abgabe_02_21 reference, including its extra MuellAbfuhrDetails element.
    Abgabe0301 .class
})
public class Abgabe0221
    extends Abgabe0202
{

    // Held as a JAXBElement, so an absent element (null field) is told apart from an element sent
    // with xsi:nil (a wrapper whose value is null).
    @XmlElementRef(name = "MehrTarifDetails", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<MTAbgabe0221> mehrTarifDetails;

    /**
     * Gets the value of the mehrTarifDetails property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link MTAbgabe0221 }{@code >}
     *     
     */
    public JAXBElement<MTAbgabe0221> getMehrTarifDetails() {
        // Null means the element was absent. A present but nil element gives a non-null wrapper,
        // so check both before reading the value.
        return mehrTarifDetails;
    }

    /**
     * Sets the value of the mehrTarifDetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link MTAbgabe0221 }{@code >}
     *     
     */
    public void setMehrTarifDetails(JAXBElement<MTAbgabe0221> value) {
        // Passing null drops the element on marshalling. To send it as nil, pass a wrapper whose
        // value is null instead.
        this.mehrTarifDetails = value;
    }

}
