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
 *         <element name="sKey" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="sGruppe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="sMitteilung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="bNurGB" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="bNurFB" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="bNurBEV" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "sKey",
    "sGruppe",
    "sMitteilung",
    "bNurGB",
    "bNurFB",
    "bNurBEV"
})
@XmlRootElement(name = "WebSocketSendeMitteilung")
public class WebSocketSendeMitteilung {

    // Names here match the XML elements exactly; propOrder and the schema sequence must stay in
    // step, or marshalling fails at context creation.
    protected String sKey;
    protected String sGruppe;
    protected String sMitteilung;
    // Primitive boolean: a missing element reads as false, and false is always sent on
    // marshalling, since a primitive cannot be omitted.
    protected boolean bNurGB;
    protected boolean bNurFB;
    protected boolean bNurBEV;

    /**
     * Ruft den Wert der sKey-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getSKey() {
        return sKey;
    }

    /**
     * Legt den Wert der sKey-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setSKey(String value) {
        this.sKey = value;
    }

    /**
     * Ruft den Wert der sGruppe-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getSGruppe() {
        return sGruppe;
    }

    /**
     * Legt den Wert der sGruppe-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setSGruppe(String value) {
        this.sGruppe = value;
    }

    /**
     * Ruft den Wert der sMitteilung-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getSMitteilung() {
        return sMitteilung;
    }

    /**
     * Legt den Wert der sMitteilung-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setSMitteilung(String value) {
        this.sMitteilung = value;
    }

    /**
     * Ruft den Wert der bNurGB-Eigenschaft ab.
     * 
     */
    public boolean isBNurGB() {
        return bNurGB;
    }

    /**
     * Legt den Wert der bNurGB-Eigenschaft fest.
     * 
     */
    public void setBNurGB(boolean value) {
        this.bNurGB = value;
    }

    /**
     * Ruft den Wert der bNurFB-Eigenschaft ab.
     * 
     */
    public boolean isBNurFB() {
        return bNurFB;
    }

    /**
     * Legt den Wert der bNurFB-Eigenschaft fest.
     * 
     */
    public void setBNurFB(boolean value) {
        this.bNurFB = value;
    }

    /**
     * Ruft den Wert der bNurBEV-Eigenschaft ab.
     * 
     */
    public boolean isBNurBEV() {
        return bNurBEV;
    }

    /**
     * Legt den Wert der bNurBEV-Eigenschaft fest.
     * 
     */
    public void setBNurBEV(boolean value) {
        this.bNurBEV = value;
    }

}
