package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "routing_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ROUTING_Client extends AGui5Bean {

    /**
     * The two geolocator flags are independent Booleans. Nothing here keeps
     * support_geolocator_suggestions consistent with has_geolocator, and either may be null.
     */
    @XmlAttribute(name = "has_geolocator")
    protected Boolean has_Geolocator;
    /**
     * BigInteger holds any integer the XML carries, with no range check. Converting with
     * intValue() keeps only the low 32 bits, so values past int range come out wrong without an
     * error.
     */
    @XmlAttribute(name = "suggestions_min_length")
    protected BigInteger suggestions_Min_Length;
    @XmlAttribute(name = "suggestions_query_id")
    protected String suggestions_Query_Id;
    /**
     * Null when the attribute is absent. No default timeout is applied here.
     */
    @XmlAttribute(name = "suggestions_search_timeout")
    protected BigInteger suggestions_Search_Timeout;
    @XmlAttribute(name = "suggestions_tooltip")
    protected String suggestions_Tooltip;
    @XmlAttribute(name = "support_geolocator_suggestions")
    protected Boolean support_Geolocator_Suggestions;

    public Boolean getHas_Geolocator() {
        return has_Geolocator;
    }

    public void setHas_Geolocator(Boolean value) {
        this.has_Geolocator = value;
    }

    public BigInteger getSuggestions_Min_Length() {
        return suggestions_Min_Length;
    }

    public void setSuggestions_Min_Length(BigInteger value) {
        this.suggestions_Min_Length = value;
    }

    public String getSuggestions_Query_Id() {
        return suggestions_Query_Id;
    }

    public void setSuggestions_Query_Id(String value) {
        this.suggestions_Query_Id = value;
    }

    public BigInteger getSuggestions_Search_Timeout() {
        return suggestions_Search_Timeout;
    }

    public void setSuggestions_Search_Timeout(BigInteger value) {
        this.suggestions_Search_Timeout = value;
    }

    public String getSuggestions_Tooltip() {
        return suggestions_Tooltip;
    }

    public void setSuggestions_Tooltip(String value) {
        this.suggestions_Tooltip = value;
    }

    public Boolean getSupport_Geolocator_Suggestions() {
        return support_Geolocator_Suggestions;
    }

    public void setSupport_Geolocator_Suggestions(Boolean value) {
        this.support_Geolocator_Suggestions = value;
    }

}
