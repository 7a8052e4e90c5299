/*
 * Maps the GesperrterOrdnerResponse XML element through JAXB and carries one
 * ResultStatusMitOrdner.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "gesperrterOrdnerResult"
})
@XmlRootElement(name = "GesperrterOrdnerResponse")
public class GesperrterOrdnerResponse {

    // Unlike most sibling responses, this element is not marked required, so a schema treats it as
    // optional and callers must handle null.
    @XmlElement(name = "GesperrterOrdnerResult")
    protected ResultStatusMitOrdner gesperrterOrdnerResult;

    public ResultStatusMitOrdner getGesperrterOrdnerResult() {
        return gesperrterOrdnerResult;
    }

    public void setGesperrterOrdnerResult(ResultStatusMitOrdner value) {
        this.gesperrterOrdnerResult = value;
    }

}
