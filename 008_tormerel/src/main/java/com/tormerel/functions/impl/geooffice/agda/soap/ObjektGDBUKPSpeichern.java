package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sUser" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lOrdnerNr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lBezirksgericht" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lTagebuchzahl" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lJahr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lLNr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lGroesse" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sTypeBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sDatum" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="bBestaetigung" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="bGdbNeu" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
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
    "lBezirksgericht",
    "lTagebuchzahl",
    "lJahr",
    "llNr",
    "lGroesse",
    "sTypeBezeichnung",
    "sDatum",
    "bBestaetigung",
    "bGdbNeu"
})
@XmlRootElement(name = "Objekt_GDB_UKP_Speichern")
public class ObjektGDBUKPSpeichern {

    // The propOrder list names the field llNr, not the element lLNr. The names must match the
    // fields exactly or building the JAXB context fails, and the order fixes the element order on
    // the wire.
    protected String sUser;
    // The password is carried as plain text in the request body.
    protected String sPassword;
    protected String sObjektBezeichnung;
    // Primitive long and boolean fields default to 0 and false when absent, so an omitted value
    // cannot be told from an explicit one.
    protected long lOrdnerNr;
    protected long lBezirksgericht;
    protected long lTagebuchzahl;
    protected long lJahr;
    // This annotation gives the element its name lLNr; the default would be the field name llNr,
    // so the value would be lost in both directions.
    @XmlElement(name = "lLNr")
    protected long llNr;
    protected long lGroesse;
    protected String sTypeBezeichnung;
    // The date is a free string here, unlike the long date fields of the other requests, so its
    // format is neither checked nor converted.
    protected String sDatum;
    protected boolean bBestaetigung;
    protected boolean bGdbNeu;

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
     * Gets the value of the sObjektBezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSObjektBezeichnung() {
        return sObjektBezeichnung;
    }

    /**
     * Sets the value of the sObjektBezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSObjektBezeichnung(String value) {
        this.sObjektBezeichnung = value;
    }

    /**
     * Gets the value of the lOrdnerNr property.
     * 
     */
    public long getLOrdnerNr() {
        return lOrdnerNr;
    }

    /**
     * Sets the value of the lOrdnerNr property.
     * 
     */
    public void setLOrdnerNr(long value) {
        this.lOrdnerNr = value;
    }

    /**
     * Gets the value of the lBezirksgericht property.
     * 
     */
    public long getLBezirksgericht() {
        return lBezirksgericht;
    }

    /**
     * Sets the value of the lBezirksgericht property.
     * 
     */
    public void setLBezirksgericht(long value) {
        this.lBezirksgericht = value;
    }

    /**
     * Gets the value of the lTagebuchzahl property.
     * 
     */
    public long getLTagebuchzahl() {
        return lTagebuchzahl;
    }

    /**
     * Sets the value of the lTagebuchzahl property.
     * 
     */
    public void setLTagebuchzahl(long value) {
        this.lTagebuchzahl = value;
    }

    /**
     * Gets the value of the lJahr property.
     * 
     */
    public long getLJahr() {
        return lJahr;
    }

    /**
     * Sets the value of the lJahr property.
     * 
     */
    public void setLJahr(long value) {
        this.lJahr = value;
    }

    /**
     * Gets the value of the llNr property.
     * 
     */
    public long getLLNr() {
        return llNr;
    }

    /**
     * Sets the value of the llNr property.
     * 
     */
    public void setLLNr(long value) {
        this.llNr = value;
    }

    /**
     * Gets the value of the lGroesse property.
     * 
     */
    public long getLGroesse() {
        return lGroesse;
    }

    /**
     * Sets the value of the lGroesse property.
     * 
     */
    public void setLGroesse(long value) {
        this.lGroesse = value;
    }

    /**
     * Gets the value of the sTypeBezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSTypeBezeichnung() {
        return sTypeBezeichnung;
    }

    /**
     * Sets the value of the sTypeBezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSTypeBezeichnung(String value) {
        this.sTypeBezeichnung = value;
    }

    /**
     * Gets the value of the sDatum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSDatum() {
        return sDatum;
    }

    /**
     * Sets the value of the sDatum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSDatum(String value) {
        this.sDatum = value;
    }

    /**
     * Gets the value of the bBestaetigung property.
     * 
     */
    public boolean isBBestaetigung() {
        return bBestaetigung;
    }

    /**
     * Sets the value of the bBestaetigung property.
     * 
     */
    public void setBBestaetigung(boolean value) {
        this.bBestaetigung = value;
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
