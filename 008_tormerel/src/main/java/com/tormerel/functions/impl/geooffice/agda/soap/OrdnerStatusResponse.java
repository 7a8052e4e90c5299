/*
 * Binds the OrdnerStatusResponse root element around a single OrdnerStatusRes found under
 * OrdnerStatusResult.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ordnerStatusResult" })
@XmlRootElement(name = "OrdnerStatusResponse")
public class OrdnerStatusResponse {

    // Reaching the detail takes two steps, getOrdnerStatusResult and then getOrdnerDetailStatus.
    // Either step may return null when the XML omits that element.
    @XmlElement(name = "OrdnerStatusResult", required = true)
    protected OrdnerStatusRes ordnerStatusResult;

    public OrdnerStatusRes getOrdnerStatusResult() {
        return ordnerStatusResult;
    }

    public void setOrdnerStatusResult(OrdnerStatusRes value) {
        this.ordnerStatusResult = value;
    }
}
