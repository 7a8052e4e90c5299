/*
 * Maps the named schema type ResultPositionStatus: a ResultStatus followed by a count and four
 * strings, marshalled from the fields in propOrder order. JAXB reads the fields directly, so the
 * accessors serve only Java callers. The strings are stored exactly as they appear in the XML,
 * with no numeric parsing.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultPositionStatus", propOrder = { "status", "lGrundstuecke", "sFehlerText", "sBreitengrad",
        "sLaengengrad", "sErg" })
public class ResultPositionStatus {

    @XmlElement(required = true)
    protected ResultStatus status;
    // Primitive long: a missing element reads as 0.
    protected long lGrundstuecke;
    // This is separate from the sFehlerText inside status. Both may be filled, and neither is
    // derived from the other here.
    protected String sFehlerText;
    // Kept as a String, so any conversion to a number, and any handling of its format, is left to
    // the caller. A missing element leaves it null.
    protected String sBreitengrad;
    protected String sLaengengrad;
    protected String sErg;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public long getLGrundstuecke() {
        return lGrundstuecke;
    }

    public void setLGrundstuecke(long value) {
        this.lGrundstuecke = value;
    }

    public String getSFehlerText() {
        return sFehlerText;
    }

    public void setSFehlerText(String value) {
        this.sFehlerText = value;
    }

    public String getSBreitengrad() {
        return sBreitengrad;
    }

    public void setSBreitengrad(String value) {
        this.sBreitengrad = value;
    }

    public String getSLaengengrad() {
        return sLaengengrad;
    }

    public void setSLaengengrad(String value) {
        this.sLaengengrad = value;
    }

    public String getSErg() {
        return sErg;
    }

    public void setSErg(String value) {
        this.sErg = value;
    }
}
