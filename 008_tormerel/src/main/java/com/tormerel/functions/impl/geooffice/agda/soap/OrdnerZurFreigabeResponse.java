/*
 * Binds the OrdnerZurFreigabeResponse root element, whose single child OrdnerZurFreigabeResult
 * carries an OrdnerGesamtRes. OrdnerListeResponse holds that same type, so code reading either
 * response can share its handling.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ordnerZurFreigabeResult" })
@XmlRootElement(name = "OrdnerZurFreigabeResponse")
public class OrdnerZurFreigabeResponse {

    // The name attribute maps the upper-case XML element to the field; an absent element leaves
    // the field null.
    @XmlElement(name = "OrdnerZurFreigabeResult", required = true)
    protected OrdnerGesamtRes ordnerZurFreigabeResult;

    public OrdnerGesamtRes getOrdnerZurFreigabeResult() {
        return ordnerZurFreigabeResult;
    }

    public void setOrdnerZurFreigabeResult(OrdnerGesamtRes value) {
        this.ordnerZurFreigabeResult = value;
    }
}
