package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * One favourite: type, number and text, as stored by the FavoritenSpeichern operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Favoriten", propOrder = {
    "lType",
    "lNummer",
    "sText"
})
public class Favoriten {

    // Elements are named lType, lNummer and sText, in that order. The longs read as 0 when their
    // element is absent.
    protected long lType;
    protected long lNummer;
    protected String sText;

    public long getLType() {
        return lType;
    }

    public void setLType(long value) {
        this.lType = value;
    }

    public long getLNummer() {
        return lNummer;
    }

    public void setLNummer(long value) {
        this.lNummer = value;
    }

    public String getSText() {
        return sText;
    }

    public void setSText(String value) {
        this.sText = value;
    }

}
