/*
 * Maps the named schema type OrdnerNeuRes: a ResultStatus and ordnernr, read by JAXB straight from
 * the fields in that order. It has no root element of its own and appears inside
 * OrdnerNeuResponse.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrdnerNeuRes", propOrder = { "status", "ordnernr" })
public class OrdnerNeuRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    protected long ordnernr;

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
}
