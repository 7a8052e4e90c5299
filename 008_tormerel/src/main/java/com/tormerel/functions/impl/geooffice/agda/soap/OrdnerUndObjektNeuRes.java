/*
 * Maps the named schema type OrdnerUndObjektNeuRes: a ResultStatus followed by ordnernr and
 * objektnummer. These are bound directly from the fields in that order, and the type has no root
 * element of its own.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrdnerUndObjektNeuRes", propOrder = { "status", "ordnernr", "objektnummer" })
public class OrdnerUndObjektNeuRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    // Both numbers are primitives, so if the XML leaves either out it reads back as 0, the same as
    // an explicit 0.
    protected long ordnernr;
    protected long objektnummer;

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

    public long getObjektnummer() {
        return objektnummer;
    }

    public void setObjektnummer(long value) {
        this.objektnummer = value;
    }
}
