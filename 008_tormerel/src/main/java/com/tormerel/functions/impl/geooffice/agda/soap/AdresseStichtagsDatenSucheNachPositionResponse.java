/*
 * JAXB-bound wrapper for the reply to the address search by position. Unmarshalling sets its one
 * AdressenPos field from the result element, which callers then read through the getter.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "adresseStichtagsDatenSucheNachPositionResult"
})
@XmlRootElement(name = "AdresseStichtagsDatenSucheNachPositionResponse")
public class AdresseStichtagsDatenSucheNachPositionResponse {

    // The explicit name matches the capitalised tag in the XML. Without it, the field would bind
    // to a lowercase name and remain null.
    @XmlElement(name = "AdresseStichtagsDatenSucheNachPositionResult")
    protected AdressenPos adresseStichtagsDatenSucheNachPositionResult;

    /**
     * Ruft den Wert der adresseStichtagsDatenSucheNachPositionResult-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link AdressenPos }
     *
     */
    public AdressenPos getAdresseStichtagsDatenSucheNachPositionResult() {
        // Returns null if the reply carried no result element.
        return adresseStichtagsDatenSucheNachPositionResult;
    }

    /**
     * Legt den Wert der adresseStichtagsDatenSucheNachPositionResult-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link AdressenPos }
     *
     */
    public void setAdresseStichtagsDatenSucheNachPositionResult(AdressenPos value) {
        this.adresseStichtagsDatenSucheNachPositionResult = value;
    }

}
