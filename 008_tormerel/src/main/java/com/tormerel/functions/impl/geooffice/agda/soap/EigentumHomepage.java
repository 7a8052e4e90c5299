package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request element with credentials and four numeric parameters, in propOrder sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sUser",
    "sPassword",
    "lOrdnerNummer",
    "lType",
    "lMax",
    "lHtml"
})
@XmlRootElement(name = "EigentumHomepage")
public class EigentumHomepage {

    // Credentials are sent in the body of each request.
    protected String sUser;
    protected String sPassword;
    // The primitive long parameters are always written and default to 0 when not set.
    protected long lOrdnerNummer;
    protected long lType;
    protected long lMax;
    protected long lHtml;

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
     * Gets the value of the lMax property.
     * 
     */
    public long getLMax() {
        return lMax;
    }

    /**
     * Sets the value of the lMax property.
     * 
     */
    public void setLMax(long value) {
        this.lMax = value;
    }

    /**
     * Gets the value of the lHtml property.
     * 
     */
    public long getLHtml() {
        return lHtml;
    }

    /**
     * Sets the value of the lHtml property.
     * 
     */
    public void setLHtml(long value) {
        this.lHtml = value;
    }

}
