package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrdnerDetail complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrdnerDetail"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="objekte" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="abfrageninarbeit" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="fertigeabfragen" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="fehlerhafteabfragen" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="beendet" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="bestaetigt" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="auftraege" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="gebuehrencent" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="abfragedatumstart" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="berechnetesekunden" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrdnerDetail", propOrder = {
    "objekte",
    "abfrageninarbeit",
    "fertigeabfragen",
    "fehlerhafteabfragen",
    "beendet",
    "bestaetigt",
    "auftraege",
    "gebuehrencent",
    "abfragedatumstart",
    "berechnetesekunden"
})
public class OrdnerDetail {

    // Every field is primitive and required by the schema. Missing elements read as 0 or false,
    // and all of them are always written.
    protected long objekte;
    protected long abfrageninarbeit;
    protected long fertigeabfragen;
    protected long fehlerhafteabfragen;
    // A boolean defaults to false, so an absent element looks the same as an explicit false.
    protected boolean beendet;
    protected boolean bestaetigt;
    protected long auftraege;
    // The field name gebuehrencent implies whole cents held as a long. For example, 1250 would
    // mean 12.50; this class does no conversion itself.
    protected long gebuehrencent;
    protected long abfragedatumstart;
    // Stored as a raw long. Any unit or epoch for these values is not fixed by this class.
    protected long berechnetesekunden;

    /**
     * Gets the value of the objekte property.
     * 
     */
    public long getObjekte() {
        return objekte;
    }

    /**
     * Sets the value of the objekte property.
     * 
     */
    public void setObjekte(long value) {
        this.objekte = value;
    }

    /**
     * Gets the value of the abfrageninarbeit property.
     * 
     */
    public long getAbfrageninarbeit() {
        return abfrageninarbeit;
    }

    /**
     * Sets the value of the abfrageninarbeit property.
     * 
     */
    public void setAbfrageninarbeit(long value) {
        this.abfrageninarbeit = value;
    }

    /**
     * Gets the value of the fertigeabfragen property.
     * 
     */
    public long getFertigeabfragen() {
        return fertigeabfragen;
    }

    /**
     * Sets the value of the fertigeabfragen property.
     * 
     */
    public void setFertigeabfragen(long value) {
        this.fertigeabfragen = value;
    }

    /**
     * Gets the value of the fehlerhafteabfragen property.
     * 
     */
    public long getFehlerhafteabfragen() {
        return fehlerhafteabfragen;
    }

    /**
     * Sets the value of the fehlerhafteabfragen property.
     * 
     */
    public void setFehlerhafteabfragen(long value) {
        this.fehlerhafteabfragen = value;
    }

    /**
     * Gets the value of the beendet property.
     * 
     */
    public boolean isBeendet() {
        return beendet;
    }

    /**
     * Sets the value of the beendet property.
     * 
     */
    public void setBeendet(boolean value) {
        this.beendet = value;
    }

    /**
     * Gets the value of the bestaetigt property.
     * 
     */
    public boolean isBestaetigt() {
        return bestaetigt;
    }

    /**
     * Sets the value of the bestaetigt property.
     * 
     */
    public void setBestaetigt(boolean value) {
        this.bestaetigt = value;
    }

    /**
     * Gets the value of the auftraege property.
     * 
     */
    public long getAuftraege() {
        return auftraege;
    }

    /**
     * Sets the value of the auftraege property.
     * 
     */
    public void setAuftraege(long value) {
        this.auftraege = value;
    }

    /**
     * Gets the value of the gebuehrencent property.
     * 
     */
    public long getGebuehrencent() {
        return gebuehrencent;
    }

    /**
     * Sets the value of the gebuehrencent property.
     * 
     */
    public void setGebuehrencent(long value) {
        this.gebuehrencent = value;
    }

    /**
     * Gets the value of the abfragedatumstart property.
     * 
     */
    public long getAbfragedatumstart() {
        return abfragedatumstart;
    }

    /**
     * Sets the value of the abfragedatumstart property.
     * 
     */
    public void setAbfragedatumstart(long value) {
        this.abfragedatumstart = value;
    }

    /**
     * Gets the value of the berechnetesekunden property.
     * 
     */
    public long getBerechnetesekunden() {
        return berechnetesekunden;
    }

    /**
     * Sets the value of the berechnetesekunden property.
     * 
     */
    public void setBerechnetesekunden(long value) {
        this.berechnetesekunden = value;
    }

}
