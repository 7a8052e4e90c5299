/*
 * Maps the named schema type ResultStatus, a flag, a number and a text bound directly from the
 * fields in that order. Several result types here embed it as their status element, and
 * OrdnerLoeschenResponse and SetzeObjektNachlustrierungsFlagResponse carry it directly.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultStatus", propOrder = { "bFehler", "lFehlerNummer", "sFehlerText" })
public class ResultStatus {

    // Primitive boolean, so an absent element reads as false and cannot be told apart from an
    // explicit false.
    protected boolean bFehler;
    protected long lFehlerNummer;
    protected String sFehlerText;

    public boolean isBFehler() {
        return bFehler;
    }

    public void setBFehler(boolean value) {
        this.bFehler = value;
    }

    public long getLFehlerNummer() {
        return lFehlerNummer;
    }

    public void setLFehlerNummer(long value) {
        this.lFehlerNummer = value;
    }

    public String getSFehlerText() {
        return sFehlerText;
    }

    public void setSFehlerText(String value) {
        this.sFehlerText = value;
    }
}
