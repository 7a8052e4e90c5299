package com.tormerel.core.config.project;

import com.tormerel.core.config.UserCryptoAdapter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the Ags_Rest_Service_Basetype element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"mapservice_properties", "servicename", "metadata_Baseurl", "metadata_Shortinfo", "service_Copyright"})
@XmlRootElement(name = "Ags_Rest_Service_Basetype")
public class Ags_Rest_Service_Basetype extends Service implements Serializable {

    private static final long serialVersionUID = 44441L;

    // propOrder fixes the order in which child elements are written. A new child element field
    // must also be listed in propOrder, or JAXB rejects the class when building its context.
    // Attributes do not need to be listed.
    @XmlElement(name = "MAPSERVICE_PROPERTIES")
    protected MAPSERVICE_PROPERTIES_Config mapservice_properties;
    @XmlElement(name = "servicename")
    protected Servicename_Config servicename;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    @XmlElement(name = "service_copyright")
    protected Service_Copyright_Config service_Copyright;
    @XmlAttribute(name = "server")
    protected String server;
    @XmlAttribute(name = "ignore_tiling_scheme")
    protected Boolean ignore_Tiling_Scheme;
    @XmlAttribute(name = "username")
    protected String username;
    // Reading and writing both go through UserCryptoAdapter, so this field holds what that adapter
    // produces, not the attribute text as it appears in the file.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "is_all_featurelayers_selectable")
    protected Boolean is_All_Featurelayers_Selectable;
    @XmlAttribute(name = "server_normalized")
    protected String server_Normalized;
    @XmlAttribute(name = "update_transparency_level")
    protected Long update_Transparency_Level;

    public MAPSERVICE_PROPERTIES_Config getMAPSERVICE_PROPERTIES() {
        return mapservice_properties;
    }

    public void setMAPSERVICE_PROPERTIES(MAPSERVICE_PROPERTIES_Config value) {
        this.mapservice_properties = value;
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

    // An absent attribute reads as false. The field itself stays nullable, so a null value writes
    // no attribute, while an explicit false is written out.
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

    // As with ignore_tiling_scheme, a null field reads as false and omits the attribute on
    // writing.
    public boolean isIs_All_Featurelayers_Selectable() {
        if (is_All_Featurelayers_Selectable == null) {
            return false;
        } else {
            return is_All_Featurelayers_Selectable;
        }
    }

    public void setIs_All_Featurelayers_Selectable(Boolean value) {
        this.is_All_Featurelayers_Selectable = value;
    }

    public String getServer_Normalized() {
        return server_Normalized;
    }

    public void setServer_Normalized(String value) {
        this.server_Normalized = value;
    }

    // An absent level reads as 0. Through this getter, callers cannot tell a missing attribute
    // from an explicit 0.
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

}
