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
 *         &lt;element name="lObjektNummer" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="lZielOrdnerNummer" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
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
    "lObjektNummer",
    "lZielOrdnerNummer"
})
@XmlRootElement(name = "ObjektVerschieben")
public class ObjektVerschieben {

    // propOrder on the class fixes the sequence user, password, object number, then target folder
    // number. The two string fields may be null, and then they are omitted.
    protected String sUser;
    protected String sPassword;
    // Both number fields are primitive, so they are always sent and default to 0 when the caller
    // does not set them.
    protected long lObjektNummer;
    protected long lZielOrdnerNummer;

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
     * Gets the value of the lZielOrdnerNummer property.
     *
     */
    public long getLZielOrdnerNummer() {
        return lZielOrdnerNummer;
    }

    /**
     * Sets the value of the lZielOrdnerNummer property.
     *
     */
    public void setLZielOrdnerNummer(long value) {
        this.lZielOrdnerNummer = value;
    }

}
