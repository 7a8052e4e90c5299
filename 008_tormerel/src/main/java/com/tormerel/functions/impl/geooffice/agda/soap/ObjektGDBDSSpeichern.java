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
 *         &lt;element name="lKG" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sArt" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="bWohnEigentum" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="lDatum" type="{http://www.w3.org/2001/XMLSchema}long"/>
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
    "lkg",
    "sArt",
    "bWohnEigentum",
    "lDatum"
})
@XmlRootElement(name = "Objekt_GDB_DS_Speichern")
public class ObjektGDBDSSpeichern {

    // With FIELD access, each field maps by its own name to an element of that name in the
    // message. The propOrder list names fields, not XML elements, and every entry must match a
    // field exactly, or building the JAXB context fails.
    protected String sUser;
    // The credentials travel in the message body as plain string elements, next to the data
    // fields.
    protected String sPassword;
    protected String sObjektBezeichnung;
    // Long and boolean fields are primitives, so an element that is absent reads as 0 or false and
    // cannot be told apart from a value that was sent.
    protected long lOrdnerNr;
    protected long lBezirksgericht;
    // Without this name the field would map to an element called lkg, so lKG in the message would
    // be ignored on unmarshalling and left at 0.
    @XmlElement(name = "lKG")
    protected long lkg;
    protected String sArt;
    protected boolean bWohnEigentum;
    // Held as a long number, not a date type; any conversion to a date is left to the caller.
    protected long lDatum;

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
     * Gets the value of the lkg property.
     * 
     */
    public long getLKG() {
        return lkg;
    }

    /**
     * Sets the value of the lkg property.
     * 
     */
    public void setLKG(long value) {
        this.lkg = value;
    }

    /**
     * Gets the value of the sArt property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSArt() {
        return sArt;
    }

    /**
     * Sets the value of the sArt property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSArt(String value) {
        this.sArt = value;
    }

    /**
     * Gets the value of the bWohnEigentum property.
     * 
     */
    public boolean isBWohnEigentum() {
        return bWohnEigentum;
    }

    /**
     * Sets the value of the bWohnEigentum property.
     * 
     */
    public void setBWohnEigentum(boolean value) {
        this.bWohnEigentum = value;
    }

    /**
     * Gets the value of the lDatum property.
     * 
     */
    public long getLDatum() {
        return lDatum;
    }

    /**
     * Sets the value of the lDatum property.
     * 
     */
    public void setLDatum(long value) {
        this.lDatum = value;
    }

}
