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
 *         &lt;element name="sSuchbeschraenkung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
    "sSuchbeschraenkung"
})
@XmlRootElement(name = "ObjektListe")
public class ObjektListe {

    // Field order here does not drive the XML; the propOrder list on the class fixes the element
    // sequence, so a renamed field must be renamed there too. With FIELD access JAXB binds these
    // fields directly and ignores the accessors.
    protected String sUser;
    protected String sPassword;
    // A primitive long is always written, because the schema gives it no minOccurs="0". When it is
    // never set it goes out as 0, since it cannot be null.
    protected long lOrdnerNummer;
    // The schema marks this optional. A null value leaves the element out of the request, and an
    // empty string still sends an empty element.
    protected String sSuchbeschraenkung;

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
     * Gets the value of the sSuchbeschraenkung property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSSuchbeschraenkung() {
        return sSuchbeschraenkung;
    }

    /**
     * Sets the value of the sSuchbeschraenkung property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSSuchbeschraenkung(String value) {
        this.sSuchbeschraenkung = value;
    }

}
