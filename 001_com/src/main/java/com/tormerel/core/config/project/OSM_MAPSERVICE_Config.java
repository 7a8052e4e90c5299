/*
 * JAXB binding for an OSM tile map service entry. It holds metadata child elements plus connection
 * attributes such as server, subdomains, timeout, HTTP headers and a connection limit. The fields
 * keep exactly what the XML held. Defaults live only in five getters: server, subdomains, timeout,
 * max_Connections and checktile. Each default applies only when its field is null, so an empty
 * string read from XML is returned unchanged instead of being replaced. The header getters have no
 * fallback and return null when the attributes are missing.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osm_mapservice", propOrder = {"ags_ONPREMISE_DYNAMIC_SERVICE", "servicename", "metadata_Baseurl", "metadata_Shortinfo", "service_Copyright"})
@XmlRootElement(name = "OSM_MAPSERVICE")
public class OSM_MAPSERVICE_Config extends Service implements Serializable {

    // Variables
    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
    protected AGS_ONPREMISE_DYNAMIC_SERVICE_Config ags_ONPREMISE_DYNAMIC_SERVICE;
    // Has no @XmlElement annotation, so JAXB uses the field name servicename as the element name.
    protected Servicename_Config servicename;
    @XmlElement(name = "metadata_baseurl")
    protected Metadata_Baseurl_Config metadata_Baseurl;
    @XmlElement(name = "metadata_shortinfo")
    protected Metadata_Shortinfo_Config metadata_Shortinfo;
    @XmlElement(name = "service_copyright")
    protected Service_Copyright_Config service_Copyright;
    @XmlAttribute(name = "server")
    protected String server;
    @XmlAttribute(name = "subdomains")
    protected String subdomains;
    @XmlAttribute(name = "ignore_tiling_scheme")
    protected Boolean ignore_Tiling_Scheme;
    @XmlAttribute(name = "timeout")
    protected BigInteger timeout;
    @XmlAttribute(name = "header_user_agent")
    protected String header_User_Agent;
    @XmlAttribute(name = "header_accept")
    protected String header_Accept;
    @XmlAttribute(name = "header_accept_language")
    protected String header_Accept_Language;
    @XmlAttribute(name = "header_accept_encoding")
    protected String header_Accept_Encoding;
    @XmlAttribute(name = "max_connections")
    protected Integer max_Connections;
    // Stored independently of server; nothing here derives it from server, so the two can disagree
    // unless a caller keeps them in step.
    @XmlAttribute(name = "server_normalized")
    protected String server_Normalized;
    @XmlAttribute(name = "checktile")
    protected String checktile;


    // Methods


    public AGS_ONPREMISE_DYNAMIC_SERVICE_Config getAGS_ONPREMISE_DYNAMIC_SERVICE() {
        return ags_ONPREMISE_DYNAMIC_SERVICE;
    }


    public void setAGS_ONPREMISE_DYNAMIC_SERVICE(AGS_ONPREMISE_DYNAMIC_SERVICE_Config value) {
        this.ags_ONPREMISE_DYNAMIC_SERVICE = value;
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


    // Falls back to a fixed tile server address only when the field is null; whatever string was
    // configured, blank or not, is returned as is.
    public String getServer() {
        if (server == null) {
            return "https://tile.openstreetmap.org";
        } else {
            return server;
        }
    }


    public void setServer(String value) {
        this.server = value;
    }


    // The default is three entries separated by pipes; a configured value is returned without any
    // check on its format.
    public String getSubdomains() {
        if (subdomains == null) {
            return "a|b|c";
        } else {
            return subdomains;
        }
    }


    public void setSubdomains(String value) {
        this.subdomains = value;
    }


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


    // Builds a new BigInteger of 10000 on every call when unset, so two calls return different
    // objects; compare results with equals, not ==.
    public BigInteger getTimeout() {
        if (timeout == null) {
            return new BigInteger("10000");
        } else {
            return timeout;
        }
    }


    public void setTimeout(BigInteger value) {
        this.timeout = value;
    }


    public String getHeader_User_Agent() {
        return header_User_Agent;
    }


    public void setHeader_User_Agent(String value) {
        this.header_User_Agent = value;
    }


    public String getHeader_Accept() {
        return header_Accept;
    }


    public void setHeader_Accept(String value) {
        this.header_Accept = value;
    }


    public String getHeader_Accept_Language() {
        return header_Accept_Language;
    }


    public void setHeader_Accept_Language(String value) {
        this.header_Accept_Language = value;
    }


    public String getHeader_Accept_Encoding() {
        return header_Accept_Encoding;
    }


    public void setHeader_Accept_Encoding(String value) {
        this.header_Accept_Encoding = value;
    }


    // Unboxes the stored Integer and returns 2 when unset; zero or negative configured values pass
    // through unchecked.
    public int getMax_Connections() {
        if (max_Connections == null) {
            return 2;
        } else {
            return max_Connections;
        }
    }


    public void setMax_Connections(Integer value) {
        this.max_Connections = value;
    }


    public String getServer_Normalized() {
        return server_Normalized;
    }


    public void setServer_Normalized(String value) {
        this.server_Normalized = value;
    }


    // Defaults to a path of three zero components separated by slashes when no checktile attribute
    // is set.
    public String getChecktile() {
        if (checktile == null) {
            return "0/0/0";
        } else {
            return checktile;
        }
    }


    public void setChecktile(String value) {
        this.checktile = value;
    }

}
