package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The field order on the wire is fixed by propOrder. The binary payload sits between the time
 * fields and the final flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateiRet", propOrder = {
    "lId",
    "lObjektNr",
    "lType",
    "lAuszugsType",
    "lWaAdrId",
    "lBenutzerId",
    "lLaenge",
    "sDateiName",
    "sChkSum",
    "sZielPfad",
    "lAnzahlDerDateien",
    "lDatum",
    "lZeit",
    "rawData",
    "lExtern"
})
public class DateiRet {

    // Every long field is primitive, so it is always written and defaults to 0. A 0 read back
    // cannot be told apart from an absent element.
    protected long lId;
    protected long lObjektNr;
    protected long lType;
    protected long lAuszugsType;
    protected long lWaAdrId;
    protected long lBenutzerId;
    // Held separately from rawData, and nothing here checks that the two agree.
    protected long lLaenge;
    protected String sDateiName;
    protected String sChkSum;
    protected String sZielPfad;
    protected long lAnzahlDerDateien;
    protected long lDatum;
    protected long lZeit;
    // A byte array maps to base64 binary in JAXB. The getter and setter share the array itself
    // rather than a copy.
    protected byte[] rawData;
    protected long lExtern;

    /**
     * Gets the value of the lId property.
     *
     */
    public long getLId() {
        return lId;
    }

    /**
     * Sets the value of the lId property.
     *
     */
    public void setLId(long value) {
        this.lId = value;
    }

    /**
     * Gets the value of the lObjektNr property.
     *
     */
    public long getLObjektNr() {
        return lObjektNr;
    }

    /**
     * Sets the value of the lObjektNr property.
     *
     */
    public void setLObjektNr(long value) {
        this.lObjektNr = value;
    }

    /**
     * Gets the value of the lType property.
     *
     */
    public long getLType() {
        return lType;
    }

    /**
     * Sets the value of the lType property.
     *
     */
    public void setLType(long value) {
        this.lType = value;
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

    /**
     * Gets the value of the lWaAdrId property.
     *
     */
    public long getLWaAdrId() {
        return lWaAdrId;
    }

    /**
     * Sets the value of the lWaAdrId property.
     *
     */
    public void setLWaAdrId(long value) {
        this.lWaAdrId = value;
    }

    /**
     * Gets the value of the lBenutzerId property.
     *
     */
    public long getLBenutzerId() {
        return lBenutzerId;
    }

    /**
     * Sets the value of the lBenutzerId property.
     *
     */
    public void setLBenutzerId(long value) {
        this.lBenutzerId = value;
    }

    /**
     * Gets the value of the lLaenge property.
     *
     */
    public long getLLaenge() {
        return lLaenge;
    }

    /**
     * Sets the value of the lLaenge property.
     *
     */
    public void setLLaenge(long value) {
        this.lLaenge = value;
    }

    /**
     *
     * @return possible object is {@link String }
     *
     */
    public String getSDateiName() {
        return sDateiName;
    }

    /**
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSDateiName(String value) {
        this.sDateiName = value;
    }

    /**
     *
     * @return possible object is {@link String }
     *
     */
    public String getSChkSum() {
        return sChkSum;
    }

    /**
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSChkSum(String value) {
        this.sChkSum = value;
    }

    /**
     *
     * @return possible object is {@link String }
     *
     */
    public String getSZielPfad() {
        return sZielPfad;
    }

    /**
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSZielPfad(String value) {
        this.sZielPfad = value;
    }

    /**
     * Gets the value of the lAnzahlDerDateien property.
     *
     */
    public long getLAnzahlDerDateien() {
        return lAnzahlDerDateien;
    }

    /**
     * Sets the value of the lAnzahlDerDateien property.
     *
     */
    public void setLAnzahlDerDateien(long value) {
        this.lAnzahlDerDateien = value;
    }

    /**
     * Gets the value of the lDatum property.
     *
     */
    public long getLDatum() {
        return lDatum;
    }

    /**
     * Sets the value of the lDatum property.
     *
     */
    public void setLDatum(long value) {
        this.lDatum = value;
    }

    /**
     * Gets the value of the lZeit property.
     *
     */
    public long getLZeit() {
        return lZeit;
    }

    /**
     * Sets the value of the lZeit property.
     *
     */
    public void setLZeit(long value) {
        this.lZeit = value;
    }

    /**
     *
     * @return possible object is byte[]
     *
     */
    public byte[] getRawData() {
        return rawData;
    }

    /**
     *
     * @param value allowed object is byte[]
     *
     */
    public void setRawData(byte[] value) {
        this.rawData = value;
    }

    /**
     * Gets the value of the lExtern property.
     *
     */
    public long getLExtern() {
        return lExtern;
    }

    /**
     * Sets the value of the lExtern property.
     *
     */
    public void setLExtern(long value) {
        this.lExtern = value;
    }

}
