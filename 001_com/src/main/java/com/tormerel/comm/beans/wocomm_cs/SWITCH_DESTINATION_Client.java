package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Nested-only type with a single attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "switch_destination_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SWITCH_DESTINATION_Client extends AGui5Bean {

    /**
     * Passed through as a string; nothing here checks its form.
     */
    @XmlAttribute(name = "url_switch_destination")
    protected String url_Switch_Destination;

    public String getUrl_Switch_Destination() {
        return url_Switch_Destination;
    }

    public void setUrl_Switch_Destination(String value) {
        this.url_Switch_Destination = value;
    }

}
