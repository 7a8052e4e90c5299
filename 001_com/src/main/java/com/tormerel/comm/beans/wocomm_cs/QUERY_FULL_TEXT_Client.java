package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query_full_text_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class QUERY_FULL_TEXT_Client extends AGui5Bean {

    @XmlAttribute(name = "fts_guiposition")
    protected Fts_Guiposition_List fts_Guiposition;
    /**
     * These Boolean flags stay null when absent, and their getters return that null. Unlike the
     * is-getters in QUERY_NAME_Client and QUERY_NODE_Client, unboxing them needs a null check.
     */
    @XmlAttribute(name = "has_global_subindices")
    protected Boolean has_Global_Subindices;
    @XmlAttribute(name = "has_thematic_subindices")
    protected Boolean has_Thematic_Subindices;
    /**
     * Each INDEX_CATEGORY element becomes one entry, in document order.
     */
    @XmlElement(name = "INDEX_CATEGORY")
    protected List<INDEX_CATEGORY_Client> INDEX_CATEGORIES;
    /**
     * BigInteger accepts any size, including zero and negative values, so check the range before
     * converting to int. Null means the attribute was absent.
     */
    @XmlAttribute(name = "max_suggestions")
    protected BigInteger max_Suggestions;
    /**
     * The base URL and short info are passed through as plain strings with no validation.
     */
    @XmlAttribute(name = "metadata_baseurl")
    protected String metadata_Baseurl;
    @XmlAttribute(name = "metadata_shortinfo")
    protected String metadata_Shortinfo;
    @XmlAttribute(name = "show_fts_search")
    protected Boolean show_Fts_Search;
    @XmlAttribute(name = "use_controlglow")
    protected Boolean use_Controlglow;

    public Fts_Guiposition_List getFts_Guiposition() {
        return fts_Guiposition;
    }

    public void setFts_Guiposition(Fts_Guiposition_List value) {
        this.fts_Guiposition = value;
    }

    public Boolean getHas_Global_Subindices() {
        return has_Global_Subindices;
    }

    public void setHas_Global_Subindices(Boolean value) {
        this.has_Global_Subindices = value;
    }

    public Boolean getHas_Thematic_Subindices() {
        return has_Thematic_Subindices;
    }

    public void setHas_Thematic_Subindices(Boolean value) {
        this.has_Thematic_Subindices = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<INDEX_CATEGORY_Client> getINDEX_CATEGORIES() {
        if (INDEX_CATEGORIES == null) {
            INDEX_CATEGORIES = new ArrayList<INDEX_CATEGORY_Client>();
        }
        return this.INDEX_CATEGORIES;
    }

    public BigInteger getMax_Suggestions() {
        return max_Suggestions;
    }

    public void setMax_Suggestions(BigInteger value) {
        this.max_Suggestions = value;
    }

    public String getMetadata_Baseurl() {
        return metadata_Baseurl;
    }

    public void setMetadata_Baseurl(String value) {
        this.metadata_Baseurl = value;
    }

    public String getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    public void setMetadata_Shortinfo(String value) {
        this.metadata_Shortinfo = value;
    }

    public Boolean getShow_Fts_Search() {
        return show_Fts_Search;
    }

    public void setShow_Fts_Search(Boolean value) {
        this.show_Fts_Search = value;
    }

    public Boolean getUse_Controlglow() {
        return use_Controlglow;
    }

    public void setUse_Controlglow(Boolean value) {
        this.use_Controlglow = value;
    }

}
