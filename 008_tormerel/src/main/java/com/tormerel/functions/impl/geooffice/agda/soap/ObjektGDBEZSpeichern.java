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
 *         &lt;element name="lEZ" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="sGSTNR" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="sBeschraenkung" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "lez",
    "sgstnr",
    "sBeschraenkung",
    "bGdbNeu"
})
@XmlRootElement(name = "Objekt_GDB_EZ_Speichern")
public class ObjektGDBEZSpeichern {

    // With FIELD access, element names come from the fields. The propOrder entries must match the
    // Java field names, such as lkg, lez and sgstnr, not the XML names, or building the JAXB
    // context fails.
    protected String sUser;
    // The password is carried as plain text in the request body.
    protected String sPassword;
    protected String sObjektBezeichnung;
    // Primitive long and boolean fields default to 0 and false when their elements are absent, so
    // a missing value cannot be told from a zero or false that was sent.
    protected long lOrdnerNr;
    // The three annotated fields below carry their XML names explicitly; removing any of them
    // would rename the element and silently drop that value.
    @XmlElement(name = "lKG")
    protected long lkg;
    @XmlElement(name = "lEZ")
    protected long lez;
    // Maps to sGSTNR in the message, while the field itself is sgstnr.
    @XmlElement(name = "sGSTNR")
    protected String sgstnr;
    protected String sBeschraenkung;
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
     * Gets the value of the lez property.
     * 
     */
    public long getLEZ() {
        return lez;
    }

    /**
     * Sets the value of the lez property.
     * 
     */
    public void setLEZ(long value) {
        this.lez = value;
    }

    /**
     * Gets the value of the sgstnr property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSGSTNR() {
        return sgstnr;
    }

    /**
     * Sets the value of the sgstnr property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSGSTNR(String value) {
        this.sgstnr = value;
    }

    /**
     * Gets the value of the sBeschraenkung property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSBeschraenkung() {
        return sBeschraenkung;
    }

    /**
     * Sets the value of the sBeschraenkung property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSBeschraenkung(String value) {
        this.sBeschraenkung = value;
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
