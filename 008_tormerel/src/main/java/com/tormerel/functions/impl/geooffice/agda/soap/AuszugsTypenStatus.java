package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Pairs a numeric parameter with a text. Without explicit names, both are bound under their field
 * names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuszugsTypenStatus", propOrder = {
    "lParameter",
    "sText"
})
public class AuszugsTypenStatus {

    // Primitive long: if the element is absent it reads as 0, which cannot be distinguished from
    // an explicit 0.
    protected long lParameter;
    // The text is null when the element is absent.
    protected String sText;

    /**
     * Ruft den Wert der lParameter-Eigenschaft ab.
     *
     */
    public long getLParameter() {
        return lParameter;
    }

    /**
     * Legt den Wert der lParameter-Eigenschaft fest.
     *
     */
    public void setLParameter(long value) {
        this.lParameter = value;
    }

    /**
     * Ruft den Wert der sText-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getSText() {
        return sText;
    }

    /**
     * Legt den Wert der sText-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setSText(String value) {
        this.sText = value;
    }

}
