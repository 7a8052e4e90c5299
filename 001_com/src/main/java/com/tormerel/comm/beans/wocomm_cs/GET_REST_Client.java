package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every attribute is an optional string. This bean accepts any combination, including none, and
 * leaves null fields out when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_rest_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_REST", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_REST_Client extends Request {

    @XmlAttribute(name = "bm_model_ext_call_id")
    protected String bm_Model_Ext_Call_Id;
    /**
     * callback is raw text passed through as it is; nothing here restricts its characters or
     * length.
     */
    @XmlAttribute(name = "callback")
    protected String callback;
    @XmlAttribute(name = "metainfo")
    protected String metainfo;
    @XmlAttribute(name = "projectinfo")
    protected String projectinfo;
    @XmlAttribute(name = "query_fts_mw")
    protected String query_Fts_Mw;
    @XmlAttribute(name = "snap_profile_id")
    protected String snap_Profile_Id;
    /**
     * The field suggId_Fts_Mw maps to the lowercase XML name suggid_fts_mw. Renaming the field
     * leaves the wire format unchanged, but editing the name string changes it.
     */
    @XmlAttribute(name = "suggid_fts_mw")
    protected String suggId_Fts_Mw;

    public String getBm_Model_Ext_Call_Id() {
        return bm_Model_Ext_Call_Id;
    }

    public void setBm_Model_Ext_Call_Id(String value) {
        this.bm_Model_Ext_Call_Id = value;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String value) {
        this.callback = value;
    }

    public String getMetainfo() {
        return metainfo;
    }

    public void setMetainfo(String value) {
        this.metainfo = value;
    }

    public String getProjectinfo() {
        return projectinfo;
    }

    public void setProjectinfo(String value) {
        this.projectinfo = value;
    }

    public String getQuery_Fts_Mw() {
        return query_Fts_Mw;
    }

    public void setQuery_Fts_Mw(String value) {
        this.query_Fts_Mw = value;
    }

    public String getSnap_Profile_Id() {
        return snap_Profile_Id;
    }

    public void setSnap_Profile_Id(String value) {
        this.snap_Profile_Id = value;
    }

    public String getSuggId_Fts_Mw() {
        return suggId_Fts_Mw;
    }

    public void setSuggId_Fts_Mw(String value) {
        this.suggId_Fts_Mw = value;
    }

}
