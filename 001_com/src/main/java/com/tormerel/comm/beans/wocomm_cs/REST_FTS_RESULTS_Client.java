package com.tormerel.comm.beans.wocomm_cs;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_fts_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_FTS_RESULTS_Client {

    @XmlTransient
    protected List JSON_RETURNKEIES;
    @XmlAttribute(name = "query_extcallid")
    protected String query_ExtcallId;
    @XmlTransient
    protected List query_Search_Fields;
    @XmlElement(name = "REST_FTS_RESULTS")
    protected REST_FTS_RESULTS_Client REST_FTS_RESULTS;

    public List getJSON_RETURNKEIES() {
        return JSON_RETURNKEIES;
    }

    public void setJSON_RETURNKEIES(List value) {
        this.JSON_RETURNKEIES = value;
    }

    public String getQuery_ExtcallId() {
        return query_ExtcallId;
    }

    public void setQuery_ExtcallId(String value) {
        this.query_ExtcallId = value;
    }

    public List getQuery_Search_Fields() {
        return query_Search_Fields;
    }

    public void setQuery_Search_Fields(List value) {
        this.query_Search_Fields = value;
    }

    public REST_FTS_RESULTS_Client getREST_FTS_RESULTS() {
        return REST_FTS_RESULTS;
    }

    public void setREST_FTS_RESULTS(REST_FTS_RESULTS_Client value) {
        this.REST_FTS_RESULTS = value;
    }

}
