package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Mixes attributes (jobid, success) with child elements. The element names Error, Message and
 * Parameter are singular, and each list item becomes one such element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_gp_result_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_GP_RESULT_Client extends AGui5Bean {

    @XmlElement(name = "Error")
    protected REST_GP_ERROR error;
    @XmlElement(name = "JSON_RETURNKEY")
    protected Json_Returnkey JSON_RETURNKEY;
    @XmlAttribute(name = "jobid")
    protected String jobId;
    /**
     * Each REST_GP_MESSAGE is written as a separate Message element in list order. There is no
     * setter, so callers change the messages through getMessages.
     */
    @XmlElement(name = "Message")
    protected List<REST_GP_MESSAGE> messages;
    @XmlElement(name = "Parameter")
    protected List<Resultset_Extapp_Parameter> parameters;
    @XmlAttribute(name = "success")
    protected Boolean success;

    public REST_GP_ERROR getError() {
        return error;
    }

    public void setError(REST_GP_ERROR value) {
        this.error = value;
    }

    public Json_Returnkey getJSON_RETURNKEY() {
        return JSON_RETURNKEY;
    }

    public void setJSON_RETURNKEY(Json_Returnkey value) {
        this.JSON_RETURNKEY = value;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String value) {
        this.jobId = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REST_GP_MESSAGE> getMessages() {
        if (messages == null) {
            messages = new ArrayList<REST_GP_MESSAGE>();
        }
        return this.messages;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Resultset_Extapp_Parameter> getParameters() {
        if (parameters == null) {
            parameters = new ArrayList<Resultset_Extapp_Parameter>();
        }
        return this.parameters;
    }

    /**
     * Returns the wrapper, which is null when the success attribute was absent. Unboxing it into a
     * boolean then throws NullPointerException, so compare with Boolean.TRUE instead.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}
