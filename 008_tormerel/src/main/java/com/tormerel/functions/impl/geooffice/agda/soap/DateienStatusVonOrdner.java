package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request element. It sends credentials first and then four numeric selectors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sUser",
    "sPassword",
    "lOrdnerNummer",
    "lObjektNummer",
    "lType",
    "lAuszugsType"
})
@XmlRootElement(name = "DateienStatusVonOrdner")
public class DateienStatusVonOrdner {

    // Credentials are sent in the body of every call.
    protected String sUser;
    protected String sPassword;
    // The primitive selectors are always sent, with 0 when left unset.
    protected long lOrdnerNummer;
    protected long lObjektNummer;
    protected long lType;
    protected long lAuszugsType;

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
     * Gets the value of the lOrdnerNummer property.
     * 
     */
    public long getLOrdnerNummer() {
        return lOrdnerNummer;
    }

    /**
     * Sets the value of the lOrdnerNummer property.
     * 
     */
    public void setLOrdnerNummer(long value) {
        this.lOrdnerNummer = value;
    }

    /**
     * Gets the value of the lObjektNummer property.
     * 
     */
    public long getLObjektNummer() {
        return lObjektNummer;
    }

    /**
     * Sets the value of the lObjektNummer property.
     * 
     */
    public void setLObjektNummer(long value) {
        this.lObjektNummer = value;
    }

    /**
     * Gets the value of the lType property.
     * 
     */
    public long getLType() {
        return lType;
    }

    /**
     * Sets the value of the lType property.
     * 
     */
    public void setLType(long value) {
        this.lType = value;
    }

    /**
     * Gets the value of the lAuszugsType property.
     * 
     */
    public long getLAuszugsType() {
        return lAuszugsType;
    }

    /**
     * Sets the value of the lAuszugsType property.
     * 
     */
    public void setLAuszugsType(long value) {
        this.lAuszugsType = value;
    }

}
