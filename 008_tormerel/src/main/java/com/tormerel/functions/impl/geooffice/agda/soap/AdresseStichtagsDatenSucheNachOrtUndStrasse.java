package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the address search by place and street. Fields bind directly, so the getters
 * and setters are not used by JAXB. The propOrder fixes the element order on the wire, and
 * reordering it changes the message the service receives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sUser",
    "sPassword",
    "sKey",
    "sSuchtext"
})
@XmlRootElement(name = "AdresseStichtagsDatenSucheNachOrtUndStrasse")
public class AdresseStichtagsDatenSucheNachOrtUndStrasse {

    // A field left null is omitted from the marshalled request rather than sent as an empty
    // element.
    protected String sUser;
    // This value is carried in plain form inside the message body, so anything that logs the
    // marshalled request also logs it.
    protected String sPassword;
    protected String sKey;
    // This is the only search input in this request. The credentials and key that precede it are
    // sent unchanged with every call.
    protected String sSuchtext;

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
     * Ruft den Wert der sSuchtext-Eigenschaft ab.
     *
     * @return mögliches Objekt ist
     *     {@link String }
     *
     */
    public String getSSuchtext() {
        return sSuchtext;
    }

    /**
     * Legt den Wert der sSuchtext-Eigenschaft fest.
     *
     * @param value
     *     zulässiges Objekt ist
     *     {@link String }
     *
     */
    public void setSSuchtext(String value) {
        this.sSuchtext = value;
    }

}
