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
 * &lt;element name="sFirBez" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sFirNummer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sZuname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sVorname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="lVariante" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="bBestaetigungBeiNichtGefunden" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
        "sFirBez",
        "sFirNummer",
        "sZuname",
        "sVorname",
        "lVariante",
        "bBestaetigungBeiNichtGefunden"
})
@XmlRootElement(name = "Objekt_FIR_PER_Speichern")
public class ObjektFIRPERSpeichern {

    // Fields are bound directly by JAXB because access type is FIELD, so the field names must
    // match the propOrder entries exactly. Renaming a field without updating propOrder breaks the
    // JAXB context at startup.
    protected String sUser;
    // This string travels in plain form inside the request element. Its minOccurs="0" lets a null
    // value simply drop the element from the message.
    protected String sPassword;
    protected String sObjektBezeichnung;
    // This is a primitive long, so an unset value is sent as 0 and never omitted. The schema marks
    // it required, with no minOccurs="0", which the primitive type keeps satisfied.
    protected long lOrdnerNr;
    protected String sFirBez;
    protected String sFirNummer;
    protected String sZuname;
    protected String sVorname;
    // This is a primitive and is always serialized. If the caller never sets it, the default 0
    // goes over the wire.
    protected long lVariante;
    // This is a primitive boolean, so it defaults to false when never set and is always emitted as
    // an element.
    protected boolean bBestaetigungBeiNichtGefunden;

    /**
     * Ruft den Wert der sUser-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSUser() {
        // This returns null when the element was absent from the message, because the schema
        // allows it to be omitted.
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
        // This returns 0 both when the server sent 0 and when the object was built without a set
        // call. The two cases cannot be told apart.
        return lOrdnerNr;
    }

    /**
     * Legt den Wert der lOrdnerNr-Eigenschaft fest.
     */
    public void setLOrdnerNr(long lOrdnerNr) {
        this.lOrdnerNr = lOrdnerNr;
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
     * Ruft den Wert der sFirNummer-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSFirNummer() {
        return sFirNummer;
    }

    /**
     * Legt den Wert der sFirNummer-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSFirNummer(String value) {
        this.sFirNummer = value;
    }

    /**
     * Ruft den Wert der sZuname-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSZuname() {
        return sZuname;
    }

    /**
     * Legt den Wert der sZuname-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSZuname(String value) {
        this.sZuname = value;
    }

    /**
     * Ruft den Wert der sVorname-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSVorname() {
        return sVorname;
    }

    /**
     * Legt den Wert der sVorname-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSVorname(String value) {
        this.sVorname = value;
    }

    /**
     * Ruft den Wert der lVariante-Eigenschaft ab.
     */
    public long getLVariante() {
        return lVariante;
    }

    /**
     * Legt den Wert der lVariante-Eigenschaft fest.
     */
    public void setLVariante(long lVariante) {
        this.lVariante = lVariante;
    }

    /**
     * Ruft den Wert der bBestaetigungBeiNichtGefunden-Eigenschaft ab.
     */
    public boolean isBBestaetigungBeiNichtGefunden() {
        // This returns false if the value was never set, which matches the primitive default.
        return bBestaetigungBeiNichtGefunden;
    }

    /**
     * Legt den Wert der bBestaetigungBeiNichtGefunden-Eigenschaft fest.
     */
    public void setBBestaetigungBeiNichtGefunden(boolean value) {
        this.bBestaetigungBeiNichtGefunden = value;
    }

}
