package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the BING_MAPSERVICE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"ags_onpremise_dynamic_service", "servicename", "metadata_Shortinfo", "service_Copyright", "metadata_Baseurl"})
@XmlRootElement(name = "BING_MAPSERVICE")
public class BING_MAPSERVICE_Config extends Service implements Serializable {

    private static final long serialVersionUID = 44441L;

    // propOrder fixes the order in which these child elements are written. Any new element field
    // must also be added there, or JAXB refuses the class.
    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_onpremise_dynamic_service;
    @XmlElement(name = "servicename")
    protected Servicename_Config servicename;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    @XmlElement(name = "service_copyright")
    protected Service_Copyright_Config service_Copyright;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlAttribute(name = "header_user_agent")
    protected String header_User_Agent;
    @XmlAttribute(name = "update_transparency_level")
    protected Long update_Transparency_Level;
    @XmlAttribute(name = "do_check_content")
    protected Boolean do_Check_Content;
    @XmlAttribute(name = "show_blank_tile")
    protected Boolean show_Blank_Tile;
    // The enum binds through its @XmlEnumValue strings, and their case differs: "BING MAPS ROADS"
    // is written in upper case, while "Bing Maps Aerial" and "Bing Maps Hybrid" are not.
    @XmlAttribute(name = "bing_map_type")
    protected Bing_Maps_Type_List bing_Map_Type;
    @XmlAttribute(name = "token")
    protected String token;
    // timeout is nullable in the field but read as 0 by getTimeout when the attribute is absent.
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    @XmlAttribute(name = "max_lod")
    protected Integer max_Lod;
    @XmlAttribute(name = "ignore_tiling_scheme")
    protected Boolean ignore_Tiling_Scheme;

    public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
        return ags_onpremise_dynamic_service;
    }

    public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config value) {
        this.ags_onpremise_dynamic_service = value;
    }

    public Servicename_Config getServicename() {
        return servicename;
    }

    public void setServicename(Servicename_Config value) {
        this.servicename = value;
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

    public Metadata_Baseurl_Config getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    public void setMetadata_Baseurl(Metadata_Baseurl_Config value) {
        this.metadata_Baseurl = value;
    }

    public String getHeader_User_Agent() {
        return header_User_Agent;
    }

    public void setHeader_User_Agent(String value) {
        this.header_User_Agent = value;
    }

    // An absent level reads as 0, which is indistinguishable through this getter from an explicit
    // 0.
    public long getUpdate_Transparency_Level() {
        if (update_Transparency_Level == null) {
            return 0L;
        } else {
            return update_Transparency_Level;
        }
    }

    public void setUpdate_Transparency_Level(Long value) {
        this.update_Transparency_Level = value;
    }

    // An absent do_check_content reads as false. Keeping the field nullable lets a null value omit
    // the attribute on writing.
    public boolean isDo_Check_Content() {
        if (do_Check_Content == null) {
            return false;
        } else {
            return do_Check_Content;
        }
    }

    public void setDo_Check_Content(Boolean value) {
        this.do_Check_Content = value;
    }

    // An absent show_blank_tile reads as false, in the same way as do_check_content.
    public boolean isShow_Blank_Tile() {
        if (show_Blank_Tile == null) {
            return false;
        } else {
            return show_Blank_Tile;
        }
    }

    public void setShow_Blank_Tile(Boolean value) {
        this.show_Blank_Tile = value;
    }

    public Bing_Maps_Type_List getBing_Map_Type() {
        return bing_Map_Type;
    }

    public void setBing_Map_Type(Bing_Maps_Type_List value) {
        this.bing_Map_Type = value;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public int getTimeout() {
        if (timeout == null) {
            return 0;
        } else {
            return timeout;
        }
    }

    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    // Unlike timeout, this getter applies no default: null means the max_lod attribute was absent.
    public Integer getMax_Lod() {
        return max_Lod;
    }

    public void setMax_Lod(Integer value) {
        this.max_Lod = value;
    }

    // An absent ignore_tiling_scheme reads as false, and a null field writes no attribute.
    public boolean isIgnore_Tiling_Scheme() {
        if (ignore_Tiling_Scheme == null) {
            return false;
        } else {
            return ignore_Tiling_Scheme;
        }
    }

    public void setIgnore_Tiling_Scheme(Boolean value) {
        this.ignore_Tiling_Scheme = value;
    }

}
