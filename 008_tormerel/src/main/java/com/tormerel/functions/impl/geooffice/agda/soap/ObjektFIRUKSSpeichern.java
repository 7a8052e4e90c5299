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
 * &lt;element name="sFirNummer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="lVariante" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="lBezirksgericht" type="{http://www.w3.org/2001/XMLSchema}long"/>
 * &lt;element name="sAbteilung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sFrA" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sFrB" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 * &lt;element name="sFrC" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
        "sFirNummer",
        "lVariante",
        "lBezirksgericht",
        "sAbteilung",
        "sFrA",
        "sFrB",
        "sFrC"
})
@XmlRootElement(name = "Objekt_FIR_UKS_Speichern")
public class ObjektFIRUKSSpeichern {

    // The fields map one-to-one onto the propOrder names, and the order of the XML elements comes
    // from propOrder rather than from field declaration order.
    protected String sUser;
    protected String sPassword;
    protected String sObjektBezeichnung;
    protected long lOrdnerNr;
    protected String sFirNummer;
    // This is a primitive long and is always present in the output, defaulting to 0.
    protected long lVariante;
    // This is a primitive long and is always sent, so 0 goes out when no value was set.
    protected long lBezirksgericht;
    protected String sAbteilung;
    // sFrA, sFrB and sFrC are optional strings, and each is omitted from the XML when it is null.
    protected String sFrA;
    protected String sFrB;
    protected String sFrC;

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
     * Ruft den Wert der lVariante-Eigenschaft ab.
     */
    public long getLVariante() {
        // This returns 0 when the value was never set.
        return lVariante;
    }

    /**
     * Legt den Wert der lVariante-Eigenschaft fest.
     */
    public void setLVariante(long lVariante) {
        this.lVariante = lVariante;
    }

    /**
     * Ruft den Wert der lBezirksgericht-Eigenschaft ab.
     */
    public long getLBezirksgericht() {
        // This returns 0 if the value was never set or the server sent 0.
        return lBezirksgericht;
    }

    /**
     * Legt den Wert der lBezirksgericht-Eigenschaft fest.
     */
    public void setLBezirksgericht(long lBezirksgericht) {
        this.lBezirksgericht = lBezirksgericht;
    }

    /**
     * Ruft den Wert der sAbteilung-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSAbteilung() {
        return sAbteilung;
    }

    /**
     * Legt den Wert der sAbteilung-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSAbteilung(String value) {
        this.sAbteilung = value;
    }

    /**
     * Ruft den Wert der sFrA-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSFrA() {
        return sFrA;
    }

    /**
     * Legt den Wert der sFrA-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSFrA(String value) {
        this.sFrA = value;
    }

    /**
     * Ruft den Wert der sFrB-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSFrB() {
        return sFrB;
    }

    /**
     * Legt den Wert der sFrB-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSFrB(String value) {
        this.sFrB = value;
    }

    /**
     * Ruft den Wert der sFrC-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSFrC() {
        return sFrC;
    }

    /**
     * Legt den Wert der sFrC-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSFrC(String value) {
        this.sFrC = value;
    }

}
