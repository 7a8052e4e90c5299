package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries versions and their expected counterparts side by side. This bean never compares them, so
 * the is_current flags hold only what was set or read and can disagree with the strings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fts_admin_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class FTS_ADMIN_Client extends AGui5Bean {

    /**
     * The only element-bound member here. The field name data maps to element Data.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;
    /**
     * Free text, set independently of initialization_status.
     */
    @XmlAttribute(name = "error_message")
    protected String error_Message;
    @XmlAttribute(name = "initialization_status")
    protected String initialization_Status;
    /**
     * Version values are kept as strings, so no ordering between them is implied.
     */
    @XmlAttribute(name = "schema_version")
    protected String schema_Version;
    @XmlAttribute(name = "schema_version_expected")
    protected String schema_Version_Expected;
    /**
     * A Boolean returned by a get-prefixed accessor. It is null when the attribute is absent, so
     * unboxing it can throw NullPointerException.
     */
    @XmlAttribute(name = "schema_version_is_current")
    protected Boolean schema_Version_Is_Current;
    @XmlAttribute(name = "server_url")
    protected String server_Url;
    @XmlAttribute(name = "server_version")
    protected String server_Version;
    @XmlAttribute(name = "server_version_expected")
    protected String server_Version_Expected;
    @XmlAttribute(name = "server_version_is_current")
    protected Boolean server_Version_Is_Current;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getError_Message() {
        return error_Message;
    }

    public void setError_Message(String value) {
        this.error_Message = value;
    }

    public String getInitialization_Status() {
        return initialization_Status;
    }

    public void setInitialization_Status(String value) {
        this.initialization_Status = value;
    }

    public String getSchema_Version() {
        return schema_Version;
    }

    public void setSchema_Version(String value) {
        this.schema_Version = value;
    }

    public String getSchema_Version_Expected() {
        return schema_Version_Expected;
    }

    public void setSchema_Version_Expected(String value) {
        this.schema_Version_Expected = value;
    }

    public Boolean getSchema_Version_Is_Current() {
        return schema_Version_Is_Current;
    }

    public void setSchema_Version_Is_Current(Boolean value) {
        this.schema_Version_Is_Current = value;
    }

    public String getServer_Url() {
        return server_Url;
    }

    public void setServer_Url(String value) {
        this.server_Url = value;
    }

    public String getServer_Version() {
        return server_Version;
    }

    public void setServer_Version(String value) {
        this.server_Version = value;
    }

    public String getServer_Version_Expected() {
        return server_Version_Expected;
    }

    public void setServer_Version_Expected(String value) {
        this.server_Version_Expected = value;
    }

    public Boolean getServer_Version_Is_Current() {
        return server_Version_Is_Current;
    }

    public void setServer_Version_Is_Current(Boolean value) {
        this.server_Version_Is_Current = value;
    }

}
