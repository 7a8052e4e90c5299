package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root request element whose single string is sent under the element name sDatei.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sDatei"
})
@XmlRootElement(name = "BevVorschauImage")
public class BevVorschauImage {

    // Without an annotation this is optional, so a null value is sent as an absent element.
    protected String sDatei;

    /**
     * Gets the value of the sDatei property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDatei() {
        return sDatei;
    }

    /**
     * Sets the value of the sDatei property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDatei(String value) {
        this.sDatei = value;
    }

}
