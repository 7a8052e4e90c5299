package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_RESULTS, with its own attributes and child elements on top of those from
 * Get_Extcall_Results. Under FIELD access JAXB fills the fields directly and never goes through
 * these accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_RESULTS", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_RESULTS_Client extends Get_Extcall_Results {

    /**
     * A Boolean attribute stays null when it is absent from the XML, and a null one is left out
     * when marshalling. Null, true and false are therefore three distinct states.
     */
    @XmlAttribute(name = "auto_submit")
    protected Boolean auto_Submit;
    @XmlAttribute(name = "currentextent")
    protected Boolean currentextent;
    /**
     * Each list yields one repeated element per entry. A null list and an empty list both marshal
     * to no elements.
     */
    @XmlElement(name = "Filter")
    protected List<Syn_Filter> filters;
    @XmlAttribute(name = "forcesyncentroid")
    protected Boolean forceSynCentroid;
    @XmlAttribute(name = "fts")
    protected Boolean fts;
    @XmlAttribute(name = "isextcall")
    protected Boolean isExtCall;
    @XmlAttribute(name = "isuserelatefidsetasresult")
    protected Boolean isUseRelateFidsetAsResult;
    /**
     * The XML element is JSON_RETURNKEY, singular. The field and getter spelling has no effect on
     * the XML.
     */
    @XmlElement(name = "JSON_RETURNKEY")
    protected List<Json_Returnkey> JSON_RETURNKEIES;
    @XmlElement(name = "M_VALUES")
    protected M_Values M_VALUES;
    @XmlAttribute(name = "query_id")
    protected String query_Id;
    @XmlAttribute(name = "relate_id")
    protected String relate_Id;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    /**
     * Kept as text, so no numeric parsing or range check happens here.
     */
    @XmlAttribute(name = "scale")
    protected String scale;
    @XmlAttribute(name = "show_buffer")
    protected Boolean show_Buffer;
    /**
     * As an attribute, Spatial_Rel_List must map to a simple XML type, and the attribute text is
     * converted into it on unmarshal.
     */
    @XmlAttribute(name = "spatial_rel")
    protected Spatial_Rel_List spatial_Rel;
    @XmlAttribute(name = "stored_query_id")
    protected String stored_Query_Id;
    @XmlAttribute(name = "stroke_color")
    protected String stroke_Color;
    @XmlAttribute(name = "stroke_width")
    protected Double stroke_Width;
    @XmlAttribute(name = "subindex_id")
    protected String subindex_Id;
    @XmlAttribute(name = "suggestion_id")
    protected String suggestion_Id;
    @XmlAttribute(name = "target_queryresult_id")
    protected String target_Queryresult_Id;

    /**
     * Returns null, not false, when auto_submit is absent.
     */
    public Boolean isAuto_Submit() {
        return auto_Submit;
    }

    public void setAuto_Submit(Boolean value) {
        this.auto_Submit = value;
    }

    public Boolean isCurrentextent() {
        return currentextent;
    }

    public void setCurrentextent(Boolean value) {
        this.currentextent = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Syn_Filter> getFilters() {
        if (filters == null) {
            filters = new ArrayList<Syn_Filter>();
        }
        return this.filters;
    }

    /** An absent attribute counts as false. */
    public boolean isForceSynCentroid() {
        return Boolean.TRUE.equals(forceSynCentroid);
    }

    public void setForceSynCentroid(Boolean value) {
        this.forceSynCentroid = value;
    }

    /** An absent attribute counts as false. */
    public boolean isFts() {
        return Boolean.TRUE.equals(fts);
    }

    public void setFts(Boolean value) {
        this.fts = value;
    }

    /**
     * Unlike isFts and isForceSynCentroid, this returns the boxed value, which is null when the
     * attribute is absent. Unboxing it directly then throws NullPointerException.
     */
    public Boolean isIsExtCall() {
        return isExtCall;
    }

    public void setIsExtCall(Boolean value) {
        this.isExtCall = value;
    }

    public Boolean isIsUseRelateFidsetAsResult() {
        return isUseRelateFidsetAsResult;
    }

    public void setIsUseRelateFidsetAsResult(Boolean value) {
        this.isUseRelateFidsetAsResult = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Json_Returnkey> getJSON_RETURNKEIES() {
        if (JSON_RETURNKEIES == null) {
            JSON_RETURNKEIES = new ArrayList<Json_Returnkey>();
        }
        return this.JSON_RETURNKEIES;
    }

    public M_Values getM_VALUES() {
        return M_VALUES;
    }

    public void setM_VALUES(M_Values value) {
        this.M_VALUES = value;
    }

    public String getQuery_Id() {
        return query_Id;
    }

    public void setQuery_Id(String value) {
        this.query_Id = value;
    }

    public String getRelate_Id() {
        return relate_Id;
    }

    public void setRelate_Id(String value) {
        this.relate_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String value) {
        this.scale = value;
    }

    public Boolean getShow_Buffer() {
        return show_Buffer;
    }

    public void setShow_Buffer(Boolean value) {
        this.show_Buffer = value;
    }

    public Spatial_Rel_List getSpatial_Rel() {
        return spatial_Rel;
    }

    public void setSpatial_Rel(Spatial_Rel_List value) {
        this.spatial_Rel = value;
    }

    public String getStored_Query_Id() {
        return stored_Query_Id;
    }

    public void setStored_Query_Id(String value) {
        this.stored_Query_Id = value;
    }

    public String getStroke_Color() {
        return stroke_Color;
    }

    public void setStroke_Color(String value) {
        this.stroke_Color = value;
    }

    public Double getStroke_Width() {
        return stroke_Width;
    }

    public void setStroke_Width(Double value) {
        this.stroke_Width = value;
    }

    public String getSubindex_Id() {
        return subindex_Id;
    }

    public void setSubindex_Id(String value) {
        this.subindex_Id = value;
    }

    public String getSuggestion_Id() {
        return suggestion_Id;
    }

    public void setSuggestion_Id(String value) {
        this.suggestion_Id = value;
    }

    public String getTarget_Queryresult_Id() {
        return target_Queryresult_Id;
    }

    public void setTarget_Queryresult_Id(String value) {
        this.target_Queryresult_Id = value;
    }

}
