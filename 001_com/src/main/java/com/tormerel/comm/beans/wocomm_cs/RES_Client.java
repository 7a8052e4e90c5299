package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.SPATIALANALYSIS_FIELDS_Client;
import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "res_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "RES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RES_Client extends AGui5Bean {

    /**
     * Each single-valued child here is one optional element. If the XML repeats such an element,
     * the field can still hold only one of them.
     */
    @XmlElement(name = "ADD_SERVICE")
    protected ADD_SERVICE_Client ADD_SERVICE;
    @XmlElement(name = "ADD_WMS_IDENTIFY")
    protected ADD_WMS_IDENTIFY_Client ADD_WMS_IDENTIFY;
    @XmlElement(name = "AGOL_WEBMAP")
    protected AGOL_WEBMAP_Client AGOL_WEBMAP;
    @XmlElement(name = "APPLY_EDITS_FEATURES")
    protected APPLY_EDITS_FEATURES_Client APPLY_EDITS_FEATURES;
    @XmlElement(name = "ASSIGN_FEATURE")
    protected ASSIGN_FEATURE_Client ASSIGN_FEATURE;
    @XmlElement(name = "ATTACHMENT")
    protected ATTACHMENT_Client ATTACHMENT;
    @XmlElement(name = "ATTACHMENT_INFO")
    protected ATTACHMENT_INFO_Client ATTACHMENT_INFO;
    @XmlElement(name = "AUTHENTICATION_REQUIRED")
    protected AUTHENTICATION_REQUIRED_Client AUTHENTICATION_REQUIRED;
    @XmlElement(name = "BASEMAP_MODEL_INFO")
    protected BASEMAP_MODEL_INFO_Client BASEMAP_MODEL_INFO;
    @XmlElement(name = "BUFFER_RESULTS")
    protected BUFFER_RESULTS_Client BUFFER_RESULTS;
    @XmlElement(name = "CATALOG_SEARCH")
    protected CATALOG_SEARCH_Client CATALOG_SEARCH;
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    @XmlElement(name = "CLEAREDIT")
    protected CLEAREDIT_Client CLEAREDIT;
    @XmlElement(name = "CLEARSELECTION")
    protected CLEARSELECTION_Client CLEARSELECTION;
    @XmlElement(name = "CLIENT_INFO")
    protected CLIENT_INFO_Client CLIENT_INFO;
    @XmlElement(name = "CLUSTER_DATA")
    protected CLUSTER_DATA_Client CLUSTER_DATA;
    @XmlElement(name = "CLUSTER_STATE")
    protected CLUSTER_STATE_Client CLUSTER_STATE;
    @XmlElement(name = "COMPLETE_EDIT")
    protected COMPLETE_EDIT_Client COMPLETE_EDIT;
    @XmlElement(name = "COMPLETE_GEODATA")
    protected COMPLETE_GEODATA_Client COMPLETE_GEODATA;
    @XmlElement(name = "COMPLETE_GEOPROCESSING_UPLOAD")
    protected COMPLETE_GEOPROCESSING_UPLOAD_Client COMPLETE_GEOPROCESSING_UPLOAD;
    @XmlElement(name = "COPYFROMM_FEATURE")
    protected COPYFROMM_FEATURE_Client COPYFROMM_FEATURE;
    @XmlElement(name = "COPYFROMTEMPLATE_FEATURE")
    protected COPYFROMTEMPLATE_FEATURE_Client COPYFROMTEMPLATE_FEATURE;
    @XmlElement(name = "COPYFROM_FEATURE")
    protected COPYFROM_FEATURE_Client COPYFROM_FEATURE;
    @XmlElement(name = "COPY_FEATURE")
    protected COPY_FEATURE_Client COPY_FEATURE;
    @XmlElement(name = "CREATE_FEATURE")
    protected CREATE_FEATURE_Client CREATE_FEATURE;
    @XmlElement(name = "CREATE_FEATURES")
    protected CREATE_FEATURES_Client CREATE_FEATURES;
    @XmlElement(name = "CUSTOMTOOL_IDENTIFY")
    protected CUSTOMTOOL_IDENTIFY_Client CUSTOMTOOL_IDENTIFY;
    @XmlElement(name = "CUSTOMTOOL_RESULTS")
    protected CUSTOMTOOL_RESULTS_Client CUSTOMTOOL_RESULTS;
    @XmlElement(name = "CUSTOM_CALL")
    protected CUSTOM_CALL_Client CUSTOM_CALL;
    @XmlElement(name = "CUT_MP_FEATURE")
    protected CUT_MP_FEATURE_Client CUT_MP_FEATURE;
    @XmlElement(name = "DELETE_FEATURE")
    protected DELETE_FEATURE_Client DELETE_FEATURE;
    @XmlElement(name = "EDIT_EXTVALUES")
    protected EDIT_EXTVALUES_Client EDIT_EXTVALUES;
    @XmlElement(name = "EDIT_FEATURE")
    protected EDIT_FEATURE_Client EDIT_FEATURE;
    @XmlElement(name = "EDIT_FEATURES")
    protected EDIT_FEATURES_Client EDIT_FEATURES;
    /**
     * Repeated element: each list entry becomes its own EDIT_VALUES element, with no wrapper.
     */
    @XmlElement(name = "EDIT_VALUES")
    protected List<EDIT_VALUES_Client> EDIT_VALUES;
    @XmlElement(name = "EPAPER")
    protected EPAPER_Client EPAPER;
    @XmlElement(name = "EXPLODE_MP_FEATURE")
    protected EXPLODE_MP_FEATURE_Client EXPLODE_MP_FEATURE;
    @XmlElement(name = "EXPORT")
    protected EXPORT_Client EXPORT;
    @XmlElement(name = "EXTAPP_URL")
    protected EXTAPP_URL_Client EXTAPP_URL;
    /**
     * The field is typed ExtEdit rather than a *_Client class. The element name still comes from
     * the annotation alone.
     */
    @XmlElement(name = "EXTEDIT")
    protected ExtEdit EXTEDIT;
    /**
     * The field name is plural, but each item is written as a singular EXTRACT element. Renaming
     * the field does not change the XML.
     */
    @XmlElement(name = "EXTRACT")
    protected List<EXTRACT_Client> EXTRACTS;
    @XmlElement(name = "FTS_ADMIN")
    protected FTS_ADMIN_Client FTS_ADMIN;
    @XmlElement(name = "GEONIS_FLAG")
    protected GEONIS_FLAG_Client GEONIS_FLAG;
    @XmlElement(name = "GEOPROCESSING")
    protected GEOPROCESSING_Client GEOPROCESSING;
    @XmlElement(name = "GET_COPYFROMLAYERS")
    protected GET_COPYFROMLAYERS_Client GET_COPYFROMLAYERS;
    @XmlElement(name = "GET_FIELDS")
    protected GET_FIELDS_Client GET_FIELDS;
    @XmlElement(name = "HTML_RESULTS")
    protected HTML_RESULTS_Client HTML_RESULTS;
    @XmlElement(name = "IMAGE")
    protected IMAGE_Client IMAGE;
    @XmlElement(name = "INCOMPLETE_GEODATA")
    protected INCOMPLETE_GEODATA_Client INCOMPLETE_GEODATA;
    @XmlElement(name = "INIT")
    protected INIT_Client INIT;
    @XmlElement(name = "INITLOCATION")
    protected INITLOCATION_Client INITLOCATION;
    /**
     * id_res is the only attribute on RES. Every other member is a child element.
     */
    @XmlAttribute(name = "id_res")
    protected String id_Res;
    @XmlElement(name = "JDBC")
    protected JDBC_Client JDBC;
    @XmlElement(name = "JDBC_METADATA")
    protected JDBC_METADATA_Client JDBC_METADATA;
    /**
     * K5_LABEL_FEATURES, LABEL_FEATURES and LABEL_STYLES are repeated elements whose names match
     * the fields, one element per list item.
     */
    @XmlElement(name = "K5_LABEL_FEATURES")
    protected List<K5_LABEL_FEATURES_Client> K5_LABEL_FEATURES;
    @XmlElement(name = "LABEL_FEATURES")
    protected List<LABEL_FEATURES_Client> LABEL_FEATURES;
    @XmlElement(name = "LABEL_STYLES")
    protected List<LABEL_STYLES_Client> LABEL_STYLES;
    @XmlElement(name = "LEGEND")
    protected LEGEND_Client LEGEND;
    @XmlElement(name = "LOGOUT_URL")
    protected LOGOUT_URL_Client LOGOUT_URL;
    @XmlElement(name = "LOGS")
    protected LOGS_Client LOGS;
    @XmlElement(name = "LYR_FILTER_STATE")
    protected LYR_FILTER_STATE_Client LYR_FILTER_STATE;
    @XmlElement(name = "MANAGE_BOOKMARK")
    protected MANAGE_BOOKMARK_Client MANAGE_BOOKMARK;
    @XmlElement(name = "MAPLAYERS")
    protected MAPLAYERS_Client MAPLAYERS;
    @XmlElement(name = "MAPTIP")
    protected MAPTIP_Client MAPTIP;
    @XmlElement(name = "MAP_EXPORT")
    protected MAP_EXPORT_Client MAP_EXPORT;
    @XmlElement(name = "MAP_SERVICES")
    protected MAP_SERVICES_Client MAP_SERVICES;
    @XmlElement(name = "MEASURE_3D")
    protected MEASURE_3D_Client MEASURE_3D;
    @XmlElement(name = "MERGE_FEATURE")
    protected MERGE_FEATURE_Client MERGE_FEATURE;
    @XmlElement(name = "MERGE_MP_FEATURE")
    protected MERGE_MP_FEATURE_Client MERGE_MP_FEATURE;
    @XmlElement(name = "MERGE_PREVIEW")
    protected MERGE_PREVIEW_Client MERGE_PREVIEW;
    @XmlElement(name = "META")
    protected META_Client META;
    @XmlElement(name = "METAINFO_BY_ID")
    protected METAINFO_BY_ID_Client METAINFO_BY_ID;
    @XmlElement(name = "NETTRACE_EXTENT")
    protected NETTRACE_EXTENT_Client NETTRACE_EXTENT;
    @XmlElement(name = "NETTRACE_FLAG_OR_BARRIER")
    protected NETTRACE_FLAG_OR_BARRIER_Client NETTRACE_FLAG_OR_BARRIER;
    @XmlElement(name = "NETTRACE_SNAP_PROFILES")
    protected NETTRACE_SNAP_PROFILES_Client NETTRACE_SNAP_PROFILES;
    @XmlElement(name = "PRINT")
    protected PRINT_Client PRINT;
    @XmlElement(name = "PRINTABLE_EXTENT")
    protected PRINTABLE_EXTENT_Client PRINTABLE_EXTENT;
    @XmlElement(name = "PRINT_PROJECTIONGEOM")
    protected PRINT_PROJECTIONGEOM_Client PRINT_PROJECTIONGEOM;
    /**
     * Each PROJECTION_Client becomes one PROJECTION element. The list keeps the order in which the
     * elements were read.
     */
    @XmlElement(name = "PROJECTION")
    protected List<PROJECTION_Client> PROJECTIONS;
    @XmlElement(name = "PROJECT_INIT_DETAILS")
    protected PROJECT_INIT_DETAILS_Client PROJECT_INIT_DETAILS;
    @XmlElement(name = "QUERY_GEOMETRIES")
    protected QUERY_GEOMETRIES_Client QUERY_GEOMETRIES;
    @XmlElement(name = "RASTERINFO")
    protected RASTERINFO_Client RASTERINFO;
    /**
     * Same element name and type as the RELATE_DATA_MAPTIP child of RESULTS. Here it sits directly
     * under RES, and the two are independent objects.
     */
    @XmlElement(name = "RELATE_DATA_MAPTIP")
    protected RELATE_DATA_MAPTIP_Client RELATE_DATA_MAPTIP;
    @XmlElement(name = "REMOVE_AGSREST")
    protected REMOVE_AGSREST_Client REMOVE_AGSREST;
    /**
     * Each REMOVE_LAYER_Client becomes one REMOVE_LAYER element. Duplicates are not filtered.
     */
    @XmlElement(name = "REMOVE_LAYER")
    protected List<REMOVE_LAYER_Client> REMOVE_LAYERS;
    @XmlElement(name = "REMOVE_WMS")
    protected REMOVE_WMS_Client REMOVE_WMS;
    @XmlElement(name = "RESOURCES")
    protected RESOURCES_Client RESOURCES;
    @XmlElement(name = "REST")
    protected REST_Client REST;
    @XmlElement(name = "REST_TOKEN")
    protected REST_TOKEN_Client REST_TOKEN;
    /**
     * A single element, so one RES carries at most one RESULTS block.
     */
    @XmlElement(name = "RESULTS")
    protected RESULTS_Client RESULTS;
    @XmlElement(name = "ROUTE")
    protected ROUTE_Client ROUTE;
    @XmlElement(name = "ROUTE_STOP")
    protected ROUTE_STOP_Client ROUTE_STOP;
    @XmlElement(name = "SAVED_STATE")
    protected SAVED_STATE_Client SAVED_STATE;
    @XmlElement(name = "SAVE_PROFILE")
    protected SAVE_PROFILE_Client SAVE_PROFILE;
    @XmlElement(name = "SAVE_STATE")
    protected SAVE_STATE_Client SAVE_STATE;
    @XmlElement(name = "SERVICE_COLLECTION")
    protected SERVICE_COLLECTION_Client SERVICE_COLLECTION;
    @XmlElement(name = "SNAP")
    protected SNAP_Client SNAP;
    /**
     * This type comes from the wogui_5 package. Referencing it here is enough for JAXB to include
     * it in a context built from RES_Client.
     */
    @XmlElement(name = "SPATIALANALYSIS_FIELDS")
    protected SPATIALANALYSIS_FIELDS_Client SPATIALANALYSIS_FIELDS;
    @XmlElement(name = "SPLIT_FEATURE")
    protected SPLIT_FEATURE_Client SPLIT_FEATURE;
    @XmlElement(name = "STATISTICS")
    protected STATISTICS_Client STATISTICS;
    @XmlElement(name = "SWITCH_DESTINATION")
    protected SWITCH_DESTINATION_Client SWITCH_DESTINATION;
    @XmlElement(name = "SYSTEM")
    protected SYSTEM_Client SYSTEM;
    @XmlElement(name = "TILE")
    protected TILE_Client TILE;
    @XmlElement(name = "TILEBYTES")
    protected TILEBYTES_Client TILEBYTES;
    @XmlElement(name = "TOC_DISPLAY_TYPE")
    protected TOC_DISPLAY_TYPE_Client TOC_DISPLAY_TYPE;
    @XmlElement(name = "TOC_LAYER_EXTENT")
    protected TOC_LAYER_EXTENT_Client TOC_LAYER_EXTENT;
    @XmlElement(name = "TOC_STATE")
    protected TOC_STATE_Client TOC_STATE;
    @XmlElement(name = "TOOL_STATE")
    protected TOOL_STATE_Client TOOL_STATE;
    @XmlElement(name = "TRACKVIEW")
    protected TRACKVIEW_Client TRACKVIEW;
    @XmlElement(name = "UPLOADED_GEOMETRY")
    protected UPLOADED_GEOMETRY_Client UPLOADED_GEOMETRY;
    @XmlElement(name = "USERS")
    protected USERS_Client USERS;
    @XmlElement(name = "USER_QUERY")
    protected USER_QUERY_Client USER_QUERY;
    /**
     * VALUES and EDIT_VALUES are separate lists, and an item added to one does not appear in the
     * other.
     */
    @XmlElement(name = "VALUES")
    protected List<VALUES_Client> VALUES;
    @XmlElement(name = "VERSIONS")
    protected VERSIONS_Client VERSIONS;
    @XmlElement(name = "WFS_METADATA")
    protected WFS_METADATA_Client WFS_METADATA;
    @XmlElement(name = "WMS_PROJECTIONS")
    protected WMS_PROJECTIONS_Client WMS_PROJECTIONS;

    /**
     * The accessors below store and return references as they are. They do no copying and no
     * checks, and passing null removes that element from the next marshalled output.
     */
    public ADD_SERVICE_Client getADD_SERVICE() {
        return ADD_SERVICE;
    }

    public void setADD_SERVICE(ADD_SERVICE_Client value) {
        this.ADD_SERVICE = value;
    }

    public ADD_WMS_IDENTIFY_Client getADD_WMS_IDENTIFY() {
        return ADD_WMS_IDENTIFY;
    }

    public void setADD_WMS_IDENTIFY(ADD_WMS_IDENTIFY_Client value) {
        this.ADD_WMS_IDENTIFY = value;
    }

    public AGOL_WEBMAP_Client getAGOL_WEBMAP() {
        return AGOL_WEBMAP;
    }

    public void setAGOL_WEBMAP(AGOL_WEBMAP_Client value) {
        this.AGOL_WEBMAP = value;
    }

    public APPLY_EDITS_FEATURES_Client getAPPLY_EDITS_FEATURES() {
        return APPLY_EDITS_FEATURES;
    }

    public void setAPPLY_EDITS_FEATURES(APPLY_EDITS_FEATURES_Client value) {
        this.APPLY_EDITS_FEATURES = value;
    }

    public ASSIGN_FEATURE_Client getASSIGN_FEATURE() {
        return ASSIGN_FEATURE;
    }

    public void setASSIGN_FEATURE(ASSIGN_FEATURE_Client value) {
        this.ASSIGN_FEATURE = value;
    }

    public ATTACHMENT_Client getATTACHMENT() {
        return ATTACHMENT;
    }

    public void setATTACHMENT(ATTACHMENT_Client value) {
        this.ATTACHMENT = value;
    }

    public ATTACHMENT_INFO_Client getATTACHMENT_INFO() {
        return ATTACHMENT_INFO;
    }

    public void setATTACHMENT_INFO(ATTACHMENT_INFO_Client value) {
        this.ATTACHMENT_INFO = value;
    }

    public AUTHENTICATION_REQUIRED_Client getAUTHENTICATION_REQUIRED() {
        return AUTHENTICATION_REQUIRED;
    }

    public void setAUTHENTICATION_REQUIRED(AUTHENTICATION_REQUIRED_Client value) {
        this.AUTHENTICATION_REQUIRED = value;
    }

    public BASEMAP_MODEL_INFO_Client getBASEMAP_MODEL_INFO() {
        return BASEMAP_MODEL_INFO;
    }

    public void setBASEMAP_MODEL_INFO(BASEMAP_MODEL_INFO_Client value) {
        this.BASEMAP_MODEL_INFO = value;
    }

    public BUFFER_RESULTS_Client getBUFFER_RESULTS() {
        return BUFFER_RESULTS;
    }

    public void setBUFFER_RESULTS(BUFFER_RESULTS_Client value) {
        this.BUFFER_RESULTS = value;
    }

    public CATALOG_SEARCH_Client getCATALOG_SEARCH() {
        return CATALOG_SEARCH;
    }

    public void setCATALOG_SEARCH(CATALOG_SEARCH_Client value) {
        this.CATALOG_SEARCH = value;
    }

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public CLEAREDIT_Client getCLEAREDIT() {
        return CLEAREDIT;
    }

    public void setCLEAREDIT(CLEAREDIT_Client value) {
        this.CLEAREDIT = value;
    }

    public CLEARSELECTION_Client getCLEARSELECTION() {
        return CLEARSELECTION;
    }

    public void setCLEARSELECTION(CLEARSELECTION_Client value) {
        this.CLEARSELECTION = value;
    }

    public CLIENT_INFO_Client getCLIENT_INFO() {
        return CLIENT_INFO;
    }

    public void setCLIENT_INFO(CLIENT_INFO_Client value) {
        this.CLIENT_INFO = value;
    }

    public CLUSTER_DATA_Client getCLUSTER_DATA() {
        return CLUSTER_DATA;
    }

    public void setCLUSTER_DATA(CLUSTER_DATA_Client value) {
        this.CLUSTER_DATA = value;
    }

    public CLUSTER_STATE_Client getCLUSTER_STATE() {
        return CLUSTER_STATE;
    }

    public void setCLUSTER_STATE(CLUSTER_STATE_Client value) {
        this.CLUSTER_STATE = value;
    }

    public COMPLETE_EDIT_Client getCOMPLETE_EDIT() {
        return COMPLETE_EDIT;
    }

    public void setCOMPLETE_EDIT(COMPLETE_EDIT_Client value) {
        this.COMPLETE_EDIT = value;
    }

    public COMPLETE_GEODATA_Client getCOMPLETE_GEODATA() {
        return COMPLETE_GEODATA;
    }

    public void setCOMPLETE_GEODATA(COMPLETE_GEODATA_Client value) {
        this.COMPLETE_GEODATA = value;
    }

    public COMPLETE_GEOPROCESSING_UPLOAD_Client getCOMPLETE_GEOPROCESSING_UPLOAD() {
        return COMPLETE_GEOPROCESSING_UPLOAD;
    }

    public void setCOMPLETE_GEOPROCESSING_UPLOAD(COMPLETE_GEOPROCESSING_UPLOAD_Client value) {
        this.COMPLETE_GEOPROCESSING_UPLOAD = value;
    }

    public COPYFROMM_FEATURE_Client getCOPYFROMM_FEATURE() {
        return COPYFROMM_FEATURE;
    }

    public void setCOPYFROMM_FEATURE(COPYFROMM_FEATURE_Client value) {
        this.COPYFROMM_FEATURE = value;
    }

    public COPYFROMTEMPLATE_FEATURE_Client getCOPYFROMTEMPLATE_FEATURE() {
        return COPYFROMTEMPLATE_FEATURE;
    }

    public void setCOPYFROMTEMPLATE_FEATURE(COPYFROMTEMPLATE_FEATURE_Client value) {
        this.COPYFROMTEMPLATE_FEATURE = value;
    }

    public COPYFROM_FEATURE_Client getCOPYFROM_FEATURE() {
        return COPYFROM_FEATURE;
    }

    public void setCOPYFROM_FEATURE(COPYFROM_FEATURE_Client value) {
        this.COPYFROM_FEATURE = value;
    }

    public COPY_FEATURE_Client getCOPY_FEATURE() {
        return COPY_FEATURE;
    }

    public void setCOPY_FEATURE(COPY_FEATURE_Client value) {
        this.COPY_FEATURE = value;
    }

    public CREATE_FEATURE_Client getCREATE_FEATURE() {
        return CREATE_FEATURE;
    }

    public void setCREATE_FEATURE(CREATE_FEATURE_Client value) {
        this.CREATE_FEATURE = value;
    }

    public CREATE_FEATURES_Client getCREATE_FEATURES() {
        return CREATE_FEATURES;
    }

    public void setCREATE_FEATURES(CREATE_FEATURES_Client value) {
        this.CREATE_FEATURES = value;
    }

    public CUSTOMTOOL_IDENTIFY_Client getCUSTOMTOOL_IDENTIFY() {
        return CUSTOMTOOL_IDENTIFY;
    }

    public void setCUSTOMTOOL_IDENTIFY(CUSTOMTOOL_IDENTIFY_Client value) {
        this.CUSTOMTOOL_IDENTIFY = value;
    }

    public CUSTOMTOOL_RESULTS_Client getCUSTOMTOOL_RESULTS() {
        return CUSTOMTOOL_RESULTS;
    }

    public void setCUSTOMTOOL_RESULTS(CUSTOMTOOL_RESULTS_Client value) {
        this.CUSTOMTOOL_RESULTS = value;
    }

    public CUSTOM_CALL_Client getCUSTOM_CALL() {
        return CUSTOM_CALL;
    }

    public void setCUSTOM_CALL(CUSTOM_CALL_Client value) {
        this.CUSTOM_CALL = value;
    }

    public CUT_MP_FEATURE_Client getCUT_MP_FEATURE() {
        return CUT_MP_FEATURE;
    }

    public void setCUT_MP_FEATURE(CUT_MP_FEATURE_Client value) {
        this.CUT_MP_FEATURE = value;
    }

    public DELETE_FEATURE_Client getDELETE_FEATURE() {
        return DELETE_FEATURE;
    }

    public void setDELETE_FEATURE(DELETE_FEATURE_Client value) {
        this.DELETE_FEATURE = value;
    }

    public EDIT_EXTVALUES_Client getEDIT_EXTVALUES() {
        return EDIT_EXTVALUES;
    }

    public void setEDIT_EXTVALUES(EDIT_EXTVALUES_Client value) {
        this.EDIT_EXTVALUES = value;
    }

    public EDIT_FEATURE_Client getEDIT_FEATURE() {
        return EDIT_FEATURE;
    }

    public void setEDIT_FEATURE(EDIT_FEATURE_Client value) {
        this.EDIT_FEATURE = value;
    }

    public EDIT_FEATURES_Client getEDIT_FEATURES() {
        return EDIT_FEATURES;
    }

    public void setEDIT_FEATURES(EDIT_FEATURES_Client value) {
        this.EDIT_FEATURES = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EDIT_VALUES_Client> getEDIT_VALUES() {
        // List fields have no setter. To replace the contents, clear this list and add the new
        // items.
        if (EDIT_VALUES == null) {
            EDIT_VALUES = new ArrayList<EDIT_VALUES_Client>();
        }
        return this.EDIT_VALUES;
    }

    public EPAPER_Client getEPAPER() {
        return EPAPER;
    }

    public void setEPAPER(EPAPER_Client value) {
        this.EPAPER = value;
    }

    public EXPLODE_MP_FEATURE_Client getEXPLODE_MP_FEATURE() {
        return EXPLODE_MP_FEATURE;
    }

    public void setEXPLODE_MP_FEATURE(EXPLODE_MP_FEATURE_Client value) {
        this.EXPLODE_MP_FEATURE = value;
    }

    public EXPORT_Client getEXPORT() {
        return EXPORT;
    }

    public void setEXPORT(EXPORT_Client value) {
        this.EXPORT = value;
    }

    public EXTAPP_URL_Client getEXTAPP_URL() {
        return EXTAPP_URL;
    }

    public void setEXTAPP_URL(EXTAPP_URL_Client value) {
        this.EXTAPP_URL = value;
    }

    public ExtEdit getEXTEDIT() {
        return EXTEDIT;
    }

    public void setEXTEDIT(ExtEdit value) {
        this.EXTEDIT = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EXTRACT_Client> getEXTRACTS() {
        // This is the same list JAXB marshals, so adding items here adds EXTRACT elements to the
        // output.
        if (EXTRACTS == null) {
            EXTRACTS = new ArrayList<EXTRACT_Client>();
        }
        return this.EXTRACTS;
    }

    public FTS_ADMIN_Client getFTS_ADMIN() {
        return FTS_ADMIN;
    }

    public void setFTS_ADMIN(FTS_ADMIN_Client value) {
        this.FTS_ADMIN = value;
    }

    public GEONIS_FLAG_Client getGEONIS_FLAG() {
        return GEONIS_FLAG;
    }

    public void setGEONIS_FLAG(GEONIS_FLAG_Client value) {
        this.GEONIS_FLAG = value;
    }

    public GEOPROCESSING_Client getGEOPROCESSING() {
        return GEOPROCESSING;
    }

    public void setGEOPROCESSING(GEOPROCESSING_Client value) {
        this.GEOPROCESSING = value;
    }

    public GET_COPYFROMLAYERS_Client getGET_COPYFROMLAYERS() {
        return GET_COPYFROMLAYERS;
    }

    public void setGET_COPYFROMLAYERS(GET_COPYFROMLAYERS_Client value) {
        this.GET_COPYFROMLAYERS = value;
    }

    public GET_FIELDS_Client getGET_FIELDS() {
        return GET_FIELDS;
    }

    public void setGET_FIELDS(GET_FIELDS_Client value) {
        this.GET_FIELDS = value;
    }

    public HTML_RESULTS_Client getHTML_RESULTS() {
        return HTML_RESULTS;
    }

    public void setHTML_RESULTS(HTML_RESULTS_Client value) {
        this.HTML_RESULTS = value;
    }

    public IMAGE_Client getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(IMAGE_Client value) {
        this.IMAGE = value;
    }

    public INCOMPLETE_GEODATA_Client getINCOMPLETE_GEODATA() {
        return INCOMPLETE_GEODATA;
    }

    public void setINCOMPLETE_GEODATA(INCOMPLETE_GEODATA_Client value) {
        this.INCOMPLETE_GEODATA = value;
    }

    public INIT_Client getINIT() {
        return INIT;
    }

    public void setINIT(INIT_Client value) {
        this.INIT = value;
    }

    public INITLOCATION_Client getINITLOCATION() {
        return INITLOCATION;
    }

    public void setINITLOCATION(INITLOCATION_Client value) {
        this.INITLOCATION = value;
    }

    /**
     * Null when the id_res attribute was absent.
     */
    public String getId_Res() {
        return id_Res;
    }

    public void setId_Res(String value) {
        this.id_Res = value;
    }

    public JDBC_Client getJDBC() {
        return JDBC;
    }

    public void setJDBC(JDBC_Client value) {
        this.JDBC = value;
    }

    public JDBC_METADATA_Client getJDBC_METADATA() {
        return JDBC_METADATA;
    }

    public void setJDBC_METADATA(JDBC_METADATA_Client value) {
        this.JDBC_METADATA = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<K5_LABEL_FEATURES_Client> getK5_LABEL_FEATURES() {
        if (K5_LABEL_FEATURES == null) {
            K5_LABEL_FEATURES = new ArrayList<K5_LABEL_FEATURES_Client>();
        }
        return this.K5_LABEL_FEATURES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<LABEL_FEATURES_Client> getLABEL_FEATURES() {
        if (LABEL_FEATURES == null) {
            LABEL_FEATURES = new ArrayList<LABEL_FEATURES_Client>();
        }
        return this.LABEL_FEATURES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<LABEL_STYLES_Client> getLABEL_STYLES() {
        if (LABEL_STYLES == null) {
            LABEL_STYLES = new ArrayList<LABEL_STYLES_Client>();
        }
        return this.LABEL_STYLES;
    }

    public LEGEND_Client getLEGEND() {
        return LEGEND;
    }

    public void setLEGEND(LEGEND_Client value) {
        this.LEGEND = value;
    }

    public LOGOUT_URL_Client getLOGOUT_URL() {
        return LOGOUT_URL;
    }

    public void setLOGOUT_URL(LOGOUT_URL_Client value) {
        this.LOGOUT_URL = value;
    }

    public LOGS_Client getLOGS() {
        return LOGS;
    }

    public void setLOGS(LOGS_Client value) {
        this.LOGS = value;
    }

    public LYR_FILTER_STATE_Client getLYR_FILTER_STATE() {
        return LYR_FILTER_STATE;
    }

    public void setLYR_FILTER_STATE(LYR_FILTER_STATE_Client value) {
        this.LYR_FILTER_STATE = value;
    }

    public MANAGE_BOOKMARK_Client getMANAGE_BOOKMARK() {
        return MANAGE_BOOKMARK;
    }

    public void setMANAGE_BOOKMARK(MANAGE_BOOKMARK_Client value) {
        this.MANAGE_BOOKMARK = value;
    }

    public MAPLAYERS_Client getMAPLAYERS() {
        return MAPLAYERS;
    }

    public void setMAPLAYERS(MAPLAYERS_Client value) {
        this.MAPLAYERS = value;
    }

    public MAPTIP_Client getMAPTIP() {
        return MAPTIP;
    }

    public void setMAPTIP(MAPTIP_Client value) {
        this.MAPTIP = value;
    }

    public MAP_EXPORT_Client getMAP_EXPORT() {
        return MAP_EXPORT;
    }

    public void setMAP_EXPORT(MAP_EXPORT_Client value) {
        this.MAP_EXPORT = value;
    }

    public MAP_SERVICES_Client getMAP_SERVICES() {
        return MAP_SERVICES;
    }

    public void setMAP_SERVICES(MAP_SERVICES_Client value) {
        this.MAP_SERVICES = value;
    }

    public MEASURE_3D_Client getMEASURE_3D() {
        return MEASURE_3D;
    }

    public void setMEASURE_3D(MEASURE_3D_Client value) {
        this.MEASURE_3D = value;
    }

    public MERGE_FEATURE_Client getMERGE_FEATURE() {
        return MERGE_FEATURE;
    }

    public void setMERGE_FEATURE(MERGE_FEATURE_Client value) {
        this.MERGE_FEATURE = value;
    }

    public MERGE_MP_FEATURE_Client getMERGE_MP_FEATURE() {
        return MERGE_MP_FEATURE;
    }

    public void setMERGE_MP_FEATURE(MERGE_MP_FEATURE_Client value) {
        this.MERGE_MP_FEATURE = value;
    }

    public MERGE_PREVIEW_Client getMERGE_PREVIEW() {
        return MERGE_PREVIEW;
    }

    public void setMERGE_PREVIEW(MERGE_PREVIEW_Client value) {
        this.MERGE_PREVIEW = value;
    }

    public META_Client getMETA() {
        return META;
    }

    public void setMETA(META_Client value) {
        this.META = value;
    }

    public METAINFO_BY_ID_Client getMETAINFO_BY_ID() {
        return METAINFO_BY_ID;
    }

    public void setMETAINFO_BY_ID(METAINFO_BY_ID_Client value) {
        this.METAINFO_BY_ID = value;
    }

    public NETTRACE_EXTENT_Client getNETTRACE_EXTENT() {
        return NETTRACE_EXTENT;
    }

    public void setNETTRACE_EXTENT(NETTRACE_EXTENT_Client value) {
        this.NETTRACE_EXTENT = value;
    }

    public NETTRACE_FLAG_OR_BARRIER_Client getNETTRACE_FLAG_OR_BARRIER() {
        return NETTRACE_FLAG_OR_BARRIER;
    }

    public void setNETTRACE_FLAG_OR_BARRIER(NETTRACE_FLAG_OR_BARRIER_Client value) {
        this.NETTRACE_FLAG_OR_BARRIER = value;
    }

    public NETTRACE_SNAP_PROFILES_Client getNETTRACE_SNAP_PROFILES() {
        return NETTRACE_SNAP_PROFILES;
    }

    public void setNETTRACE_SNAP_PROFILES(NETTRACE_SNAP_PROFILES_Client value) {
        this.NETTRACE_SNAP_PROFILES = value;
    }

    public PRINT_Client getPRINT() {
        return PRINT;
    }

    public void setPRINT(PRINT_Client value) {
        this.PRINT = value;
    }

    public PRINTABLE_EXTENT_Client getPRINTABLE_EXTENT() {
        return PRINTABLE_EXTENT;
    }

    public void setPRINTABLE_EXTENT(PRINTABLE_EXTENT_Client value) {
        this.PRINTABLE_EXTENT = value;
    }

    public PRINT_PROJECTIONGEOM_Client getPRINT_PROJECTIONGEOM() {
        return PRINT_PROJECTIONGEOM;
    }

    public void setPRINT_PROJECTIONGEOM(PRINT_PROJECTIONGEOM_Client value) {
        this.PRINT_PROJECTIONGEOM = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PROJECTION_Client> getPROJECTIONS() {
        // Items are written as PROJECTION elements in insertion order.
        if (PROJECTIONS == null) {
            PROJECTIONS = new ArrayList<PROJECTION_Client>();
        }
        return this.PROJECTIONS;
    }

    public PROJECT_INIT_DETAILS_Client getPROJECT_INIT_DETAILS() {
        return PROJECT_INIT_DETAILS;
    }

    public void setPROJECT_INIT_DETAILS(PROJECT_INIT_DETAILS_Client value) {
        this.PROJECT_INIT_DETAILS = value;
    }

    public QUERY_GEOMETRIES_Client getQUERY_GEOMETRIES() {
        return QUERY_GEOMETRIES;
    }

    public void setQUERY_GEOMETRIES(QUERY_GEOMETRIES_Client value) {
        this.QUERY_GEOMETRIES = value;
    }

    public RASTERINFO_Client getRASTERINFO() {
        return RASTERINFO;
    }

    public void setRASTERINFO(RASTERINFO_Client value) {
        this.RASTERINFO = value;
    }

    public RELATE_DATA_MAPTIP_Client getRELATE_DATA_MAPTIP() {
        return RELATE_DATA_MAPTIP;
    }

    public void setRELATE_DATA_MAPTIP(RELATE_DATA_MAPTIP_Client value) {
        this.RELATE_DATA_MAPTIP = value;
    }

    public REMOVE_AGSREST_Client getREMOVE_AGSREST() {
        return REMOVE_AGSREST;
    }

    public void setREMOVE_AGSREST(REMOVE_AGSREST_Client value) {
        this.REMOVE_AGSREST = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REMOVE_LAYER_Client> getREMOVE_LAYERS() {
        if (REMOVE_LAYERS == null) {
            REMOVE_LAYERS = new ArrayList<REMOVE_LAYER_Client>();
        }
        return this.REMOVE_LAYERS;
    }

    public REMOVE_WMS_Client getREMOVE_WMS() {
        return REMOVE_WMS;
    }

    public void setREMOVE_WMS(REMOVE_WMS_Client value) {
        this.REMOVE_WMS = value;
    }

    public RESOURCES_Client getRESOURCES() {
        return RESOURCES;
    }

    public void setRESOURCES(RESOURCES_Client value) {
        this.RESOURCES = value;
    }

    public REST_Client getREST() {
        return REST;
    }

    public void setREST(REST_Client value) {
        this.REST = value;
    }

    public REST_TOKEN_Client getREST_TOKEN() {
        return REST_TOKEN;
    }

    public void setREST_TOKEN(REST_TOKEN_Client value) {
        this.REST_TOKEN = value;
    }

    /**
     * Returns the single RESULTS child, or null when the response had none.
     */
    public RESULTS_Client getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(RESULTS_Client value) {
        this.RESULTS = value;
    }

    public ROUTE_Client getROUTE() {
        return ROUTE;
    }

    public void setROUTE(ROUTE_Client value) {
        this.ROUTE = value;
    }

    public ROUTE_STOP_Client getROUTE_STOP() {
        return ROUTE_STOP;
    }

    public void setROUTE_STOP(ROUTE_STOP_Client value) {
        this.ROUTE_STOP = value;
    }

    public SAVED_STATE_Client getSAVED_STATE() {
        return SAVED_STATE;
    }

    public void setSAVED_STATE(SAVED_STATE_Client value) {
        this.SAVED_STATE = value;
    }

    public SAVE_PROFILE_Client getSAVE_PROFILE() {
        return SAVE_PROFILE;
    }

    public void setSAVE_PROFILE(SAVE_PROFILE_Client value) {
        this.SAVE_PROFILE = value;
    }

    public SAVE_STATE_Client getSAVE_STATE() {
        return SAVE_STATE;
    }

    public void setSAVE_STATE(SAVE_STATE_Client value) {
        this.SAVE_STATE = value;
    }

    public SERVICE_COLLECTION_Client getSERVICE_COLLECTION() {
        return SERVICE_COLLECTION;
    }

    public void setSERVICE_COLLECTION(SERVICE_COLLECTION_Client value) {
        this.SERVICE_COLLECTION = value;
    }

    public SNAP_Client getSNAP() {
        return SNAP;
    }

    public void setSNAP(SNAP_Client value) {
        this.SNAP = value;
    }

    public SPATIALANALYSIS_FIELDS_Client getSPATIALANALYSIS_FIELDS() {
        return SPATIALANALYSIS_FIELDS;
    }

    public void setSPATIALANALYSIS_FIELDS(SPATIALANALYSIS_FIELDS_Client value) {
        this.SPATIALANALYSIS_FIELDS = value;
    }

    public SPLIT_FEATURE_Client getSPLIT_FEATURE() {
        return SPLIT_FEATURE;
    }

    public void setSPLIT_FEATURE(SPLIT_FEATURE_Client value) {
        this.SPLIT_FEATURE = value;
    }

    public STATISTICS_Client getSTATISTICS() {
        return STATISTICS;
    }

    public void setSTATISTICS(STATISTICS_Client value) {
        this.STATISTICS = value;
    }

    public SWITCH_DESTINATION_Client getSWITCH_DESTINATION() {
        return SWITCH_DESTINATION;
    }

    public void setSWITCH_DESTINATION(SWITCH_DESTINATION_Client value) {
        this.SWITCH_DESTINATION = value;
    }

    public SYSTEM_Client getSYSTEM() {
        return SYSTEM;
    }

    public void setSYSTEM(SYSTEM_Client value) {
        this.SYSTEM = value;
    }

    public TILE_Client getTILE() {
        return TILE;
    }

    public void setTILE(TILE_Client value) {
        this.TILE = value;
    }

    public TILEBYTES_Client getTILEBYTES() {
        return TILEBYTES;
    }

    public void setTILEBYTES(TILEBYTES_Client value) {
        this.TILEBYTES = value;
    }

    public TOC_DISPLAY_TYPE_Client getTOC_DISPLAY_TYPE() {
        return TOC_DISPLAY_TYPE;
    }

    public void setTOC_DISPLAY_TYPE(TOC_DISPLAY_TYPE_Client value) {
        this.TOC_DISPLAY_TYPE = value;
    }

    public TOC_LAYER_EXTENT_Client getTOC_LAYER_EXTENT() {
        return TOC_LAYER_EXTENT;
    }

    public void setTOC_LAYER_EXTENT(TOC_LAYER_EXTENT_Client value) {
        this.TOC_LAYER_EXTENT = value;
    }

    public TOC_STATE_Client getTOC_STATE() {
        return TOC_STATE;
    }

    public void setTOC_STATE(TOC_STATE_Client value) {
        this.TOC_STATE = value;
    }

    public TOOL_STATE_Client getTOOL_STATE() {
        return TOOL_STATE;
    }

    public void setTOOL_STATE(TOOL_STATE_Client value) {
        this.TOOL_STATE = value;
    }

    public TRACKVIEW_Client getTRACKVIEW() {
        return TRACKVIEW;
    }

    public void setTRACKVIEW(TRACKVIEW_Client value) {
        this.TRACKVIEW = value;
    }

    public UPLOADED_GEOMETRY_Client getUPLOADED_GEOMETRY() {
        return UPLOADED_GEOMETRY;
    }

    public void setUPLOADED_GEOMETRY(UPLOADED_GEOMETRY_Client value) {
        this.UPLOADED_GEOMETRY = value;
    }

    public USERS_Client getUSERS() {
        return USERS;
    }

    public void setUSERS(USERS_Client value) {
        this.USERS = value;
    }

    public USER_QUERY_Client getUSER_QUERY() {
        return USER_QUERY;
    }

    public void setUSER_QUERY(USER_QUERY_Client value) {
        this.USER_QUERY = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<VALUES_Client> getVALUES() {
        if (VALUES == null) {
            VALUES = new ArrayList<VALUES_Client>();
        }
        return this.VALUES;
    }

    public VERSIONS_Client getVERSIONS() {
        return VERSIONS;
    }

    public void setVERSIONS(VERSIONS_Client value) {
        this.VERSIONS = value;
    }

    public WFS_METADATA_Client getWFS_METADATA() {
        return WFS_METADATA;
    }

    public void setWFS_METADATA(WFS_METADATA_Client value) {
        this.WFS_METADATA = value;
    }

    public WMS_PROJECTIONS_Client getWMS_PROJECTIONS() {
        return WMS_PROJECTIONS;
    }

    public void setWMS_PROJECTIONS(WMS_PROJECTIONS_Client value) {
        this.WMS_PROJECTIONS = value;
    }

}
