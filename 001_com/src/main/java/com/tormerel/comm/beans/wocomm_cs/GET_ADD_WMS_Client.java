package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_ADD_WMS: one AUTHENTICATION child element and three attributes, each null when
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_add_wms_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ADD_WMS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ADD_WMS_Client extends Request {

    @XmlElement(name = "AUTHENTICATION")
    protected AUTHENTICATION_Client AUTHENTICATION;
    /**
     * Null when the attribute is absent, which is distinct from false.
     */
    @XmlAttribute(name = "layers_invisible")
    protected Boolean layers_Invisible;
    @XmlAttribute(name = "wms_service_name")
    protected String wms_Service_Name;
    @XmlAttribute(name = "wms_service_source_url")
    protected String wms_Service_Source_Url;

    public AUTHENTICATION_Client getAUTHENTICATION() {
        return AUTHENTICATION;
    }

    public void setAUTHENTICATION(AUTHENTICATION_Client value) {
        this.AUTHENTICATION = value;
    }

    /**
     * Returns Boolean, so null can reach callers. The is-prefix does not matter to binding,
     * because access is by field.
     */
    public Boolean isLayers_Invisible() {
        return layers_Invisible;
    }

    public void setLayers_Invisible(Boolean value) {
        this.layers_Invisible = value;
    }

    public String getWms_Service_Name() {
        return wms_Service_Name;
    }

    public void setWms_Service_Name(String value) {
        this.wms_Service_Name = value;
    }

    public String getWms_Service_Source_Url() {
        return wms_Service_Source_Url;
    }

    public void setWms_Service_Source_Url(String value) {
        this.wms_Service_Source_Url = value;
    }

}
