/*
 * Maps the named schema type OrdnerNeuBenutzerRes: a ResultStatus followed by the two longs
 * ordnernr and benutzerid. It has no XmlRootElement, so it is unmarshalled only as the content of
 * an element of this type, never as a document root.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrdnerNeuBenutzerRes", propOrder = { "status", "ordnernr", "benutzerid" })
public class OrdnerNeuBenutzerRes {

    // The element name defaults to the field name status; a missing element leaves the field null.
    @XmlElement(required = true)
    protected ResultStatus status;
    protected long ordnernr;
    protected long benutzerid;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public long getOrdnernr() {
        return ordnernr;
    }

    public void setOrdnernr(long value) {
        this.ordnernr = value;
    }

    public long getBenutzerid() {
        return benutzerid;
    }

    public void setBenutzerid(long value) {
        this.benutzerid = value;
    }
}
