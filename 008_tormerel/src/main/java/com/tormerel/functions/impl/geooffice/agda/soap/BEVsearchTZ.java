package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request root element with the element order sUser, sPassword, lBG, lJahr, lLFNR.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lbg", "lJahr", "llfnr" })
@XmlRootElement(name = "BEVsearchTZ")
public class BEVsearchTZ {

    protected String sUser;
    protected String sPassword;
    // The names lBG and lLFNR keep their upper-case letters on the wire, which the field names do
    // not have.
    @XmlElement(name = "lBG")
    protected long lbg;
    // lJahr has no annotation, so its element name is the field name unchanged.
    protected long lJahr;
    @XmlElement(name = "lLFNR")
    protected long llfnr;

    /**
     * Gets the value of the sUser property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getSUser() {
        return sUser;
    }

    /**
     * Sets the value of the sUser property.
     *
     * @param value
     *              allowed object is
     *              {@link String }
     *
     */
    public void setSUser(String value) {
        this.sUser = value;
    }

    /**
     * Gets the value of the sPassword property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getSPassword() {
        return sPassword;
    }

    /**
     * Sets the value of the sPassword property.
     *
     * @param value
     *              allowed object is
     *              {@link String }
     *
     */
    public void setSPassword(String value) {
        this.sPassword = value;
    }

    /**
     * Gets the value of the lbg property.
     *
     */
    public long getLBG() {
        return lbg;
    }

    /**
     * Sets the value of the lbg property.
     *
     */
    public void setLBG(long value) {
        this.lbg = value;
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
     * Gets the value of the llfnr property.
     *
     */
    public long getLLFNR() {
        return llfnr;
    }

    /**
     * Sets the value of the llfnr property.
     *
     */
    public void setLLFNR(long value) {
        this.llfnr = value;
    }

}
