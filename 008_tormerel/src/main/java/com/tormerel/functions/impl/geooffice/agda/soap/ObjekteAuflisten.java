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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="lOrdnerNummer" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="lType" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="lMax" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="lHtml" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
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
@XmlRootElement(name = "ObjekteAuflisten")
public class ObjekteAuflisten {

    // The XML order is set by propOrder, with the credentials first and then four longs.
    // Reordering that list changes the wire format.
    protected String sUser;
    protected String sPassword;
    // All four longs are primitive with no minOccurs="0", so every one is sent and unset values go
    // out as 0. This class puts no range on lMax or on the flag-like lHtml.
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
