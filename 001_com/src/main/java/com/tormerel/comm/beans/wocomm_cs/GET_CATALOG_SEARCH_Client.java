package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_CATALOG_SEARCH with two optional attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_catalog_search_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_CATALOG_SEARCH", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_CATALOG_SEARCH_Client extends Request {

    @XmlAttribute(name = "search_term")
    protected String search_Term;
    @XmlAttribute(name = "use_current_extent")
    protected Boolean use_Current_Extent;

    public String getSearch_Term() {
        return search_Term;
    }

    public void setSearch_Term(String value) {
        this.search_Term = value;
    }

    /**
     * Null when absent, which callers must handle separately from false. This Boolean uses a
     * get-prefix, unlike the is-prefixed getters elsewhere.
     */
    public Boolean getUse_Current_Extent() {
        return use_Current_Extent;
    }

    public void setUse_Current_Extent(Boolean value) {
        this.use_Current_Extent = value;
    }

}
