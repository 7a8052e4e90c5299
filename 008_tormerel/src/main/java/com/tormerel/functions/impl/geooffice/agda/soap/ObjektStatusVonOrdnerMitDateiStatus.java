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
 *         &lt;element name="lAuszugsType" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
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
    "lAuszugsType"
})
@XmlRootElement(name = "ObjektStatusVonOrdnerMitDateiStatus")
public class ObjektStatusVonOrdnerMitDateiStatus {

    // The element sequence comes from the class-level propOrder, not from the order of these
    // declarations. Both string fields are optional and are left out when null.
    protected String sUser;
    protected String sPassword;
    // Primitive longs with no minOccurs="0" are always serialised, and an unset value is sent as
    // 0.
    protected long lOrdnerNummer;
    // Sent on every call even if never set, with a default of 0. This class gives no meaning for
    // its values.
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
