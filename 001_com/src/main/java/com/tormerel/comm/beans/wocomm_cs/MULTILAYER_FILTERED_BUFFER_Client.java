package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "multilayer_filtered_buffer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MULTILAYER_FILTERED_BUFFER_Client extends AGui5Bean {

    /**
     * The JSON travels as one attribute string and is not parsed or checked here. The marshaller
     * escapes its double quotes in the attribute value.
     */
    @XmlAttribute(name = "json")
    protected String json;

    public String getJson() {
        return json;
    }

    public void setJson(String value) {
        this.json = value;
    }

}
