/*
 * Maps the named schema type ResultStatusMitOrdner, a ResultStatus and lOrdnerNummer bound
 * directly from the fields in that order. It lacks XmlRootElement, so it appears only as the
 * content of an element declared with this type.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultStatusMitOrdner", propOrder = { "status", "lOrdnerNummer" })
public class ResultStatusMitOrdner {

    @XmlElement(required = true)
    protected ResultStatus status;
    // Primitive long: a missing element gives 0.
    protected long lOrdnerNummer;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public long getLOrdnerNummer() {
        return lOrdnerNummer;
    }

    public void setLOrdnerNummer(long value) {
        this.lOrdnerNummer = value;
    }
}
