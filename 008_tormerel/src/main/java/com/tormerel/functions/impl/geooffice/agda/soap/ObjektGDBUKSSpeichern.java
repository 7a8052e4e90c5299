package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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
    "bGdbNeu"
})
@XmlRootElement(name = "Objekt_GDB_UKS_Speichern")
public class ObjektGDBUKSSpeichern {

    // Every field name equals its element name here, so no annotations are needed; renaming a
    // field renames its element, and the propOrder entry must change with it.
    protected String sUser;
    // The password is sent as a plain string element in the request body.
    protected String sPassword;
    protected String sObjektBezeichnung;
    // Primitive fields read as 0 or false when their elements are absent.
    protected long lOrdnerNr;
    protected long lBezirksgericht;
    protected long lTagebuchzahl;
    protected long lJahr;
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
