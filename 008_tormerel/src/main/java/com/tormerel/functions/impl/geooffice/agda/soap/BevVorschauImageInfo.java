package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root request element. Its fields are written in exactly the propOrder sequence, and changing
 * that order changes the message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sUser",
    "sPassword",
    "sBreitengrad",
    "sLaengengrad",
    "lPixelbreite",
    "lPixelhoehe",
    "lMeterbreite",
    "lMeterhoehe"
})
@XmlRootElement(name = "BevVorschauImageInfo")
public class BevVorschauImageInfo {

    // The credentials travel in the body of each request, so every caller must fill them in.
    protected String sUser;
    protected String sPassword;
    // The coordinates are carried as strings, so no numeric range or format is checked here.
    protected String sBreitengrad;
    protected String sLaengengrad;
    // The primitive long fields always appear in the output, because they default to 0 and can
    // never be null. A value never set is therefore sent as 0, not left out.
    protected long lPixelbreite;
    protected long lPixelhoehe;
    protected long lMeterbreite;
    protected long lMeterhoehe;

    /**
     * Gets the value of the sUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSUser() {
        return sUser;
    }

    /**
     * Sets the value of the sUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSUser(String value) {
        this.sUser = value;
    }

    /**
     * Gets the value of the sPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSPassword() {
        return sPassword;
    }

    /**
     * Sets the value of the sPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSPassword(String value) {
        this.sPassword = value;
    }

    /**
     * Gets the value of the sBreitengrad property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSBreitengrad() {
        return sBreitengrad;
    }

    /**
     * Sets the value of the sBreitengrad property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSBreitengrad(String value) {
        this.sBreitengrad = value;
    }

    /**
     * Gets the value of the sLaengengrad property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSLaengengrad() {
        return sLaengengrad;
    }

    /**
     * Sets the value of the sLaengengrad property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSLaengengrad(String value) {
        this.sLaengengrad = value;
    }

    /**
     * Gets the value of the lPixelbreite property.
     * 
     */
    public long getLPixelbreite() {
        return lPixelbreite;
    }

    /**
     * Sets the value of the lPixelbreite property.
     * 
     */
    public void setLPixelbreite(long value) {
        this.lPixelbreite = value;
    }

    /**
     * Gets the value of the lPixelhoehe property.
     * 
     */
    public long getLPixelhoehe() {
        return lPixelhoehe;
    }

    /**
     * Sets the value of the lPixelhoehe property.
     * 
     */
    public void setLPixelhoehe(long value) {
        this.lPixelhoehe = value;
    }

    /**
     * Gets the value of the lMeterbreite property.
     * 
     */
    public long getLMeterbreite() {
        return lMeterbreite;
    }

    /**
     * Sets the value of the lMeterbreite property.
     * 
     */
    public void setLMeterbreite(long value) {
        this.lMeterbreite = value;
    }

    /**
     * Gets the value of the lMeterhoehe property.
     * 
     */
    public long getLMeterhoehe() {
        return lMeterhoehe;
    }

    /**
     * Sets the value of the lMeterhoehe property.
     * 
     */
    public void setLMeterhoehe(long value) {
        this.lMeterhoehe = value;
    }

}
