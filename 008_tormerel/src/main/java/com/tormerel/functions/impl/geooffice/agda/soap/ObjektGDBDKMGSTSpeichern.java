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
 * &lt;element name="bVektor" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 * &lt;element name="sObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="lOrdnerNr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="lKG" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="sGstNr" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="lAusschnittGroesse" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="lAusschnittGroesseX" type="{http://www.w3.org/2001/XMLSchema}long"/>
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
        "bVektor",
        "sObjektBezeichnung",
        "lOrdnerNr",
        "lkg",
        "sGstNr",
        "lAusschnittGroesse",
        "lAusschnittGroesseX",
        "bGdbNeu"
})
@XmlRootElement(name = "Objekt_GDB_DKM_GSTSpeichern")
public class ObjektGDBDKMGSTSpeichern {

    // Field access binds these fields directly, and their names must appear in propOrder exactly
    // as written.
    protected String sUser;
    protected String sPassword;
    // bVektor comes before sObjektBezeichnung in propOrder, so the element order is unlike the
    // sibling request classes. It must stay in this position.
    protected boolean bVektor;
    protected String sObjektBezeichnung;
    protected long lOrdnerNr;
    // An explicit name is needed because the field is lkg while the schema element is lKG. The
    // propOrder list uses the Java name lkg.
    @XmlElement(name = "lKG")
    protected long lkg;
    protected String sGstNr;
    // lAusschnittGroesse and the X variant are primitive longs, so each is sent as 0 when unset.
    protected long lAusschnittGroesse;
    protected long lAusschnittGroesseX;
    // This is a primitive boolean and defaults to false on the wire.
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
     * Ruft den Wert der bVektor-Eigenschaft ab.
     */
    public boolean isBVektor() {
        return bVektor;
    }

    /**
     * Legt den Wert der bVektor-Eigenschaft fest.
     */
    public void setBVektor(boolean value) {
        this.bVektor = value;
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
     * Ruft den Wert der lkg-Eigenschaft ab.
     */
    public long getLKG() {
        // This reads the field bound to the lKG element.
        return lkg;
    }

    /**
     * Legt den Wert der lkg-Eigenschaft fest.
     */
    public void setLKG(long value) {
        this.lkg = value;
    }

    /**
     * Ruft den Wert der sGstNr-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSGstNr() {
        return sGstNr;
    }

    /**
     * Legt den Wert der sGstNr-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSGstNr(String value) {
        this.sGstNr = value;
    }

    /**
     * Ruft den Wert der lAusschnittGroesse-Eigenschaft ab.
     */
    public long getLAusschnittGroesse() {
        // This returns 0 if the value was never set.
        return lAusschnittGroesse;
    }

    /**
     * Legt den Wert der lAusschnittGroesse-Eigenschaft fest.
     */
    public void setLAusschnittGroesse(long value) {
        this.lAusschnittGroesse = value;
    }

    /**
     * Ruft den Wert der lAusschnittGroesseX-Eigenschaft ab.
     */
    public long getLAusschnittGroesseX() {
        return lAusschnittGroesseX;
    }

    /**
     * Legt den Wert der lAusschnittGroesseX-Eigenschaft fest.
     */
    public void setLAusschnittGroesseX(long value) {
        this.lAusschnittGroesseX = value;
    }

    /**
     * Ruft den Wert der bGdbNeu-Eigenschaft ab.
     */
    public boolean isBGdbNeu() {
        return bGdbNeu;
    }

    /**
     * Legt den Wert der bGdbNeu-Eigenschaft fest.
     */
    public void setBGdbNeu(boolean value) {
        this.bGdbNeu = value;
    }

}
