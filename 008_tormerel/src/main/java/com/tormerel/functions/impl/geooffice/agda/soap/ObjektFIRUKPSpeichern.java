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
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="sUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="lOrdnerNr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="sDokID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="bSignatur" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 * &lt;element name="lGroesseInKB" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="sDoktype" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sDatum" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sFirNummerPlus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "sUser",
        "sPassword",
        "sObjektBezeichnung",
        "lOrdnerNr",
        "sDokID",
        "bSignatur",
        "lGroesseInKB",
        "sDoktype",
        "sDatum",
        "sStatus",
        "sFirNummerPlus"
})
@XmlRootElement(name = "Objekt_FIR_UKP_Speichern")
public class ObjektFIRUKPSpeichern {

    // The field names must stay identical to the propOrder entries, because access type FIELD
    // binds fields rather than getters.
    protected String sUser;
    protected String sPassword;
    protected String sObjektBezeichnung;
    protected long lOrdnerNr;
    protected String sDokID;
    // This is a primitive boolean and is always serialized, false by default.
    protected boolean bSignatur;
    // This is a primitive long, so 0 is sent when it is unset. The name suggests kilobytes, but no
    // unit is enforced here.
    protected long lGroesseInKB;
    protected String sDoktype;
    // The date travels as a free-form string, and no format is checked in this class.
    protected String sDatum;
    protected String sStatus;
    // This is the last element in propOrder, so it must stay last to match the schema sequence.
    protected String sFirNummerPlus;

    /**
     * Ruft den Wert der sUser-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSUser() {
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
     * Ruft den Wert der sDokID-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSDokID() {
        return sDokID;
    }

    /**
     * Legt den Wert der sDokID-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSDokID(String value) {
        this.sDokID = value;
    }

    /**
     * Ruft den Wert der bSignatur-Eigenschaft ab.
     */
    public boolean isBSignatur() {
        // This returns false when the value was never set.
        return bSignatur;
    }

    /**
     * Legt den Wert der bSignatur-Eigenschaft fest.
     */
    public void setBSignatur(boolean bSignatur) {
        this.bSignatur = bSignatur;
    }

    /**
     * Ruft den Wert der lGroesseInKB-Eigenschaft ab.
     */
    public long getLGroesseInKB() {
        // This returns 0 when the value was never set.
        return lGroesseInKB;
    }

    /**
     * Legt den Wert der lGroesseInKB-Eigenschaft fest.
     */
    public void setLGroesseInKB(long lGroesseInKB) {
        this.lGroesseInKB = lGroesseInKB;
    }

    /**
     * Ruft den Wert der sDoktype-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSDoktype() {
        return sDoktype;
    }

    /**
     * Legt den Wert der sDoktype-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSDoktype(String value) {
        this.sDoktype = value;
    }

    /**
     * Ruft den Wert der sDatum-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSDatum() {
        return sDatum;
    }

    /**
     * Legt den Wert der sDatum-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSDatum(String value) {
        this.sDatum = value;
    }

    /**
     * Ruft den Wert der sStatus-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSStatus() {
        return sStatus;
    }

    /**
     * Legt den Wert der sStatus-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSStatus(String value) {
        this.sStatus = value;
    }

    /**
     * Ruft den Wert der sFirNummerPlus-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSFirNummerPlus() {
        return sFirNummerPlus;
    }

    /**
     * Legt den Wert der sFirNummerPlus-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSFirNummerPlus(String value) {
        this.sFirNummerPlus = value;
    }

}
