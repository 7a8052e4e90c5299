package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 * &lt;element name="lPG" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="sOrt" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sStrasse" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sHausnummer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="bGdbNeu" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
        "lpg",
        "sOrt",
        "sStrasse",
        "sHausnummer",
        "bGdbNeu"
})
@XmlRootElement(name = "Objekt_GDB_ADR_Speichern")
public class ObjektGDBADRSpeichern {

    // Field names must match propOrder. Here the field is called lpg, not lPG, and propOrder
    // refers to that Java name.
    protected String sUser;
    protected String sPassword;
    protected String sObjektBezeichnung;
    protected long lOrdnerNr;
    // An explicit name is needed because the field is lpg but the schema element is lPG. Without
    // it, JAXB would emit <lpg> and the server would not match it.
    @XmlElement(name = "lPG")
    protected long lpg;
    protected String sOrt;
    protected String sStrasse;
    protected String sHausnummer;
    // This is a primitive boolean and is always serialized as false unless it is set.
    protected boolean bGdbNeu;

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
     * Ruft den Wert der lpg-Eigenschaft ab.
     */
    public long getLPG() {
        // This reads the field mapped to the lPG element.
        return lpg;
    }

    /**
     * Legt den Wert der lpg-Eigenschaft fest.
     */
    public void setLPG(long value) {
        this.lpg = value;
    }

    /**
     * Ruft den Wert der sOrt-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSOrt() {
        return sOrt;
    }

    /**
     * Legt den Wert der sOrt-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSOrt(String value) {
        this.sOrt = value;
    }

    /**
     * Ruft den Wert der sStrasse-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSStrasse() {
        return sStrasse;
    }

    /**
     * Legt den Wert der sStrasse-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSStrasse(String value) {
        this.sStrasse = value;
    }

    /**
     * Ruft den Wert der sHausnummer-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSHausnummer() {
        return sHausnummer;
    }

    /**
     * Legt den Wert der sHausnummer-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSHausnummer(String value) {
        this.sHausnummer = value;
    }

    /**
     * Ruft den Wert der bGdbNeu-Eigenschaft ab.
     */
    public boolean isBGdbNeu() {
        // This returns false when the value was never set.
        return bGdbNeu;
    }

    /**
     * Legt den Wert der bGdbNeu-Eigenschaft fest.
     */
    public void setBGdbNeu(boolean value) {
        this.bGdbNeu = value;
    }

}
