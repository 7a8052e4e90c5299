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
 * &lt;element name="lMeridian" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="sX" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sY" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
        "lMeridian",
        "sx",
        "sy",
        "lAusschnittGroesse",
        "lAusschnittGroesseX",
        "bGdbNeu"
})
@XmlRootElement(name = "Objekt_GDB_DKM_KOORDSpeichern")
public class ObjektGDBDKMKOORDSpeichern {

    // Field names must equal the propOrder entries. Note that propOrder lists sx and sy, the Java
    // names, not the element names.
    protected String sUser;
    protected String sPassword;
    // bVektor sits third in propOrder, as in the GST variant, and it must keep that position.
    protected boolean bVektor;
    protected String sObjektBezeichnung;
    protected long lOrdnerNr;
    // This is a primitive long and is always sent, as 0 when unset.
    protected long lMeridian;
    // The explicit names sX and sY are required because the fields are lowercase sx and sy.
    // Without the mapping, JAXB would emit <sx> and <sy>, which do not match the schema.
    @XmlElement(name = "sX")
    protected String sx;
    // This has the same reason as sx: the element name sY differs in case from the field name.
    @XmlElement(name = "sY")
    protected String sy;
    // This is a primitive long and is serialized as 0 when never set.
    protected long lAusschnittGroesse;
    protected long lAusschnittGroesseX;
    // This is a primitive boolean and is always emitted, as false by default.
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
     * Ruft den Wert der lMeridian-Eigenschaft ab.
     */
    public long getLMeridian() {
        // This returns 0 when the value was never set.
        return lMeridian;
    }

    /**
     * Legt den Wert der lMeridian-Eigenschaft fest.
     */
    public void setLMeridian(long value) {
        this.lMeridian = value;
    }

    /**
     * Ruft den Wert der sx-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSX() {
        // This returns null when sX was absent, because the element is optional.
        return sx;
    }

    /**
     * Legt den Wert der sx-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSX(String value) {
        this.sx = value;
    }

    /**
     * Ruft den Wert der sy-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSY() {
        return sy;
    }

    /**
     * Legt den Wert der sy-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSY(String value) {
        this.sy = value;
    }

    /**
     * Ruft den Wert der lAusschnittGroesse-Eigenschaft ab.
     */
    public long getLAusschnittGroesse() {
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
