package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the address search by position. As in the place and street search, the
 * element order is fixed by propOrder. The coordinates follow the credentials and key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sUser",
    "sPassword",
    "sKey",
    "sBreitenGrad",
    "sLaengenGrad"
})
@XmlRootElement(name = "AdresseStichtagsDatenSucheNachPosition")
public class AdresseStichtagsDatenSucheNachPosition {

    // Without explicit element names, the XML elements take the field names exactly, including the
    // lowercase "s" prefix. Renaming a field therefore changes the wire format.
    protected String sUser;
    protected String sPassword;
    protected String sKey;
    // The coordinates are sent as strings, so no number formatting happens here. The decimal
    // separator and precision are whatever text the caller sets.
    protected String sBreitenGrad;
    // If either coordinate is null, it is left out of the message instead of being sent as zero.
    protected String sLaengenGrad;

    /**
     * Ruft den Wert der sUser-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getSUser() {
        return sUser;
    }

    /**
     * Legt den Wert der sUser-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setSUser(String value) {
        this.sUser = value;
    }

    /**
     * Ruft den Wert der sPassword-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getSPassword() {
        return sPassword;
    }

    /**
     * Legt den Wert der sPassword-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setSPassword(String value) {
        this.sPassword = value;
    }

    /**
     * Ruft den Wert der sKey-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getSKey() {
        return sKey;
    }

    /**
     * Legt den Wert der sKey-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setSKey(String value) {
        this.sKey = value;
    }

    /**
     * Ruft den Wert der sBreitenGrad-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getSBreitenGrad() {
        return sBreitenGrad;
    }

    /**
     * Legt den Wert der sBreitenGrad-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setSBreitenGrad(String value) {
        this.sBreitenGrad = value;
    }

    /**
     * Ruft den Wert der sLaengenGrad-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getSLaengenGrad() {
        return sLaengenGrad;
    }

    /**
     * Legt den Wert der sLaengenGrad-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setSLaengenGrad(String value) {
        this.sLaengenGrad = value;
    }

}
