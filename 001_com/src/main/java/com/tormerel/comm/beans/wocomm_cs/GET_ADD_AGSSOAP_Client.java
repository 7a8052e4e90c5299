package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Has the same fields and XML names as GET_ADD_AGSREST_Client. However, it extends AGui5Bean
 * rather than Request and has no XmlRootElement, so no top-level element maps to it by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_add_agssoap_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ADD_AGSSOAP_Client extends AGui5Bean {

    @XmlElement(name = "AUTHENTICATION")
    protected AUTHENTICATION_Client AUTHENTICATION;
    @XmlAttribute(name = "ags_service_name")
    protected String ags_Service_Name;
    @XmlAttribute(name = "ags_service_source_url")
    protected String ags_Service_Source_Url;

    public AUTHENTICATION_Client getAUTHENTICATION() {
        return AUTHENTICATION;
    }

    public void setAUTHENTICATION(AUTHENTICATION_Client value) {
        this.AUTHENTICATION = value;
    }

    public String getAgs_Service_Name() {
        return ags_Service_Name;
    }

    public void setAgs_Service_Name(String value) {
        this.ags_Service_Name = value;
    }

    public String getAgs_Service_Source_Url() {
        return ags_Service_Source_Url;
    }

    public void setAgs_Service_Source_Url(String value) {
        this.ags_Service_Source_Url = value;
    }

}
