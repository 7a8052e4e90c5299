package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Each entry carries its own identifiers and error_message on top of what Edit_Response binds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "create_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CREATE_FEATURE_Client extends Edit_Response {

    /**
     * Plain attribute text, null when the sender omits it.
     */
    @XmlAttribute(name = "error_message")
    protected String error_Message;
    @XmlAttribute(name = "featureid")
    protected String featureid;
    @XmlAttribute(name = "object_id")
    protected String object_Id;
    @XmlAttribute(name = "object_name")
    protected String object_Name;
    @XmlAttribute(name = "use_edit_after_create")
    protected Boolean use_Edit_After_Create;

    public String getError_Message() {
        return error_Message;
    }

    public void setError_Message(String value) {
        this.error_Message = value;
    }

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

    public String getObject_Id() {
        return object_Id;
    }

    public void setObject_Id(String value) {
        this.object_Id = value;
    }

    public String getObject_Name() {
        return object_Name;
    }

    public void setObject_Name(String value) {
        this.object_Name = value;
    }

    /**
     * A boxed Boolean despite the is prefix, so it returns null when use_edit_after_create is
     * absent.
     */
    public Boolean isUse_Edit_After_Create() {
        return use_Edit_After_Create;
    }

    public void setUse_Edit_After_Create(Boolean value) {
        this.use_Edit_After_Create = value;
    }

}
