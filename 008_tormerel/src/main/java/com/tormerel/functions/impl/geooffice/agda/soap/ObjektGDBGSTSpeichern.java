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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sUser" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sObjektBezeichnung" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lOrdnerNr" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lKG" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sGstNr" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="lEigentuemer" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="lSortierung" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="bFlaechenSummen" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="bGdbNeu" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sUser",
    "sPassword",
    "sObjektBezeichnung",
    "lOrdnerNr",
    "lkg",
    "sGstNr",
    "lEigentuemer",
    "lSortierung",
    "bFlaechenSummen",
    "bGdbNeu"
})
@XmlRootElement(name = "Objekt_GDB_GST_Speichern")
public class ObjektGDBGSTSpeichern {

    // The propOrder list must use the Java field name lkg, not lKG, or building the JAXB context
    // fails. sGstNr needs no annotation because its field name already equals the element name.
    protected String sUser;
    // The password is sent as a plain string element in the request body.
    protected String sPassword;
    protected String sObjektBezeichnung;
    protected long lOrdnerNr;
    // Without this name the element would be written and read as lkg, and lKG would stay 0.
    @XmlElement(name = "lKG")
    protected long lkg;
    protected String sGstNr;
    // Primitive fields: an absent element reads as 0 or false, indistinguishable from an explicit
    // zero or false.
    protected long lEigentuemer;
    protected long lSortierung;
    protected boolean bFlaechenSummen;
    protected boolean bGdbNeu;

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
     * Gets the value of the sObjektBezeichnung property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSObjektBezeichnung() {
        return sObjektBezeichnung;
    }

    /**
     * Sets the value of the sObjektBezeichnung property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSObjektBezeichnung(String value) {
        this.sObjektBezeichnung = value;
    }

    /**
     * Gets the value of the lOrdnerNr property.
     * 
     */
    public long getLOrdnerNr() {
        return lOrdnerNr;
    }

    /**
     * Sets the value of the lOrdnerNr property.
     * 
     */
    public void setLOrdnerNr(long value) {
        this.lOrdnerNr = value;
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
     * Gets the value of the sGstNr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSGstNr() {
        return sGstNr;
    }

    /**
     * Sets the value of the sGstNr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSGstNr(String value) {
        this.sGstNr = value;
    }

    /**
     * Gets the value of the lEigentuemer property.
     * 
     */
    public long getLEigentuemer() {
        return lEigentuemer;
    }

    /**
     * Sets the value of the lEigentuemer property.
     * 
     */
    public void setLEigentuemer(long value) {
        this.lEigentuemer = value;
    }

    /**
     * Gets the value of the lSortierung property.
     * 
     */
    public long getLSortierung() {
        return lSortierung;
    }

    /**
     * Sets the value of the lSortierung property.
     * 
     */
    public void setLSortierung(long value) {
        this.lSortierung = value;
    }

    /**
     * Gets the value of the bFlaechenSummen property.
     * 
     */
    public boolean isBFlaechenSummen() {
        return bFlaechenSummen;
    }

    /**
     * Sets the value of the bFlaechenSummen property.
     * 
     */
    public void setBFlaechenSummen(boolean value) {
        this.bFlaechenSummen = value;
    }

    /**
     * Gets the value of the bGdbNeu property.
     * 
     */
    public boolean isBGdbNeu() {
        return bGdbNeu;
    }

    /**
     * Sets the value of the bGdbNeu property.
     * 
     */
    public void setBGdbNeu(boolean value) {
        this.bGdbNeu = value;
    }

}
