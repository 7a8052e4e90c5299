package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_fts_suggestions_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_FTS_SUGGESTIONS_Client {

    @XmlElement(name = "REST_FTS_SUGGESTIONS")
    protected REST_FTS_SUGGESTIONS_Client REST_FTS_SUGGESTIONS;

    public REST_FTS_SUGGESTIONS_Client getREST_FTS_SUGGESTIONS() {
        return REST_FTS_SUGGESTIONS;
    }

    public void setREST_FTS_SUGGESTIONS(REST_FTS_SUGGESTIONS_Client value) {
        this.REST_FTS_SUGGESTIONS = value;
    }

}
