/*
 * Binds the OrdnerNeuResponse root element, whose one child OrdnerNeuResult is unmarshalled into
 * an OrdnerNeuRes.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ordnerNeuResult" })
@XmlRootElement(name = "OrdnerNeuResponse")
public class OrdnerNeuResponse {

    // The name attribute links the capitalised XML name to the field. When the element is absent
    // the field stays null, so a null check comes before calling getStatus on the result.
    @XmlElement(name = "OrdnerNeuResult", required = true)
    protected OrdnerNeuRes ordnerNeuResult;

    public OrdnerNeuRes getOrdnerNeuResult() {
        return ordnerNeuResult;
    }

    public void setOrdnerNeuResult(OrdnerNeuRes value) {
        this.ordnerNeuResult = value;
    }
}
