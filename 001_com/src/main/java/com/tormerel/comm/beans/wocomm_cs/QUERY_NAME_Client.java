package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every attribute is an optional wrapper, and a missing one reads as null. The exception is
 * isUse_In_Clients_Without_Searchform, which turns null into false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query_name_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class QUERY_NAME_Client extends AGui5Bean {

    @XmlAttribute(name = "auto_submit")
    protected Boolean auto_Submit;
    @XmlAttribute(name = "cache_search_values")
    protected Boolean cache_Search_Values;
    /**
     * field_ids and field_names each arrive as a single string. This class neither splits their
     * contents nor pairs them up.
     */
    @XmlAttribute(name = "field_ids")
    protected String field_Ids;
    @XmlAttribute(name = "field_names")
    protected String field_Names;
    @XmlAttribute(name = "has_querybuilder")
    protected Boolean has_Querybuilder;
    @XmlAttribute(name = "has_storedquery")
    protected Boolean has_Storedquery;
    @XmlAttribute(name = "help_page")
    protected String help_Page;
    /**
     * Long, not long, so an absent id reads as null. Check for null before unboxing, and compare
     * two ids with equals rather than ==, which tests identity for boxed values.
     */
    @XmlAttribute(name = "id")
    protected Long id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "provide_suggestions")
    protected Boolean provide_Suggestions;
    @XmlAttribute(name = "provide_values")
    protected Boolean provide_Values;
    /**
     * Colour values, the icon and the tooltip are stored exactly as given, with no format check.
     */
    @XmlAttribute(name = "search_header_bgcolor_from")
    protected String search_Header_Bgcolor_From;
    @XmlAttribute(name = "search_header_bgcolor_to")
    protected String search_Header_Bgcolor_To;
    @XmlAttribute(name = "search_header_color")
    protected String search_Header_Color;
    @XmlAttribute(name = "search_header_hovercolor")
    protected String search_Header_Hovercolor;
    @XmlAttribute(name = "search_icon")
    protected String search_Icon;
    @XmlAttribute(name = "syn_lbadvanced_option")
    protected String syn_Lbadvanced_Option;
    @XmlAttribute(name = "tooltip")
    protected String tooltip;
    @XmlAttribute(name = "use_in_clients_without_searchform")
    protected Boolean use_In_Clients_Without_Searchform;
    /**
     * Unlike use_in_clients_without_searchform, this flag's getter returns the raw Boolean, so the
     * caller must handle null.
     */
    @XmlAttribute(name = "use_search_as_filter")
    protected Boolean use_Search_As_Filter;
    @XmlAttribute(name = "visualsearch")
    protected String visualsearch;

    public Boolean getAuto_Submit() {
        return auto_Submit;
    }

    public void setAuto_Submit(Boolean value) {
        this.auto_Submit = value;
    }

    public Boolean getCache_Search_Values() {
        return cache_Search_Values;
    }

    public void setCache_Search_Values(Boolean value) {
        this.cache_Search_Values = value;
    }

    public String getField_Ids() {
        return field_Ids;
    }

    public void setField_Ids(String value) {
        this.field_Ids = value;
    }

    public String getField_Names() {
        return field_Names;
    }

    public void setField_Names(String value) {
        this.field_Names = value;
    }

    public Boolean getHas_Querybuilder() {
        return has_Querybuilder;
    }

    public void setHas_Querybuilder(Boolean value) {
        this.has_Querybuilder = value;
    }

    public Boolean getHas_Storedquery() {
        return has_Storedquery;
    }

    public void setHas_Storedquery(Boolean value) {
        this.has_Storedquery = value;
    }

    public String getHelp_Page() {
        return help_Page;
    }

    public void setHelp_Page(String value) {
        this.help_Page = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Boolean getProvide_Suggestions() {
        return provide_Suggestions;
    }

    public void setProvide_Suggestions(Boolean value) {
        this.provide_Suggestions = value;
    }

    public Boolean getProvide_Values() {
        return provide_Values;
    }

    public void setProvide_Values(Boolean value) {
        this.provide_Values = value;
    }

    public String getSearch_Header_Bgcolor_From() {
        return search_Header_Bgcolor_From;
    }

    public void setSearch_Header_Bgcolor_From(String value) {
        this.search_Header_Bgcolor_From = value;
    }

    public String getSearch_Header_Bgcolor_To() {
        return search_Header_Bgcolor_To;
    }

    public void setSearch_Header_Bgcolor_To(String value) {
        this.search_Header_Bgcolor_To = value;
    }

    public String getSearch_Header_Color() {
        return search_Header_Color;
    }

    public void setSearch_Header_Color(String value) {
        this.search_Header_Color = value;
    }

    public String getSearch_Header_Hovercolor() {
        return search_Header_Hovercolor;
    }

    public void setSearch_Header_Hovercolor(String value) {
        this.search_Header_Hovercolor = value;
    }

    public String getSearch_Icon() {
        return search_Icon;
    }

    public void setSearch_Icon(String value) {
        this.search_Icon = value;
    }

    public String getSyn_Lbadvanced_Option() {
        return syn_Lbadvanced_Option;
    }

    public void setSyn_Lbadvanced_Option(String value) {
        this.syn_Lbadvanced_Option = value;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String value) {
        this.tooltip = value;
    }

    /** An absent attribute counts as false. */
    public boolean isUse_In_Clients_Without_Searchform() {
        // Boolean.TRUE.equals gives false for null instead of the NullPointerException that
        // unboxing the field would throw.
        return Boolean.TRUE.equals(use_In_Clients_Without_Searchform);
    }

    public void setUse_In_Clients_Without_Searchform(Boolean value) {
        this.use_In_Clients_Without_Searchform = value;
    }

    public Boolean getUse_Search_As_Filter() {
        return use_Search_As_Filter;
    }

    public void setUse_Search_As_Filter(Boolean value) {
        this.use_Search_As_Filter = value;
    }

    public String getVisualsearch() {
        return visualsearch;
    }

    public void setVisualsearch(String value) {
        this.visualsearch = value;
    }

}
