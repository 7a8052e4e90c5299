/*
 * JAXB-bound wrapper for the reply to the address search by place and street. Unmarshalling fills
 * its single AdressenMitGst field from the result element, and callers then read it through the
 * getter.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the field directly and does not go through the getter
 * or setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "adresseStichtagsDatenSucheNachOrtUndStrasseResult"
})
@XmlRootElement(name = "AdresseStichtagsDatenSucheNachOrtUndStrasseResponse")
public class AdresseStichtagsDatenSucheNachOrtUndStrasseResponse {

    // The explicit name matches the capitalised XML tag. Without it, the field would bind to a
    // lowercase element and stay null.
    @XmlElement(name = "AdresseStichtagsDatenSucheNachOrtUndStrasseResult")
    protected AdressenMitGst adresseStichtagsDatenSucheNachOrtUndStrasseResult;

    /**
     * Ruft den Wert der adresseStichtagsDatenSucheNachOrtUndStrasseResult-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link AdressenMitGst }
     *
     */
    public AdressenMitGst getAdresseStichtagsDatenSucheNachOrtUndStrasseResult() {
        return adresseStichtagsDatenSucheNachOrtUndStrasseResult;
    }

    /**
     * Legt den Wert der adresseStichtagsDatenSucheNachOrtUndStrasseResult-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link AdressenMitGst }
     *
     */
    public void setAdresseStichtagsDatenSucheNachOrtUndStrasseResult(AdressenMitGst value) {
        this.adresseStichtagsDatenSucheNachOrtUndStrasseResult = value;
    }

}
