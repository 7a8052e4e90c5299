package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Result of the operations that answer in JSON: the status and the JSON text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JsonTest", propOrder = {
    "status",
    "sJson"
})
public class JsonTest {

    // This field is marked required in the schema JAXB derives from this class. sJson has no such
    // mark and is left out of the XML when null.
    @XmlElement(required = true)
    protected ResultStatus status;
    protected String sJson;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    public String getSJson() {
        return sJson;
    }

    public void setSJson(String value) {
        this.sJson = value;
    }

}
