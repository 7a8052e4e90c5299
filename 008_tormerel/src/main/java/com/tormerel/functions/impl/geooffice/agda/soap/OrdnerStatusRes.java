/*
 * Maps the named schema type OrdnerStatusRes, which pairs a ResultStatus with an OrdnerDetail
 * written under the child name OrdnerDetailStatus. It has no root element and appears as the
 * content of OrdnerStatusResponse.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrdnerStatusRes", propOrder = { "status", "ordnerDetailStatus" })
public class OrdnerStatusRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    // An explicit name is needed because the XML element starts upper-case. The field stays null
    // if the element is missing.
    @XmlElement(name = "OrdnerDetailStatus", required = true)
    protected OrdnerDetail ordnerDetailStatus;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public OrdnerDetail getOrdnerDetailStatus() {
        return ordnerDetailStatus;
    }

    public void setOrdnerDetailStatus(OrdnerDetail value) {
        this.ordnerDetailStatus = value;
    }
}
