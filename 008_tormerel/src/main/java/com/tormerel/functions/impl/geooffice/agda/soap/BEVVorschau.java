package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * The propOrder sets the element order on the wire, so every field listed must exist under exactly
 * this name, and adding a field means adding it here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lProjektion", "sPunkte", "lkg", "lGrundbuchNr",
        "lRadius", "lMeterNachNorden", "lMeterNachOsten", "dZoom", "bZoomAoi", "bZoomSel", "lImageBreite",
        "lImageHoehe", "bLocatorImage", "bMarkieren", "bGdbNeu" })
@XmlRootElement(name = "BEV_Vorschau")
public class BEVVorschau {

    // Unannotated fields take their XML element name from the field name, so renaming one of them
    // changes the element that is written.
    protected String sUser;
    protected String sPassword;
    // Primitive long and boolean fields can never be null, so they are always written, holding 0
    // or false when unset.
    protected long lProjektion;
    protected String sPunkte;
    // The explicit name keeps the element as lKG while the field is lkg; without it JAXB would
    // write lkg.
    @XmlElement(name = "lKG")
    protected long lkg;
    protected long lGrundbuchNr;
    protected long lRadius;
    protected long lMeterNachNorden;
    protected long lMeterNachOsten;
    // This is required but, being a BigDecimal, can be null, and a null value is simply left out
    // when marshalled.
    @XmlElement(required = true)
    protected BigDecimal dZoom;
    protected boolean bZoomAoi;
    protected boolean bZoomSel;
    protected long lImageBreite;
    protected long lImageHoehe;
    protected boolean bLocatorImage;
    // Boolean properties use is-style getters, as the JavaBeans convention requires for primitive
    // boolean.
    protected boolean bMarkieren;
    protected boolean bGdbNeu;

    /**
     * Gets the value of the sUser property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getSUser() {
        return sUser;
    }

    /**
     * Sets the value of the sUser property.
     *
     * @param value
     *              allowed object is
     *              {@link String }
     *
     */
    public void setSUser(String value) {
        this.sUser = value;
    }

    /**
     * Gets the value of the sPassword property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getSPassword() {
        return sPassword;
    }

    /**
     * Sets the value of the sPassword property.
     *
     * @param value
     *              allowed object is
     *              {@link String }
     *
     */
    public void setSPassword(String value) {
        this.sPassword = value;
    }

    /**
     * Gets the value of the lProjektion property.
     *
     */
    public long getLProjektion() {
        return lProjektion;
    }

    /**
     * Sets the value of the lProjektion property.
     *
     */
    public void setLProjektion(long value) {
        this.lProjektion = value;
    }

    /**
     * Gets the value of the sPunkte property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getSPunkte() {
        return sPunkte;
    }

    /**
     * Sets the value of the sPunkte property.
     *
     * @param value
     *              allowed object is
     *              {@link String }
     *
     */
    public void setSPunkte(String value) {
        this.sPunkte = value;
    }

    /**
     * Gets the value of the lkg property.
     *
     */
    public long getLKG() {
        return lkg;
    }

    /**
     * Sets the value of the lkg property.
     *
     */
    public void setLKG(long value) {
        this.lkg = value;
    }

    /**
     * Gets the value of the lGrundbuchNr property.
     *
     */
    public long getLGrundbuchNr() {
        return lGrundbuchNr;
    }

    /**
     * Sets the value of the lGrundbuchNr property.
     *
     */
    public void setLGrundbuchNr(long value) {
        this.lGrundbuchNr = value;
    }

    /**
     * Gets the value of the lRadius property.
     *
     */
    public long getLRadius() {
        return lRadius;
    }

    /**
     * Sets the value of the lRadius property.
     *
     */
    public void setLRadius(long value) {
        this.lRadius = value;
    }

    /**
     * Gets the value of the lMeterNachNorden property.
     *
     */
    public long getLMeterNachNorden() {
        return lMeterNachNorden;
    }

    /**
     * Sets the value of the lMeterNachNorden property.
     *
     */
    public void setLMeterNachNorden(long value) {
        this.lMeterNachNorden = value;
    }

    /**
     * Gets the value of the lMeterNachOsten property.
     *
     */
    public long getLMeterNachOsten() {
        return lMeterNachOsten;
    }

    /**
     * Sets the value of the lMeterNachOsten property.
     *
     */
    public void setLMeterNachOsten(long value) {
        this.lMeterNachOsten = value;
    }

    /**
     * Gets the value of the dZoom property.
     *
     * @return possible object is
     *         {@link BigDecimal }
     *
     */
    public BigDecimal getDZoom() {
        return dZoom;
    }

    /**
     * Sets the value of the dZoom property.
     *
     * @param value
     *              allowed object is
     *              {@link BigDecimal }
     *
     */
    public void setDZoom(BigDecimal value) {
        this.dZoom = value;
    }

    /**
     * Gets the value of the bZoomAoi property.
     *
     */
    public boolean isBZoomAoi() {
        return bZoomAoi;
    }

    /**
     * Sets the value of the bZoomAoi property.
     *
     */
    public void setBZoomAoi(boolean value) {
        this.bZoomAoi = value;
    }

    /**
     * Gets the value of the bZoomSel property.
     *
     */
    public boolean isBZoomSel() {
        return bZoomSel;
    }

    /**
     * Sets the value of the bZoomSel property.
     *
     */
    public void setBZoomSel(boolean value) {
        this.bZoomSel = value;
    }

    /**
     * Gets the value of the lImageBreite property.
     *
     */
    public long getLImageBreite() {
        return lImageBreite;
    }

    /**
     * Sets the value of the lImageBreite property.
     *
     */
    public void setLImageBreite(long value) {
        this.lImageBreite = value;
    }

    /**
     * Gets the value of the lImageHoehe property.
     *
     */
    public long getLImageHoehe() {
        return lImageHoehe;
    }

    /**
     * Sets the value of the lImageHoehe property.
     *
     */
    public void setLImageHoehe(long value) {
        this.lImageHoehe = value;
    }

    /**
     * Gets the value of the bLocatorImage property.
     *
     */
    public boolean isBLocatorImage() {
        return bLocatorImage;
    }

    /**
     * Sets the value of the bLocatorImage property.
     *
     */
    public void setBLocatorImage(boolean value) {
        this.bLocatorImage = value;
    }

    /**
     * Gets the value of the bMarkieren property.
     *
     */
    public boolean isBMarkieren() {
        return bMarkieren;
    }

    /**
     * Sets the value of the bMarkieren property.
     *
     */
    public void setBMarkieren(boolean value) {
        this.bMarkieren = value;
    }

    /**
     * Gets the value of the bGdbNeu property.
     *
     */
    public boolean isBGdbNeu() {
        return bGdbNeu;
    }

    /**
     * Sets the value of the bGdbNeu property.
     *
     */
    public void setBGdbNeu(boolean value) {
        this.bGdbNeu = value;
    }

}
