package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding only the suggestion list. An empty list marshals as an element with no
 * REST_FTS_SUGGESTION children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_fts_suggestions_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_FTS_SUGGESTIONS_Client extends AGui5Bean {

    @XmlElement(name = "REST_FTS_SUGGESTION")
    protected List<REST_FTS_SUGGESTION_Client> REST_FTS_SUGGESTIONS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REST_FTS_SUGGESTION_Client> getREST_FTS_SUGGESTIONS() {
        // Created lazily. There is no setter, so add or remove suggestions through the returned
        // list.
        if (REST_FTS_SUGGESTIONS == null) {
            REST_FTS_SUGGESTIONS = new ArrayList<REST_FTS_SUGGESTION_Client>();
        }
        return this.REST_FTS_SUGGESTIONS;
    }

}
