/*
 * Binds the OrdnerLoeschenResponse root element, which carries one ResultStatus under the child
 * OrdnerLoeschenResult.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ordnerLoeschenResult" })
@XmlRootElement(name = "OrdnerLoeschenResponse")
public class OrdnerLoeschenResponse {

    // The name attribute maps the capitalised XML element onto the lower-case field. If the
    // element is missing, unmarshalling leaves the field null, so callers check it before reading
    // the status.
    @XmlElement(name = "OrdnerLoeschenResult", required = true)
    protected ResultStatus ordnerLoeschenResult;

    public ResultStatus getOrdnerLoeschenResult() {
        return ordnerLoeschenResult;
    }

    public void setOrdnerLoeschenResult(ResultStatus value) {
        this.ordnerLoeschenResult = value;
    }
}
