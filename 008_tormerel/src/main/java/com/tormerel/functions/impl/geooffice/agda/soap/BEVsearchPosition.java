package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request root element. The element order and the explicit names on lKG, lEZ and sGSTNR must match
 * what the service expects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lkg", "lez", "sgstnr" })
@XmlRootElement(name = "BEVsearchPosition")
public class BEVsearchPosition {

    protected String sUser;
    protected String sPassword;
    // Without these names JAXB would write lkg, lez and sgstnr in lower case.
    @XmlElement(name = "lKG")
    protected long lkg;
    @XmlElement(name = "lEZ")
    protected long lez;
    @XmlElement(name = "sGSTNR")
    protected String sgstnr;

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
     * Gets the value of the lez property.
     *
     */
    public long getLEZ() {
        return lez;
    }

    /**
     * Sets the value of the lez property.
     *
     */
    public void setLEZ(long value) {
        this.lez = value;
    }

    /**
     * Gets the value of the sgstnr property.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getSGSTNR() {
        return sgstnr;
    }

    /**
     * Sets the value of the sgstnr property.
     *
     * @param value
     *              allowed object is
     *              {@link String }
     *
     */
    public void setSGSTNR(String value) {
        this.sgstnr = value;
    }

}
