package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries only the url attribute, which is null when absent. The value is stored as given, with no
 * URL parsing or validation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extract_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTRACT_Client extends AGui5Bean {

    @XmlAttribute(name = "url")
    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
