package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Ordner complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Ordner"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ordnername" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ordnernr" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="herkunft" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="gz" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="loeschdatum" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="benutzerid" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ordner", propOrder = {
    "ordnername",
    "ordnernr",
    "herkunft",
    "gz",
    "loeschdatum",
    "benutzerid"
})
public class Ordner {

    // This is a named schema type, unlike the anonymous request wrappers. It has no
    // @XmlRootElement, so it appears only nested inside other elements.
    protected String ordnername;
    // The primitive fields ordnernr, loeschdatum and benutzerid always appear in output and read
    // as 0 when missing. A 0 therefore cannot show that a value was absent.
    protected long ordnernr;
    // The optional strings herkunft and gz stay null when their elements are absent.
    protected String herkunft;
    protected String gz;
    protected long loeschdatum;
    protected long benutzerid;

    /**
     * Gets the value of the ordnername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrdnername() {
        return ordnername;
    }

    /**
     * Sets the value of the ordnername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrdnername(String value) {
        this.ordnername = value;
    }

    /**
     * Gets the value of the ordnernr property.
     * 
     */
    public long getOrdnernr() {
        return ordnernr;
    }

    /**
     * Sets the value of the ordnernr property.
     * 
     */
    public void setOrdnernr(long value) {
        this.ordnernr = value;
    }

    /**
     * Gets the value of the herkunft property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHerkunft() {
        return herkunft;
    }

    /**
     * Sets the value of the herkunft property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHerkunft(String value) {
        this.herkunft = value;
    }

    /**
     * Gets the value of the gz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGz() {
        return gz;
    }

    /**
     * Sets the value of the gz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGz(String value) {
        this.gz = value;
    }

    /**
     * Gets the value of the loeschdatum property.
     * 
     */
    public long getLoeschdatum() {
        return loeschdatum;
    }

    /**
     * Sets the value of the loeschdatum property.
     * 
     */
    public void setLoeschdatum(long value) {
        this.loeschdatum = value;
    }

    /**
     * Gets the value of the benutzerid property.
     * 
     */
    public long getBenutzerid() {
        return benutzerid;
    }

    /**
     * Sets the value of the benutzerid property.
     * 
     */
    public void setBenutzerid(long value) {
        this.benutzerid = value;
    }

}
