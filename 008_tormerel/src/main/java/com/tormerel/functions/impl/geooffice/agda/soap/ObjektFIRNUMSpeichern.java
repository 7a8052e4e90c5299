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
 *         &lt;element name="sFirNummer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lStichtag" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lVariante" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sPerson1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sPerson2" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"sUser", "sPassword", "sObjektBezeichnung", "lOrdnerNr", "sFirNummer", "lStichtag",
        "lVariante", "sPerson1", "sPerson2"})
@XmlRootElement(name = "Objekt_FIR_NUM_Speichern")
public class ObjektFIRNUMSpeichern {
    // Element names default to the field names, and the root is Objekt_FIR_NUM_Speichern. The
    // leading s and l in field names are part of the wire names.
    protected String sUser;
    protected String sPassword;
    protected String sObjektBezeichnung;
    // Primitive long parameters are always sent and default to 0.
    protected long lOrdnerNr;
    protected String sFirNummer;
    // This is a long on the wire, not a date type. Its encoding is not defined here.
    protected long lStichtag;
    protected long lVariante;
    // Both person fields are optional strings and are omitted when null.
    protected String sPerson1;
    protected String sPerson2;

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
     * Ruft den Wert der lStichtag-Eigenschaft ab.
     */
    public long getLStichtag() {
        return lStichtag;
    }

    /**
     * Legt den Wert der lStichtag-Eigenschaft fest.
     */
    public void setLStichtag(long value) {
        this.lStichtag = value;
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
    public void setLVariante(long value) {
        this.lVariante = value;
    }

    /**
     * Ruft den Wert der sPerson1-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSPerson1() {
        return sPerson1;
    }

    /**
     * Legt den Wert der sPerson1-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSPerson1(String value) {
        this.sPerson1 = value;
    }

    /**
     * Ruft den Wert der sPerson2-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSPerson2() {
        return sPerson2;
    }

    /**
     * Legt den Wert der sPerson2-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSPerson2(String value) {
        this.sPerson2 = value;
    }

}
