package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tilebytes_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TILEBYTES_Client extends AGui5Bean {

    /**
     * JAXB writes byte[] as base64 text. The getter and setter pass the array itself, so edits
     * through either reach this bean.
     */
    @XmlElement(name = "mime_data")
    protected byte[] mime_Data;
    /**
     * Nullable Integer; unboxing an absent code throws NullPointerException.
     */
    @XmlAttribute(name = "response_code")
    protected Integer response_Code;
    @XmlAttribute(name = "url")
    protected String url;

    public byte[] getMime_Data() {
        return mime_Data;
    }

    public void setMime_Data(byte[] value) {
        this.mime_Data = value;
    }

    public Integer getResponse_Code() {
        return response_Code;
    }

    public void setResponse_Code(Integer value) {
        this.response_Code = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
