/*
 * Base JAXB type for OGC map service entries, holding the service properties, the metadata
 * children and connection attributes such as server, credentials and headers. @XmlSeeAlso
 * registers the WMTS subclass, so a JAXB context built from this type can also bind that subclass.
 * Fields are bound directly, so defaults exist only in isHas_Wms_Legend; every other getter
 * returns the stored value, including null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.UserCryptoAdapter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ogc_mapservice", propOrder = {"mapservice_PROPERTIES", "servicename", "metadata_Baseurl", "metadata_Shortinfo", "service_Copyright"})
@XmlSeeAlso({OGC_MAPSERVICE_WMTS_Config.class})
public class Ogc_Mapservice extends Service implements Serializable {

    // Variables
    private static final long serialVersionUID = 44441L;

    // Because the element is nillable, a null value can be written as an explicit nil element
    // instead of being left out.
    @XmlElement(name = "MAPSERVICE_PROPERTIES", nillable = true)
    protected Mapservice_Properties mapservice_PROPERTIES;
    protected Servicename_Config servicename;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    @XmlElement(name = "service_copyright")
    protected Service_Copyright_Config service_Copyright;
    // Marked required in the mapping, but getServer has no fallback and returns null if the
    // attribute is missing.
    @XmlAttribute(name = "server", required = true)
    protected String server;
    @XmlAttribute(name = "server_normalized")
    protected String server_Normalized;
    @XmlAttribute(name = "username")
    protected String username;
    // The adapter runs only during JAXB marshalling and unmarshalling; getPwd and setPwd work on
    // the in-memory field and never pass through it.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "has_wms_legend")
    protected Boolean has_Wms_Legend;
    @XmlAttribute(name = "header_user_agent")
    protected String header_User_Agent;
    @XmlAttribute(name = "header_referer")
    protected String header_Referer;
    @XmlAttribute(name = "use_layer_encoding")
    protected Boolean use_Layer_Encoding;


    // Methods


    public Mapservice_Properties getMAPSERVICE_PROPERTIES() {
        return mapservice_PROPERTIES;
    }


    public void setMAPSERVICE_PROPERTIES(Mapservice_Properties value) {
        this.mapservice_PROPERTIES = value;
    }


    public Servicename_Config getServicename() {
        return servicename;
    }


    public void setServicename(Servicename_Config value) {
        this.servicename = value;
    }


    public Metadata_Baseurl_Config getMetadata_Baseurl() {
        return metadata_Baseurl;
    }


    public void setMetadata_Baseurl(Metadata_Baseurl_Config value) {
        this.metadata_Baseurl = value;
    }


    public Metadata_Shortinfo_Config getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }


    public void setMetadata_Shortinfo(Metadata_Shortinfo_Config value) {
        this.metadata_Shortinfo = value;
    }


    public Service_Copyright_Config getService_Copyright() {
        return service_Copyright;
    }


    public void setService_Copyright(Service_Copyright_Config value) {
        this.service_Copyright = value;
    }


    public String getServer() {
        return server;
    }


    public void setServer(String value) {
        this.server = value;
    }


    public String getServer_Normalized() {
        return server_Normalized;
    }


    public void setServer_Normalized(String value) {
        this.server_Normalized = value;
    }


    public String getUsername() {
        return username;
    }


    public void setUsername(String value) {
        this.username = value;
    }


    public String getPwd() {
        return pwd;
    }


    public void setPwd(String value) {
        this.pwd = value;
    }


    // Unlike the other flags in these classes, this one defaults to true, so a WMS legend is
    // assumed unless the attribute says false.
    public boolean isHas_Wms_Legend() {
        if (has_Wms_Legend == null) {
            return true;
        } else {
            return has_Wms_Legend;
        }
    }


    public void setHas_Wms_Legend(Boolean value) {
        this.has_Wms_Legend = value;
    }


    public String getHeader_User_Agent() {
        return header_User_Agent;
    }


    public void setHeader_User_Agent(String value) {
        this.header_User_Agent = value;
    }


    public String getHeader_Referer() {
        return header_Referer;
    }


    public void setHeader_Referer(String value) {
        this.header_Referer = value;
    }


    // Returns the boxed value with no default, so null means the attribute was absent and callers
    // must check before unboxing.
    public Boolean isUse_Layer_Encoding() {
        return use_Layer_Encoding;
    }


    public void setUse_Layer_Encoding(Boolean value) {
        this.use_Layer_Encoding = value;
    }

}
