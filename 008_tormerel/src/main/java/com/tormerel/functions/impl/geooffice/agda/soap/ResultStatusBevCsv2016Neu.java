/*
 * Maps the named schema type ResultStatusBevCsv2016Neu: a ResultStatus plus one boolean, bound
 * from the fields in that order. It is returned inside SetzeBEVCSVNeu2016Response.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResultStatusBevCsv2016Neu", propOrder = { "status", "bBevCsv2016Neu" })
public class ResultStatusBevCsv2016Neu {

    @XmlElement(required = true)
    protected ResultStatus status;
    // Primitive, so a missing element reads as false, just like an explicit false.
    protected boolean bBevCsv2016Neu;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public boolean isBBevCsv2016Neu() {
        return bBevCsv2016Neu;
    }

    public void setBBevCsv2016Neu(boolean value) {
        this.bBevCsv2016Neu = value;
    }
}
