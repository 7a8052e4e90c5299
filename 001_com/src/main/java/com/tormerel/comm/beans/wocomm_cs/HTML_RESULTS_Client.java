package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "html_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class HTML_RESULTS_Client extends AGui5Bean {

    /**
     * All three attributes are plain strings stored as given. http_auth is not parsed or checked
     * here, and each field is null when its attribute is absent.
     */
    @XmlAttribute(name = "http_auth")
    protected String http_Auth;
    @XmlAttribute(name = "recordset_name")
    protected String recordset_Name;
    @XmlAttribute(name = "url")
    protected String url;

    public String getHttp_Auth() {
        return http_Auth;
    }

    public void setHttp_Auth(String value) {
        this.http_Auth = value;
    }

    public String getRecordset_Name() {
        return recordset_Name;
    }

    public void setRecordset_Name(String value) {
        this.recordset_Name = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
