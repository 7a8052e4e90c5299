package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="sUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="sPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="lObjektNummer" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="lAuszugsType" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="sHtmlNachricht" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sUser",
    "sPassword",
    "lObjektNummer",
    "lAuszugsType",
    "sHtmlNachricht"
})
@XmlRootElement(name = "VersendeEmailMitAnhang")
public class VersendeEmailMitAnhang {

    // The element names on the wire come from these field names, so renaming a field changes the
    // XML unless an explicit name is added; propOrder must list the new name too.
    protected String sUser;
    protected String sPassword;
    // Primitive long: an absent element leaves 0 after unmarshalling, so 0 cannot be told apart
    // from "not sent".
    protected long lObjektNummer;
    protected long lAuszugsType;
    // Holds HTML as plain text; JAXB escapes markup characters on marshalling, so the caller
    // passes raw HTML, not pre-escaped text.
    protected String sHtmlNachricht;

    /**
     * Ruft den Wert der sUser-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getSUser() {
        return sUser;
    }

    /**
     * Legt den Wert der sUser-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setSUser(String value) {
        this.sUser = value;
    }

    /**
     * Ruft den Wert der sPassword-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getSPassword() {
        return sPassword;
    }

    /**
     * Legt den Wert der sPassword-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setSPassword(String value) {
        this.sPassword = value;
    }

    /**
     * Ruft den Wert der lObjektNummer-Eigenschaft ab.
     * 
     */
    public long getLObjektNummer() {
        return lObjektNummer;
    }

    /**
     * Legt den Wert der lObjektNummer-Eigenschaft fest.
     * 
     */
    public void setLObjektNummer(long value) {
        this.lObjektNummer = value;
    }

    /**
     * Ruft den Wert der lAuszugsType-Eigenschaft ab.
     * 
     */
    public long getLAuszugsType() {
        return lAuszugsType;
    }

    /**
     * Legt den Wert der lAuszugsType-Eigenschaft fest.
     * 
     */
    public void setLAuszugsType(long value) {
        this.lAuszugsType = value;
    }

    /**
     * Ruft den Wert der sHtmlNachricht-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getSHtmlNachricht() {
        return sHtmlNachricht;
    }

    /**
     * Legt den Wert der sHtmlNachricht-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setSHtmlNachricht(String value) {
        this.sHtmlNachricht = value;
    }

}
