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
 *         <element name="lWaAdrId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="lBenutzerId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="lBenutzerLnr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="sWebSocketId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "lWaAdrId",
    "lBenutzerId",
    "lBenutzerLnr",
    "sWebSocketId"
})
@XmlRootElement(name = "WebSocketSetzeId")
public class WebSocketSetzeId {

    protected String sKey;
    // These long IDs default to 0 if absent and are always written on marshalling, even when never
    // set.
    protected long lWaAdrId;
    protected long lBenutzerId;
    protected long lBenutzerLnr;
    protected String sWebSocketId;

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
     * Ruft den Wert der lWaAdrId-Eigenschaft ab.
     * 
     */
    public long getLWaAdrId() {
        return lWaAdrId;
    }

    /**
     * Legt den Wert der lWaAdrId-Eigenschaft fest.
     * 
     */
    public void setLWaAdrId(long value) {
        this.lWaAdrId = value;
    }

    /**
     * Ruft den Wert der lBenutzerId-Eigenschaft ab.
     * 
     */
    public long getLBenutzerId() {
        return lBenutzerId;
    }

    /**
     * Legt den Wert der lBenutzerId-Eigenschaft fest.
     * 
     */
    public void setLBenutzerId(long value) {
        this.lBenutzerId = value;
    }

    /**
     * Ruft den Wert der lBenutzerLnr-Eigenschaft ab.
     * 
     */
    public long getLBenutzerLnr() {
        return lBenutzerLnr;
    }

    /**
     * Legt den Wert der lBenutzerLnr-Eigenschaft fest.
     * 
     */
    public void setLBenutzerLnr(long value) {
        this.lBenutzerLnr = value;
    }

    /**
     * Ruft den Wert der sWebSocketId-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link String }
     *     
     */
    public String getSWebSocketId() {
        return sWebSocketId;
    }

    /**
     * Legt den Wert der sWebSocketId-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link String }
     *     
     */
    public void setSWebSocketId(String value) {
        this.sWebSocketId = value;
    }

}
