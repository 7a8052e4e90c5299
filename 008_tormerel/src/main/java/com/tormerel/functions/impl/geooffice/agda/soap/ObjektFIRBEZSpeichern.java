package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für anonymous complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lOrdnerNr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sFirBez" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lSuchbereich" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lHandelsgericht" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sRechtsform" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lRechtseigenschaft" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lBundesland" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="bBestaetigungBeiNichtGefunden" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sUser", "sPassword", "sObjektBezeichnung", "lOrdnerNr", "sFirBez", "lSuchbereich",
        "lHandelsgericht", "sRechtsform", "lRechtseigenschaft", "lBundesland", "bBestaetigungBeiNichtGefunden"})
@XmlRootElement(name = "Objekt_FIR_BEZ_Speichern")
public class ObjektFIRBEZSpeichern {
    // With no @XmlElement annotations, each element name equals its field name, for example sUser.
    // The root element is Objekt_FIR_BEZ_Speichern, with underscores, and differs from the class
    // name.
    protected String sUser;
    // The password is stored and sent as a plain string field of the request body.
    protected String sPassword;
    protected String sObjektBezeichnung;
    // Long and boolean parameters are primitives, so each is always marshalled; if never set, it
    // is sent as 0 or false.
    protected long lOrdnerNr;
    protected String sFirBez;
    // Only sUser, sPassword, sObjektBezeichnung, sFirBez and sRechtsform can be left out, and only
    // by setting them to null.
    protected long lSuchbereich;
    protected long lHandelsgericht;
    protected String sRechtsform;
    protected long lRechtseigenschaft;
    protected long lBundesland;
    // This boolean is always sent, with a default of false.
    protected boolean bBestaetigungBeiNichtGefunden;

    /**
     * Ruft den Wert der sUser-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSUser() {
        // The getter names prepend get to the capitalised field name, giving getSUser. JAXB uses
        // field access, so these names do not affect binding.
        return sUser;
    }

    /**
     * Legt den Wert der sUser-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSUser(String value) {
        this.sUser = value;
    }

    /**
     * Ruft den Wert der sPassword-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSPassword() {
        return sPassword;
    }

    /**
     * Legt den Wert der sPassword-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSPassword(String value) {
        this.sPassword = value;
    }

    /**
     * Ruft den Wert der sObjektBezeichnung-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSObjektBezeichnung() {
        return sObjektBezeichnung;
    }

    /**
     * Legt den Wert der sObjektBezeichnung-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSObjektBezeichnung(String value) {
        this.sObjektBezeichnung = value;
    }

    /**
     * Ruft den Wert der lOrdnerNr-Eigenschaft ab.
     */
    public long getLOrdnerNr() {
        return lOrdnerNr;
    }

    /**
     * Legt den Wert der lOrdnerNr-Eigenschaft fest.
     */
    public void setLOrdnerNr(long value) {
        this.lOrdnerNr = value;
    }

    /**
     * Ruft den Wert der sFirBez-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSFirBez() {
        return sFirBez;
    }

    /**
     * Legt den Wert der sFirBez-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSFirBez(String value) {
        this.sFirBez = value;
    }

    /**
     * Ruft den Wert der lSuchbereich-Eigenschaft ab.
     */
    public long getLSuchbereich() {
        return lSuchbereich;
    }

    /**
     * Legt den Wert der lSuchbereich-Eigenschaft fest.
     */
    public void setLSuchbereich(long value) {
        this.lSuchbereich = value;
    }

    /**
     * Ruft den Wert der lHandelsgericht-Eigenschaft ab.
     */
    public long getLHandelsgericht() {
        return lHandelsgericht;
    }

    /**
     * Legt den Wert der lHandelsgericht-Eigenschaft fest.
     */
    public void setLHandelsgericht(long value) {
        this.lHandelsgericht = value;
    }

    /**
     * Ruft den Wert der sRechtsform-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSRechtsform() {
        return sRechtsform;
    }

    /**
     * Legt den Wert der sRechtsform-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSRechtsform(String value) {
        this.sRechtsform = value;
    }

    /**
     * Ruft den Wert der lRechtseigenschaft-Eigenschaft ab.
     */
    public long getLRechtseigenschaft() {
        return lRechtseigenschaft;
    }

    /**
     * Legt den Wert der lRechtseigenschaft-Eigenschaft fest.
     */
    public void setLRechtseigenschaft(long value) {
        this.lRechtseigenschaft = value;
    }

    /**
     * Ruft den Wert der lBundesland-Eigenschaft ab.
     */
    public long getLBundesland() {
        return lBundesland;
    }

    /**
     * Legt den Wert der lBundesland-Eigenschaft fest.
     */
    public void setLBundesland(long value) {
        this.lBundesland = value;
    }

    /**
     * Ruft den Wert der bBestaetigungBeiNichtGefunden-Eigenschaft ab.
     */
    public boolean isBBestaetigungBeiNichtGefunden() {
        return bBestaetigungBeiNichtGefunden;
    }

    /**
     * Legt den Wert der bBestaetigungBeiNichtGefunden-Eigenschaft fest.
     */
    public void setBBestaetigungBeiNichtGefunden(boolean value) {
        this.bBestaetigungBeiNichtGefunden = value;
    }

}
