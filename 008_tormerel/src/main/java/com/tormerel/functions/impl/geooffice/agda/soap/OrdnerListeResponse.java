/*
 * Binds the OrdnerListeResponse root element, whose single child OrdnerListeResult is unmarshalled
 * into the one OrdnerGesamtRes field.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ordnerListeResult" })
@XmlRootElement(name = "OrdnerListeResponse")
public class OrdnerListeResponse {

    // The XML name is capitalised while the field is not, so the name attribute is what links
    // them. Required marks the element as mandatory in the schema, but without schema validation a
    // missing element still leaves the field null.
    @XmlElement(name = "OrdnerListeResult", required = true)
    protected OrdnerGesamtRes ordnerListeResult;

    public OrdnerGesamtRes getOrdnerListeResult() {
        return ordnerListeResult;
    }

    public void setOrdnerListeResult(OrdnerGesamtRes value) {
        this.ordnerListeResult = value;
    }
}
