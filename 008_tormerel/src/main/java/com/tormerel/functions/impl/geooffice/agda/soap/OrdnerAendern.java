package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="sNameNeu" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sHerkunftNeu" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sGZNeu" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="lLoeschdatumNeu" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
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
    "sNameNeu",
    "sHerkunftNeu",
    "sgzNeu",
    "lLoeschdatumNeu"
})
@XmlRootElement(name = "OrdnerAendern")
public class OrdnerAendern {

    // propOrder uses "sgzNeu", the field name, while the XML element is sGZNeu through @XmlElement
    // on that field. Both the field and propOrder have to change together.
    protected String sUser;
    protected String sPassword;
    // Primitive, so it is always sent. An unset folder number goes out as 0.
    protected long lOrdnerNummer;
    // The optional new-value strings are omitted when null. This class does not show whether the
    // service reads an omitted element as "unchanged".
    protected String sNameNeu;
    protected String sHerkunftNeu;
    // The element name differs in case from the field. Without this annotation JAXB would emit
    // sgzNeu, which does not match the schema.
    @XmlElement(name = "sGZNeu")
    protected String sgzNeu;
    // A primitive that cannot be omitted: a caller who leaves it unset sends 0, unlike the
    // optional string fields.
    protected long lLoeschdatumNeu;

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
     * Gets the value of the sNameNeu property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSNameNeu() {
        return sNameNeu;
    }

    /**
     * Sets the value of the sNameNeu property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSNameNeu(String value) {
        this.sNameNeu = value;
    }

    /**
     * Gets the value of the sHerkunftNeu property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHerkunftNeu() {
        return sHerkunftNeu;
    }

    /**
     * Sets the value of the sHerkunftNeu property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHerkunftNeu(String value) {
        this.sHerkunftNeu = value;
    }

    /**
     * Gets the value of the sgzNeu property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSGZNeu() {
        return sgzNeu;
    }

    /**
     * Sets the value of the sgzNeu property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSGZNeu(String value) {
        this.sgzNeu = value;
    }

    /**
     * Gets the value of the lLoeschdatumNeu property.
     * 
     */
    public long getLLoeschdatumNeu() {
        return lLoeschdatumNeu;
    }

    /**
     * Sets the value of the lLoeschdatumNeu property.
     * 
     */
    public void setLLoeschdatumNeu(long value) {
        this.lLoeschdatumNeu = value;
    }

}
