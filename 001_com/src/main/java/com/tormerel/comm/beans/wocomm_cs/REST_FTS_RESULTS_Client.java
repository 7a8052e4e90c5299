package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_fts_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_FTS_RESULTS_Client extends AGui5Bean {

    /**
     * Each entry is one repeated JSON_RETURNKEY element, and the XML order is kept in the list.
     */
    @XmlElement(name = "JSON_RETURNKEY")
    protected List<Json_Returnkey> JSON_RETURNKEIES;
    /**
     * Null when the response carries no query_extcallid attribute.
     */
    @XmlAttribute(name = "query_extcallid")
    protected String query_ExtcallId;
    /**
     * Repeated query_search_field elements, one string each. Duplicates are kept as separate
     * entries.
     */
    @XmlElement(name = "query_search_field")
    protected List<String> query_Search_Fields;
    @XmlElement(name = "REST_FTS_RESULT")
    protected List<REST_FTS_RESULT_Client> REST_FTS_RESULTS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Json_Returnkey> getJSON_RETURNKEIES() {
        // A missing element and an empty one both come back here as an empty list, so callers
        // cannot tell them apart after this call.
        if (JSON_RETURNKEIES == null) {
            JSON_RETURNKEIES = new ArrayList<Json_Returnkey>();
        }
        return this.JSON_RETURNKEIES;
    }

    public String getQuery_ExtcallId() {
        return query_ExtcallId;
    }

    public void setQuery_ExtcallId(String value) {
        this.query_ExtcallId = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<String> getQuery_Search_Fields() {
        if (query_Search_Fields == null) {
            query_Search_Fields = new ArrayList<String>();
        }
        return this.query_Search_Fields;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REST_FTS_RESULT_Client> getREST_FTS_RESULTS() {
        if (REST_FTS_RESULTS == null) {
            REST_FTS_RESULTS = new ArrayList<REST_FTS_RESULT_Client>();
        }
        return this.REST_FTS_RESULTS;
    }

}
