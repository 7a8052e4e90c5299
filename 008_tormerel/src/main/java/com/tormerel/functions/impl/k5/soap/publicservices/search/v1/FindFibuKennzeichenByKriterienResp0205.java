package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FindFibuKennzeichenByKriterienResp_02_05 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindFibuKennzeichenByKriterienResp_02_05">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindByKriterienRespBase">
 *       &lt;sequence>
 *         &lt;element name="FibuKennzeichen" type="{http://www.k-5.at/publicservices/search}ArrayOfFibuKennzeichen_02_05" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindFibuKennzeichenByKriterienResp_02_05", propOrder = {
        "fibuKennzeichen"
})
public class FindFibuKennzeichenByKriterienResp0205
        extends FindByKriterienRespBase
{

    // This field follows the two inherited count elements of FindByKriterienRespBase on the wire.
    // propOrder here lists only this subclass's own field.
    @XmlElementRef(name = "FibuKennzeichen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfFibuKennzeichen0205> fibuKennzeichen;

    /**
     * Gets the value of the fibuKennzeichen property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfFibuKennzeichen0205 }{@code >}
     *     
     */
    public JAXBElement<ArrayOfFibuKennzeichen0205> getFibuKennzeichen() {
        // Returns null when the response held no FibuKennzeichen element. A present wrapper may
        // still have a nil value.
        return fibuKennzeichen;
    }

    /**
     * Sets the value of the fibuKennzeichen property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfFibuKennzeichen0205 }{@code >}
     *     
     */
    public void setFibuKennzeichen(JAXBElement<ArrayOfFibuKennzeichen0205> value) {
        // The wrapper must be named FibuKennzeichen in the search namespace to marshal into this
        // reference.
        this.fibuKennzeichen = value;
    }

}
