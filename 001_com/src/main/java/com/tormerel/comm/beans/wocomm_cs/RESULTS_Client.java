package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Body;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Result_Header;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "results_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RESULTS_Client extends AGui5Bean {

    /**
     * Body and Header use types from the wogui_5 package. JAXB discovers them through these field
     * types, so they join any context built from a class that reaches this one.
     */
    @XmlElement(name = "Body")
    protected Type_Gui5_Result_Body body;
    /**
     * Every Boolean flag in this class is a wrapper. Null means the attribute was absent and is
     * not written back, so null, false and true are three separate states.
     */
    @XmlAttribute(name = "can_multiedit")
    protected Boolean can_Multiedit;
    @XmlAttribute(name = "can_visualize")
    protected Boolean can_Visualize;
    /**
     * Ids and names are kept as plain strings with no format check.
     */
    @XmlAttribute(name = "config_layer_id")
    protected String config_Layer_Id;
    /**
     * Data and the nested *_Client blocks are child elements. Each is null unless the response
     * included it or a caller set it.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "datacontainer_name")
    protected String datacontainer_Name;
    @XmlAttribute(name = "direct_create_container_id")
    protected String direct_Create_Container_Id;
    @XmlAttribute(name = "direct_delete_container_id")
    protected String direct_Delete_Container_Id;
    @XmlAttribute(name = "direct_edit_layer")
    protected String direct_Edit_Layer;
    @XmlAttribute(name = "disp_multi_ly_sel")
    protected Boolean disp_Multi_Ly_Sel;
    @XmlElement(name = "EPAPER_REPORTS")
    protected EPAPER_REPORTS_Client EPAPER_REPORTS;
    @XmlAttribute(name = "explicit_map_update")
    protected Boolean explicit_Map_Update;
    @XmlAttribute(name = "hasattachments")
    protected Boolean hasAttachments;
    @XmlAttribute(name = "has_more_records")
    protected Boolean has_More_Records;
    @XmlAttribute(name = "has_relate")
    protected Boolean has_Relate;
    @XmlElement(name = "Header")
    protected Type_Gui5_Result_Header header;
    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;
    @XmlAttribute(name = "is_base")
    protected Boolean is_Base;
    @XmlAttribute(name = "is_layer")
    protected Boolean is_Layer;
    @XmlAttribute(name = "is_persistable")
    protected Boolean is_Persistable;
    @XmlAttribute(name = "is_raster_catalog")
    protected Boolean is_Raster_Catalog;
    @XmlElement(name = "MULTILAYER_FILTERED_BUFFER")
    protected MULTILAYER_FILTERED_BUFFER_Client MULTILAYER_FILTERED_BUFFER;
    @XmlElement(name = "NEIGHBOUR_LAYERS")
    protected NEIGHBOUR_LAYERS_Client NEIGHBOUR_LAYERS;
    @XmlElement(name = "OBJECT_ASSIGNMENT")
    protected OBJECT_ASSIGNMENT_Client OBJECT_ASSIGNMENT;
    /**
     * oids_added and oids_removed are single string attributes. This class neither splits nor
     * parses them.
     */
    @XmlAttribute(name = "oids_added")
    protected String oids_Added;
    @XmlAttribute(name = "oids_removed")
    protected String oids_Removed;
    @XmlAttribute(name = "provide_csv_export")
    protected Boolean provide_Csv_Export;
    @XmlAttribute(name = "provide_xlsx_export")
    protected Boolean provide_Xlsx_Export;
    @XmlElement(name = "RECORD_CENTROIDS")
    protected RECORD_CENTROIDS_Client RECORD_CENTROIDS;
    @XmlElement(name = "RECORD_METADATA")
    protected RECORD_METADATA_Client RECORD_METADATA;
    @XmlElement(name = "RELATE_DATA_MAPTIP")
    protected RELATE_DATA_MAPTIP_Client RELATE_DATA_MAPTIP;
    /**
     * RESULT_RELATES holds its own Data child of the same Data_Client type as data above. The two
     * are separate objects.
     */
    @XmlElement(name = "RESULT_RELATES")
    protected RESULT_RELATES_Client RESULT_RELATES;
    @XmlAttribute(name = "recordset_name")
    protected String recordset_Name;
    @XmlAttribute(name = "relate_name")
    protected String relate_Name;
    @XmlElement(name = "SEARCH_FILTERS")
    protected SEARCH_FILTERS_Client SEARCH_FILTERS;
    /**
     * Double attribute with no sign or range check. Null means absent.
     */
    @XmlAttribute(name = "scale")
    protected Double scale;
    /**
     * Integer rather than int, so an absent row count stays null instead of turning into 0.
     */
    @XmlAttribute(name = "searchresult_rowcount")
    protected Integer searchresult_Rowcount;
    @XmlAttribute(name = "show_null_values")
    protected Boolean show_Null_Values;
    @XmlAttribute(name = "show_object_name")
    protected Boolean show_Object_Name;
    @XmlAttribute(name = "show_query_result_name")
    protected Boolean show_Query_Result_Name;
    @XmlAttribute(name = "show_relatebrowser")
    protected Boolean show_Relatebrowser;
    @XmlAttribute(name = "single_hit_show_map")
    protected Boolean single_Hit_Show_Map;
    @XmlElement(name = "TRACKVIEW_DATA")
    protected TRACKVIEW_DATA_Client TRACKVIEW_DATA;
    @XmlAttribute(name = "use_for_routing")
    protected Boolean use_For_Routing;
    /**
     * These later fields are bound exactly like the ones above. The annotations fix no child
     * order, so declaration position is no contract for the XML order.
     */
    @XmlElement(name = "AUTOHIT_EXTAPP")
    protected AUTOHIT_EXTAPP_Client AUTOHIT_EXTAPP;
    @XmlElement(name = "EXTAPPS")
    protected EXTAPPS_Client EXTAPPS;
    @XmlElement(name = "EXTRACT_REPORTS")
    protected EXTRACT_REPORTS_Client EXTRACT_REPORTS;
    @XmlAttribute(name = "has_dynamic_selection")
    protected Boolean has_Dynamic_Selection;
    @XmlAttribute(name = "minimize_result")
    protected Boolean minimize_Result;
    @XmlElement(name = "PRINT_REPORTS")
    protected PRINT_REPORTS_Client PRINT_REPORTS;
    @XmlAttribute(name = "provide_stat_func")
    protected Boolean provide_Stat_Func;
    @XmlElement(name = "QUERYRESULTS")
    protected QUERYRESULTS_Client QUERYRESULTS;
    @XmlAttribute(name = "recordset_id")
    protected String recordset_Id;
    @XmlAttribute(name = "service_id")
    protected String service_Id;
    @XmlAttribute(name = "show_filter_control")
    protected Boolean show_Filter_Control;
    @XmlAttribute(name = "show_relates_as_columns")
    protected Boolean show_Relates_As_Columns;
    @XmlElement(name = "COORD_EXTAPPS")
    protected COORD_EXTAPPS_Client COORD_EXTAPPS;
    @XmlElement(name = "SPATIAL_ANALYSIS_TOOLS")
    protected SPATIAL_ANALYSIS_TOOLS_Client SPATIAL_ANALYSIS_TOOLS;

    /**
     * The accessors below copy nothing and check nothing. A setter stores the given reference, and
     * setting null removes that value from the next marshalled output.
     */
    public Type_Gui5_Result_Body getBody() {
        return body;
    }

    public void setBody(Type_Gui5_Result_Body value) {
        this.body = value;
    }

    public Boolean getCan_Multiedit() {
        return can_Multiedit;
    }

    public void setCan_Multiedit(Boolean value) {
        this.can_Multiedit = value;
    }

    public Boolean getCan_Visualize() {
        return can_Visualize;
    }

    public void setCan_Visualize(Boolean value) {
        this.can_Visualize = value;
    }

    public String getConfig_Layer_Id() {
        return config_Layer_Id;
    }

    public void setConfig_Layer_Id(String value) {
        this.config_Layer_Id = value;
    }

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getDatacontainer_Name() {
        return datacontainer_Name;
    }

    public void setDatacontainer_Name(String value) {
        this.datacontainer_Name = value;
    }

    public String getDirect_Create_Container_Id() {
        return direct_Create_Container_Id;
    }

    public void setDirect_Create_Container_Id(String value) {
        this.direct_Create_Container_Id = value;
    }

    public String getDirect_Delete_Container_Id() {
        return direct_Delete_Container_Id;
    }

    public void setDirect_Delete_Container_Id(String value) {
        this.direct_Delete_Container_Id = value;
    }

    public String getDirect_Edit_Layer() {
        return direct_Edit_Layer;
    }

    public void setDirect_Edit_Layer(String value) {
        this.direct_Edit_Layer = value;
    }

    public Boolean getDisp_Multi_Ly_Sel() {
        return disp_Multi_Ly_Sel;
    }

    public void setDisp_Multi_Ly_Sel(Boolean value) {
        this.disp_Multi_Ly_Sel = value;
    }

    public EPAPER_REPORTS_Client getEPAPER_REPORTS() {
        return EPAPER_REPORTS;
    }

    public void setEPAPER_REPORTS(EPAPER_REPORTS_Client value) {
        this.EPAPER_REPORTS = value;
    }

    public Boolean getExplicit_Map_Update() {
        return explicit_Map_Update;
    }

    public void setExplicit_Map_Update(Boolean value) {
        this.explicit_Map_Update = value;
    }

    public Boolean getHasAttachments() {
        return hasAttachments;
    }

    public void setHasAttachments(Boolean value) {
        this.hasAttachments = value;
    }

    /**
     * Null means the attribute was not sent. Code that branches on it must choose its own default.
     */
    public Boolean getHas_More_Records() {
        return has_More_Records;
    }

    public void setHas_More_Records(Boolean value) {
        this.has_More_Records = value;
    }

    public Boolean getHas_Relate() {
        return has_Relate;
    }

    public void setHas_Relate(Boolean value) {
        this.has_Relate = value;
    }

    public Type_Gui5_Result_Header getHeader() {
        return header;
    }

    public void setHeader(Type_Gui5_Result_Header value) {
        this.header = value;
    }

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

    public Boolean getIs_Base() {
        return is_Base;
    }

    public void setIs_Base(Boolean value) {
        this.is_Base = value;
    }

    public Boolean getIs_Layer() {
        return is_Layer;
    }

    public void setIs_Layer(Boolean value) {
        this.is_Layer = value;
    }

    public Boolean getIs_Persistable() {
        return is_Persistable;
    }

    public void setIs_Persistable(Boolean value) {
        this.is_Persistable = value;
    }

    public Boolean getIs_Raster_Catalog() {
        return is_Raster_Catalog;
    }

    public void setIs_Raster_Catalog(Boolean value) {
        this.is_Raster_Catalog = value;
    }

    public MULTILAYER_FILTERED_BUFFER_Client getMULTILAYER_FILTERED_BUFFER() {
        return MULTILAYER_FILTERED_BUFFER;
    }

    public void setMULTILAYER_FILTERED_BUFFER(MULTILAYER_FILTERED_BUFFER_Client value) {
        this.MULTILAYER_FILTERED_BUFFER = value;
    }

    public NEIGHBOUR_LAYERS_Client getNEIGHBOUR_LAYERS() {
        return NEIGHBOUR_LAYERS;
    }

    public void setNEIGHBOUR_LAYERS(NEIGHBOUR_LAYERS_Client value) {
        this.NEIGHBOUR_LAYERS = value;
    }

    public OBJECT_ASSIGNMENT_Client getOBJECT_ASSIGNMENT() {
        return OBJECT_ASSIGNMENT;
    }

    public void setOBJECT_ASSIGNMENT(OBJECT_ASSIGNMENT_Client value) {
        this.OBJECT_ASSIGNMENT = value;
    }

    /**
     * Returned exactly as received. Any list format inside the string is the caller's to
     * interpret.
     */
    public String getOids_Added() {
        return oids_Added;
    }

    public void setOids_Added(String value) {
        this.oids_Added = value;
    }

    public String getOids_Removed() {
        return oids_Removed;
    }

    public void setOids_Removed(String value) {
        this.oids_Removed = value;
    }

    public Boolean getProvide_Csv_Export() {
        return provide_Csv_Export;
    }

    public void setProvide_Csv_Export(Boolean value) {
        this.provide_Csv_Export = value;
    }

    public Boolean getProvide_Xlsx_Export() {
        return provide_Xlsx_Export;
    }

    public void setProvide_Xlsx_Export(Boolean value) {
        this.provide_Xlsx_Export = value;
    }

    public RECORD_CENTROIDS_Client getRECORD_CENTROIDS() {
        return RECORD_CENTROIDS;
    }

    public void setRECORD_CENTROIDS(RECORD_CENTROIDS_Client value) {
        this.RECORD_CENTROIDS = value;
    }

    public RECORD_METADATA_Client getRECORD_METADATA() {
        return RECORD_METADATA;
    }

    public void setRECORD_METADATA(RECORD_METADATA_Client value) {
        this.RECORD_METADATA = value;
    }

    public RELATE_DATA_MAPTIP_Client getRELATE_DATA_MAPTIP() {
        return RELATE_DATA_MAPTIP;
    }

    public void setRELATE_DATA_MAPTIP(RELATE_DATA_MAPTIP_Client value) {
        this.RELATE_DATA_MAPTIP = value;
    }

    public RESULT_RELATES_Client getRESULT_RELATES() {
        return RESULT_RELATES;
    }

    public void setRESULT_RELATES(RESULT_RELATES_Client value) {
        this.RESULT_RELATES = value;
    }

    public String getRecordset_Name() {
        return recordset_Name;
    }

    public void setRecordset_Name(String value) {
        this.recordset_Name = value;
    }

    public String getRelate_Name() {
        return relate_Name;
    }

    public void setRelate_Name(String value) {
        this.relate_Name = value;
    }

    public SEARCH_FILTERS_Client getSEARCH_FILTERS() {
        return SEARCH_FILTERS;
    }

    public void setSEARCH_FILTERS(SEARCH_FILTERS_Client value) {
        this.SEARCH_FILTERS = value;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

    /**
     * Null when the attribute was absent. Auto-unboxing to int then throws NullPointerException.
     */
    public Integer getSearchresult_Rowcount() {
        return searchresult_Rowcount;
    }

    public void setSearchresult_Rowcount(Integer value) {
        this.searchresult_Rowcount = value;
    }

    public Boolean getShow_Null_Values() {
        return show_Null_Values;
    }

    public void setShow_Null_Values(Boolean value) {
        this.show_Null_Values = value;
    }

    public Boolean getShow_Object_Name() {
        return show_Object_Name;
    }

    public void setShow_Object_Name(Boolean value) {
        this.show_Object_Name = value;
    }

    public Boolean getShow_Query_Result_Name() {
        return show_Query_Result_Name;
    }

    public void setShow_Query_Result_Name(Boolean value) {
        this.show_Query_Result_Name = value;
    }

    public Boolean getShow_Relatebrowser() {
        return show_Relatebrowser;
    }

    public void setShow_Relatebrowser(Boolean value) {
        this.show_Relatebrowser = value;
    }

    public Boolean getSingle_Hit_Show_Map() {
        return single_Hit_Show_Map;
    }

    public void setSingle_Hit_Show_Map(Boolean value) {
        this.single_Hit_Show_Map = value;
    }

    public TRACKVIEW_DATA_Client getTRACKVIEW_DATA() {
        return TRACKVIEW_DATA;
    }

    public void setTRACKVIEW_DATA(TRACKVIEW_DATA_Client value) {
        this.TRACKVIEW_DATA = value;
    }

    public Boolean getUse_For_Routing() {
        return use_For_Routing;
    }

    public void setUse_For_Routing(Boolean value) {
        this.use_For_Routing = value;
    }

    public AUTOHIT_EXTAPP_Client getAUTOHIT_EXTAPP() {
        return AUTOHIT_EXTAPP;
    }

    public void setAUTOHIT_EXTAPP(AUTOHIT_EXTAPP_Client value) {
        this.AUTOHIT_EXTAPP = value;
    }

    public EXTAPPS_Client getEXTAPPS() {
        return EXTAPPS;
    }

    public void setEXTAPPS(EXTAPPS_Client value) {
        this.EXTAPPS = value;
    }

    public EXTRACT_REPORTS_Client getEXTRACT_REPORTS() {
        return EXTRACT_REPORTS;
    }

    public void setEXTRACT_REPORTS(EXTRACT_REPORTS_Client value) {
        this.EXTRACT_REPORTS = value;
    }

    public Boolean getHas_Dynamic_Selection() {
        return has_Dynamic_Selection;
    }

    public void setHas_Dynamic_Selection(Boolean value) {
        this.has_Dynamic_Selection = value;
    }

    public Boolean getMinimize_Result() {
        return minimize_Result;
    }

    public void setMinimize_Result(Boolean value) {
        this.minimize_Result = value;
    }

    public PRINT_REPORTS_Client getPRINT_REPORTS() {
        return PRINT_REPORTS;
    }

    public void setPRINT_REPORTS(PRINT_REPORTS_Client value) {
        this.PRINT_REPORTS = value;
    }

    /**
     * Despite the is-prefix this returns a Boolean that may be null. Callers must not unbox it
     * directly.
     */
    public Boolean isProvide_Stat_Func() {
        return provide_Stat_Func;
    }

    public void setProvide_Stat_Func(Boolean value) {
        this.provide_Stat_Func = value;
    }

    public QUERYRESULTS_Client getQUERYRESULTS() {
        return QUERYRESULTS;
    }

    public void setQUERYRESULTS(QUERYRESULTS_Client value) {
        this.QUERYRESULTS = value;
    }

    public String getRecordset_Id() {
        return recordset_Id;
    }

    public void setRecordset_Id(String value) {
        this.recordset_Id = value;
    }

    public String getService_Id() {
        return service_Id;
    }

    public void setService_Id(String value) {
        this.service_Id = value;
    }

    /**
     * Same as above for this and isShow_Relates_As_Columns: a nullable Boolean, not a primitive.
     */
    public Boolean isShow_Filter_Control() {
        return show_Filter_Control;
    }

    public void setShow_Filter_Control(Boolean value) {
        this.show_Filter_Control = value;
    }

    public Boolean isShow_Relates_As_Columns() {
        return show_Relates_As_Columns;
    }

    public void setShow_Relates_As_Columns(Boolean value) {
        this.show_Relates_As_Columns = value;
    }

    public COORD_EXTAPPS_Client getCOORD_EXTAPPS() {
        return COORD_EXTAPPS;
    }

    public void setCOORD_EXTAPPS(COORD_EXTAPPS_Client value) {
        this.COORD_EXTAPPS = value;
    }

    public SPATIAL_ANALYSIS_TOOLS_Client getSPATIAL_ANALYSIS_TOOLS() {
        return SPATIAL_ANALYSIS_TOOLS;
    }

    public void setSPATIAL_ANALYSIS_TOOLS(SPATIAL_ANALYSIS_TOOLS_Client value) {
        this.SPATIAL_ANALYSIS_TOOLS = value;
    }
}
