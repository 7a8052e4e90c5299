package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds only a url attribute, stored as received with no parsing. It is null when the attribute is
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "export_document", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Export_Document extends AGui5Bean {

    @XmlAttribute(name = "url")
    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
