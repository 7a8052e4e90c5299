package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The only class in these files marked XmlRootElement, so only it can be marshalled or
 * unmarshalled directly as the document element REQ. Each operation is its own optional child
 * field, null when absent. Nothing here limits how many are set at once, and there is no
 * discriminator, so callers find the requested operation by testing the getters for non-null.
 * Fields are declared in case-insensitive alphabetical order of their XML names, and the
 * attributes id_req and timeout sit in their sorted places.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "req_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "REQ", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REQ_Client extends AGui5Bean {

    @XmlElement(name = "CHANGE_PASSWORD")
    protected CHANGE_PASSWORD_Client CHANGE_PASSWORD;
    @XmlElement(name = "CLIENTQUIT")
    protected CLIENTQUIT_Client CLIENTQUIT;
    /**
     * Each EDIT_ child has its own _Client class, so for this group the object's class identifies
     * the operation as well as the field.
     */
    @XmlElement(name = "EDIT_ASSIGN_FEATURE")
    protected EDIT_ASSIGN_FEATURE_Client EDIT_ASSIGN_FEATURE;
    @XmlElement(name = "EDIT_CANCEL")
    protected EDIT_CANCEL_Client EDIT_CANCEL;
    /**
     * EDIT_COPYFROMM_FEATURE and EDIT_COPYFROM_FEATURE differ by one letter but are separate
     * elements bound to separate classes.
     */
    @XmlElement(name = "EDIT_COPYFROMM_FEATURE")
    protected EDIT_COPYFROMM_FEATURE_Client EDIT_COPYFROMM_FEATURE;
    @XmlElement(name = "EDIT_COPYFROMTEMPLATE_FEATURE")
    protected EDIT_COPYFROMTEMPLATE_FEATURE_Client EDIT_COPYFROMTEMPLATE_FEATURE;
    @XmlElement(name = "EDIT_COPYFROM_FEATURE")
    protected EDIT_COPYFROM_FEATURE_Client EDIT_COPYFROM_FEATURE;
    @XmlElement(name = "EDIT_COPY_FEATURE")
    protected EDIT_COPY_FEATURE_Client EDIT_COPY_FEATURE;
    @XmlElement(name = "EDIT_CREATE_FEATURE")
    protected EDIT_CREATE_FEATURE_Client EDIT_CREATE_FEATURE;
    /**
     * The plural EDIT_CREATE_FEATURES is a separate element and class from EDIT_CREATE_FEATURE
     * above.
     */
    @XmlElement(name = "EDIT_CREATE_FEATURES")
    protected EDIT_CREATE_FEATURES_Client EDIT_CREATE_FEATURES;
    @XmlElement(name = "EDIT_CUT_MP_FEATURE")
    protected EDIT_CUT_MP_FEATURE_Client EDIT_CUT_MP_FEATURE;
    @XmlElement(name = "EDIT_DELETE_FEATURE")
    protected EDIT_DELETE_FEATURE_Client EDIT_DELETE_FEATURE;
    @XmlElement(name = "EDIT_EDIT_FEATURE")
    protected EDIT_EDIT_FEATURE_Client EDIT_EDIT_FEATURE;
    @XmlElement(name = "EDIT_EXPLODE_MP_FEATURE")
    protected EDIT_EXPLODE_MP_FEATURE_Client EDIT_EXPLODE_MP_FEATURE;
    @XmlElement(name = "EDIT_GET_COPYFROMFEATURE")
    protected EDIT_GET_COPYFROMFEATURE_Client EDIT_GET_COPYFROMFEATURE;
    @XmlElement(name = "EDIT_GET_COPYFROMLAYERS")
    protected EDIT_GET_COPYFROMLAYERS_Client EDIT_GET_COPYFROMLAYERS;
    /**
     * The FEATURES and FEATURE variants in this block, with and without FROM_LAYER, are all
     * separate elements with their own classes. Similar names do not share a binding.
     */
    @XmlElement(name = "EDIT_GET_FEATURES")
    protected EDIT_GET_FEATURES_Client EDIT_GET_FEATURES;
    @XmlElement(name = "EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES")
    protected EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES;
    @XmlElement(name = "EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES")
    protected EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES;
    @XmlElement(name = "EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES")
    protected EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES;
    @XmlElement(name = "EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES")
    protected EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES;
    @XmlElement(name = "EDIT_GET_FEATURE_WITH_M_VALUES")
    protected EDIT_GET_FEATURE_WITH_M_VALUES_Client EDIT_GET_FEATURE_WITH_M_VALUES;
    @XmlElement(name = "EDIT_GET_FIELDS")
    protected EDIT_GET_FIELDS_Client EDIT_GET_FIELDS;
    @XmlElement(name = "EDIT_GET_UPLOADED_GEOMETRY")
    protected EDIT_GET_UPLOADED_GEOMETRY_Client EDIT_GET_UPLOADED_GEOMETRY;
    @XmlElement(name = "EDIT_GET_VALUES")
    protected EDIT_GET_VALUES_Client EDIT_GET_VALUES;
    @XmlElement(name = "EDIT_MERGE_FEATURE")
    protected EDIT_MERGE_FEATURE_Client EDIT_MERGE_FEATURE;
    @XmlElement(name = "EDIT_MERGE_MP_FEATURE")
    protected EDIT_MERGE_MP_FEATURE_Client EDIT_MERGE_MP_FEATURE;
    @XmlElement(name = "EDIT_MERGE_MP_PREVIEW")
    protected EDIT_MERGE_MP_PREVIEW_Client EDIT_MERGE_MP_PREVIEW;
    @XmlElement(name = "EDIT_MERGE_PREVIEW")
    protected EDIT_MERGE_PREVIEW_Client EDIT_MERGE_PREVIEW;
    @XmlElement(name = "EDIT_SPLIT_FEATURE")
    protected EDIT_SPLIT_FEATURE_Client EDIT_SPLIT_FEATURE;
    /**
     * The GEONIS_NETTRACE_ elements are separate from the NETTRACE_ elements declared further
     * down.
     */
    @XmlElement(name = "GEONIS_NETTRACE_GET_FLAG")
    protected GEONIS_NETTRACE_GET_FLAG_Client GEONIS_NETTRACE_GET_FLAG;
    @XmlElement(name = "GEONIS_NETTRACE_RUN_ANALYSIS")
    protected GEONIS_NETTRACE_RUN_ANALYSIS_Client GEONIS_NETTRACE_RUN_ANALYSIS;
    /**
     * All GEOOFFICE_ children share the generic Request type. Only the field an instance is stored
     * in tells which operation it is. The same instance assigned to two fields is marshalled under
     * both element names.
     */
    @XmlElement(name = "GEOOFFICE_CREATE_FOLDER")
    protected Request GEOOFFICE_CREATE_FOLDER;
    @XmlElement(name = "GEOOFFICE_EXPAND_SHP_PACKAGE")
    protected Request GEOOFFICE_EXPAND_SHP_PACKAGE;
    @XmlElement(name = "GEOOFFICE_GET_FOLDER_OBJECTS")
    protected Request GEOOFFICE_GET_FOLDER_OBJECTS;
    @XmlElement(name = "GEOOFFICE_GET_UPLOAD_DATA")
    protected Request GEOOFFICE_GET_UPLOAD_DATA;
    @XmlElement(name = "GEOOFFICE_SAVE_BEV_GST_PRODUCT")
    protected Request GEOOFFICE_SAVE_BEV_GST_PRODUCT;
    @XmlElement(name = "GEOOFFICE_SAVE_BEV_POS_PRODUCT")
    protected Request GEOOFFICE_SAVE_BEV_POS_PRODUCT;
    @XmlElement(name = "GEOOFFICE_SAVE_BMJ_EZ_PRODUCT")
    protected Request GEOOFFICE_SAVE_BMJ_EZ_PRODUCT;
    @XmlElement(name = "GEOOFFICE_SAVE_BMJ_GST_PRODUCT")
    protected Request GEOOFFICE_SAVE_BMJ_GST_PRODUCT;
    /**
     * Most GET_ children have a dedicated _Client class. The ones typed as plain Request can only
     * be told apart by field.
     */
    @XmlElement(name = "GET_ADD_AGSREST")
    protected GET_ADD_AGSREST_Client GET_ADD_AGSREST;
    @XmlElement(name = "GET_ADD_AGSSOAP")
    protected GET_ADD_AGSSOAP_Client GET_ADD_AGSSOAP;
    @XmlElement(name = "GET_ADD_WMS")
    protected GET_ADD_WMS_Client GET_ADD_WMS;
    @XmlElement(name = "GET_ADD_WMS_IDENTIFY")
    protected GET_ADD_WMS_IDENTIFY_Client GET_ADD_WMS_IDENTIFY;
    @XmlElement(name = "GET_ATTACHMENT")
    protected GET_ATTACHMENT_Client GET_ATTACHMENT;
    @XmlElement(name = "GET_ATTACHMENT_INFO")
    protected GET_ATTACHMENT_INFO_Client GET_ATTACHMENT_INFO;
    @XmlElement(name = "GET_BASEMAP_MODEL")
    protected GET_BASEMAP_MODEL_Client GET_BASEMAP_MODEL;
    @XmlElement(name = "GET_BUFFER_RESULTS")
    protected GET_BUFFER_RESULTS_Client GET_BUFFER_RESULTS;
    @XmlElement(name = "GET_BUFFER_RESULTS_MULTILAYER_FILTERED")
    protected GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client GET_BUFFER_RESULTS_MULTILAYER_FILTERED;
    @XmlElement(name = "GET_CATALOG_SEARCH")
    protected GET_CATALOG_SEARCH_Client GET_CATALOG_SEARCH;
    @XmlElement(name = "GET_CLIENT_INFO")
    protected GET_CLIENT_INFO_Client GET_CLIENT_INFO;
    @XmlElement(name = "GET_CLUSTER_DATA")
    protected GET_CLUSTER_DATA_Client GET_CLUSTER_DATA;
    @XmlElement(name = "GET_CREATE_RESULT")
    protected GET_CREATE_RESULT_Client GET_CREATE_RESULT;
    @XmlElement(name = "GET_CUSTOMTOOL_IDENTIFY")
    protected GET_CUSTOMTOOL_IDENTIFY_Client GET_CUSTOMTOOL_IDENTIFY;
    @XmlElement(name = "GET_CUSTOMTOOL_RESULTS")
    protected GET_CUSTOMTOOL_RESULTS_Client GET_CUSTOMTOOL_RESULTS;
    @XmlElement(name = "GET_CUSTOM_CALL")
    protected GET_CUSTOM_CALL_Client GET_CUSTOM_CALL;
    @XmlElement(name = "GET_DISPLAY_RESULTS")
    protected GET_DISPLAY_RESULTS_Client GET_DISPLAY_RESULTS;
    /**
     * Typed as the shared Request class, not a dedicated one.
     */
    @XmlElement(name = "GET_DRAWING_INFO")
    protected Request GET_DRAWING_INFO;
    @XmlElement(name = "GET_EDIT_EXTVALUES")
    protected GET_EDIT_EXTVALUES_Client GET_EDIT_EXTVALUES;
    @XmlElement(name = "GET_EPAPER")
    protected GET_EPAPER_Client GET_EPAPER;
    @XmlElement(name = "GET_ESRI_PRINT")
    protected GET_ESRI_PRINT_Client GET_ESRI_PRINT;
    /**
     * These two ESRI print elements use plain Request, while GET_PRINT_INDEXENVELOPES and
     * GET_PRINT_PROJECTIONGEOM below have their own classes.
     */
    @XmlElement(name = "GET_ESRI_PRINT_INDEXENVELOPES")
    protected Request GET_ESRI_PRINT_INDEXENVELOPES;
    @XmlElement(name = "GET_ESRI_PRINT_PROJECTIONGEOM")
    protected Request GET_ESRI_PRINT_PROJECTIONGEOM;
    @XmlElement(name = "GET_EXPORT")
    protected GET_EXPORT_Client GET_EXPORT;
    @XmlElement(name = "GET_EXTAPP_URL")
    protected GET_EXTAPP_URL_Client GET_EXTAPP_URL;
    @XmlElement(name = "GET_EXTCALL_RESULTS")
    protected GET_EXTCALL_RESULTS_Client GET_EXTCALL_RESULTS;
    /**
     * Typed as the shared Request class, not a dedicated one.
     */
    @XmlElement(name = "GET_EXTEDIT")
    protected Request GET_EXTEDIT;
    @XmlElement(name = "GET_EXTRACT")
    protected GET_EXTRACT_Client GET_EXTRACT;
    /**
     * Typed as the shared Request class, not a dedicated one.
     */
    @XmlElement(name = "GET_FEATURE_GEOMETRIES")
    protected Request GET_FEATURE_GEOMETRIES;
    @XmlElement(name = "GET_FTS_ADMIN")
    protected GET_FTS_ADMIN_Client GET_FTS_ADMIN;
    @XmlElement(name = "GET_GEOPROCESSING")
    protected GET_GEOPROCESSING_Client GET_GEOPROCESSING;
    @XmlElement(name = "GET_GUICOMPONENT")
    protected GET_GUICOMPONENT_Client GET_GUICOMPONENT;
    @XmlElement(name = "GET_IMAGE")
    protected GET_IMAGE_Client GET_IMAGE;
    @XmlElement(name = "GET_INIT")
    protected GET_INIT_Client GET_INIT;
    /**
     * Typed as the shared Request class, unlike GET_INIT above.
     */
    @XmlElement(name = "GET_INIT_RELATETREE")
    protected Request GET_INIT_RELATETREE;
    @XmlElement(name = "GET_JDBC")
    protected GET_JDBC_Client GET_JDBC;
    @XmlElement(name = "GET_JDBC_METADATA")
    protected GET_JDBC_METADATA_Client GET_JDBC_METADATA;
    @XmlElement(name = "GET_K5_LABEL_FEATURES")
    protected GET_K5_LABEL_FEATURES_Client GET_K5_LABEL_FEATURES;
    /**
     * GET_LABEL_FEATURES and GET_LABEL_STYLES both use plain Request, while GET_K5_LABEL_FEATURES
     * above has its own class.
     */
    @XmlElement(name = "GET_LABEL_FEATURES")
    protected Request GET_LABEL_FEATURES;
    @XmlElement(name = "GET_LABEL_STYLES")
    protected Request GET_LABEL_STYLES;
    @XmlElement(name = "GET_LEGEND")
    protected GET_LEGEND_Client GET_LEGEND;
    @XmlElement(name = "GET_LOGOUT")
    protected GET_LOGOUT_Client GET_LOGOUT;
    @XmlElement(name = "GET_LOGS")
    protected GET_LOGS_Client GET_LOGS;
    @XmlElement(name = "GET_MAGNIFY_IMAGE")
    protected GET_MAGNIFY_IMAGE_Client GET_MAGNIFY_IMAGE;
    @XmlElement(name = "GET_MANAGE_BOOKMARK")
    protected GET_MANAGE_BOOKMARK_Client GET_MANAGE_BOOKMARK;
    @XmlElement(name = "GET_MAPLAYERS")
    protected GET_MAPLAYERS_Client GET_MAPLAYERS;
    @XmlElement(name = "GET_MAPTIP")
    protected GET_MAPTIP_Client GET_MAPTIP;
    @XmlElement(name = "GET_MAPTIP_RELATE")
    protected GET_MAPTIP_RELATE_Client GET_MAPTIP_RELATE;
    @XmlElement(name = "GET_MAP_EXPORT")
    protected GET_MAP_EXPORT_Client GET_MAP_EXPORT;
    @XmlElement(name = "GET_MAP_SERVICES")
    protected GET_MAP_SERVICES_Client GET_MAP_SERVICES;
    @XmlElement(name = "GET_MEASURE_3D")
    protected GET_MEASURE_3D_Client GET_MEASURE_3D;
    @XmlElement(name = "GET_METAINFO_BY_ID")
    protected GET_METAINFO_BY_ID_Client GET_METAINFO_BY_ID;
    /**
     * Both MULTIFEATURE label elements use plain Request.
     */
    @XmlElement(name = "GET_MULTIFEATURE_LABELS")
    protected Request GET_MULTIFEATURE_LABELS;
    @XmlElement(name = "GET_MULTIFEATURE_LABEL_STYLES")
    protected Request GET_MULTIFEATURE_LABEL_STYLES;
    @XmlElement(name = "GET_MULTILANG_LEGEND")
    protected GET_MULTILANG_LEGEND_Client GET_MULTILANG_LEGEND;
    @XmlElement(name = "GET_NEIGHBOUR_RESULTS")
    protected GET_NEIGHBOUR_RESULTS_Client GET_NEIGHBOUR_RESULTS;
    @XmlElement(name = "GET_NEIGHBOUR_RESULTS_GEO")
    protected GET_NEIGHBOUR_RESULTS_GEO_Client GET_NEIGHBOUR_RESULTS_GEO;
    @XmlElement(name = "GET_OVERLAY_IMAGE")
    protected GET_OVERLAY_IMAGE_Client GET_OVERLAY_IMAGE;
    @XmlElement(name = "GET_OVERVIEW_IMAGE")
    protected GET_OVERVIEW_IMAGE_Client GET_OVERVIEW_IMAGE;
    @XmlElement(name = "GET_PRINT")
    protected GET_PRINT_Client GET_PRINT;
    @XmlElement(name = "GET_PRINT_INDEXENVELOPES")
    protected GET_PRINT_INDEXENVELOPES_Client GET_PRINT_INDEXENVELOPES;
    @XmlElement(name = "GET_PRINT_PROJECTIONGEOM")
    protected GET_PRINT_PROJECTIONGEOM_Client GET_PRINT_PROJECTIONGEOM;
    @XmlElement(name = "GET_PROJECTION")
    protected GET_PROJECTION_Client GET_PROJECTION;
    @XmlElement(name = "GET_PROJECT_INIT_DETAILS")
    protected GET_PROJECT_INIT_DETAILS_Client GET_PROJECT_INIT_DETAILS;
    @XmlElement(name = "GET_PROJECT_MAP_SERVICES")
    protected GET_PROJECT_MAP_SERVICES_Client GET_PROJECT_MAP_SERVICES;
    @XmlElement(name = "GET_QUERYRESULT")
    protected GET_QUERYRESULT_Client GET_QUERYRESULT;
    @XmlElement(name = "GET_QUERY_FULL_TEXT")
    protected GET_QUERY_FULL_TEXT_Client GET_QUERY_FULL_TEXT;
    @XmlElement(name = "GET_QUERY_GEOMETRIES")
    protected GET_QUERY_GEOMETRIES_Client GET_QUERY_GEOMETRIES;
    @XmlElement(name = "GET_RASTERINFO")
    protected GET_RASTERINFO_Client GET_RASTERINFO;
    @XmlElement(name = "GET_REMOVE_AGSREST")
    protected GET_REMOVE_AGSREST_Client GET_REMOVE_AGSREST;
    @XmlElement(name = "GET_REMOVE_AGSSOAP")
    protected GET_REMOVE_AGSSOAP_Client GET_REMOVE_AGSSOAP;
    @XmlElement(name = "GET_REMOVE_LAYER")
    protected GET_REMOVE_LAYER_Client GET_REMOVE_LAYER;
    @XmlElement(name = "GET_REMOVE_WMS")
    protected GET_REMOVE_WMS_Client GET_REMOVE_WMS;
    @XmlElement(name = "GET_REPMODEL")
    protected GET_REPMODEL_Client GET_REPMODEL;
    @XmlElement(name = "GET_RESOURCES")
    protected GET_RESOURCES_Client GET_RESOURCES;
    @XmlElement(name = "GET_REST")
    protected GET_REST_Client GET_REST;
    @XmlElement(name = "GET_REST_TOKEN")
    protected GET_REST_TOKEN_Client GET_REST_TOKEN;
    @XmlElement(name = "GET_RESULTS")
    protected GET_RESULTS_Client GET_RESULTS;
    @XmlElement(name = "GET_RESULTSET")
    protected GET_RESULTSET_Client GET_RESULTSET;
    @XmlElement(name = "GET_ROUTE")
    protected GET_ROUTE_Client GET_ROUTE;
    @XmlElement(name = "GET_ROUTE_PRINT")
    protected GET_ROUTE_PRINT_Client GET_ROUTE_PRINT;
    @XmlElement(name = "GET_ROUTE_STOP")
    protected GET_ROUTE_STOP_Client GET_ROUTE_STOP;
    @XmlElement(name = "GET_SAVE_PROFILE")
    protected GET_SAVE_PROFILE_Client GET_SAVE_PROFILE;
    @XmlElement(name = "GET_SAVE_STATE")
    protected GET_SAVE_STATE_Client GET_SAVE_STATE;
    @XmlElement(name = "GET_SERVICE_COLLECTION")
    protected GET_SERVICE_COLLECTION_Client GET_SERVICE_COLLECTION;
    @XmlElement(name = "GET_SNAP")
    protected GET_SNAP_Client GET_SNAP;
    @XmlElement(name = "GET_SPATIALANALYSIS")
    protected GET_SPATIALANALYSIS_Client GET_SPATIALANALYSIS;
    @XmlElement(name = "GET_STATISTICS")
    protected GET_STATISTICS_Client GET_STATISTICS;
    @XmlElement(name = "GET_SWITCH_DESTINATION")
    protected GET_SWITCH_DESTINATION_Client GET_SWITCH_DESTINATION;
    @XmlElement(name = "GET_SYSTEM")
    protected GET_SYSTEM_Client GET_SYSTEM;
    @XmlElement(name = "GET_TILE")
    protected GET_TILE_Client GET_TILE;
    @XmlElement(name = "GET_TILEBYTES")
    protected GET_TILEBYTES_Client GET_TILEBYTES;
    /**
     * GET_TLS_ADMIN uses plain Request, while GET_FTS_ADMIN above has its own class.
     */
    @XmlElement(name = "GET_TLS_ADMIN")
    protected Request GET_TLS_ADMIN;
    /**
     * GET_TOC_FILTERED and GET_TOC_STATE use plain Request, while GET_TOC_LAYER_EXTENT between
     * them has its own class.
     */
    @XmlElement(name = "GET_TOC_FILTERED")
    protected Request GET_TOC_FILTERED;
    @XmlElement(name = "GET_TOC_LAYER_EXTENT")
    protected GET_TOC_LAYER_EXTENT_Client GET_TOC_LAYER_EXTENT;
    @XmlElement(name = "GET_TOC_STATE")
    protected Request GET_TOC_STATE;
    @XmlElement(name = "GET_TOOL_STATE")
    protected GET_TOOL_STATE_Client GET_TOOL_STATE;
    @XmlElement(name = "GET_TRACKVIEW")
    protected GET_TRACKVIEW_Client GET_TRACKVIEW;
    @XmlElement(name = "GET_USERS")
    protected GET_USERS_Client GET_USERS;
    @XmlElement(name = "GET_VALUES")
    protected GET_VALUES_Client GET_VALUES;
    @XmlElement(name = "GET_VERSIONS")
    protected GET_VERSIONS_Client GET_VERSIONS;
    @XmlElement(name = "GET_WFS_METADATA")
    protected GET_WFS_METADATA_Client GET_WFS_METADATA;
    @XmlElement(name = "GET_WMS_PROJECTIONS")
    protected GET_WMS_PROJECTIONS_Client GET_WMS_PROJECTIONS;
    /**
     * A plain string attribute. It is null when absent, and nothing here checks its format or
     * uniqueness.
     */
    @XmlAttribute(name = "id_req")
    protected String id_Req;
    /**
     * The NETTRACE_ elements are separate from the GEONIS_NETTRACE_ elements above, with different
     * classes.
     */
    @XmlElement(name = "NETTRACE_GET_FLAGS_AND_BARRIERS")
    protected NETTRACE_GET_FLAGS_AND_BARRIERS_Client NETTRACE_GET_FLAGS_AND_BARRIERS;
    @XmlElement(name = "NETTRACE_GET_FLAG_OR_BARRIER")
    protected NETTRACE_GET_FLAG_OR_BARRIER_Client NETTRACE_GET_FLAG_OR_BARRIER;
    @XmlElement(name = "NETTRACE_GET_SNAP_PROFILES")
    protected NETTRACE_GET_SNAP_PROFILES_Client NETTRACE_GET_SNAP_PROFILES;
    @XmlElement(name = "NETTRACE_RUN_ANALYSIS")
    protected NETTRACE_RUN_ANALYSIS_Client NETTRACE_RUN_ANALYSIS;
    @XmlElement(name = "NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS")
    protected NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS;
    /**
     * Uses Request_Multipart, a different class from the plain Request used by other children.
     */
    @XmlElement(name = "REQUEST_MULTIPART")
    protected Request_Multipart REQUEST_MULTIPART;
    @XmlElement(name = "SAVEAS_AGOL_WEBMAP")
    protected SAVEAS_AGOL_WEBMAP_Client SAVEAS_AGOL_WEBMAP;
    @XmlElement(name = "SET_CLEAREDIT")
    protected SET_CLEAREDIT_Client SET_CLEAREDIT;
    @XmlElement(name = "SET_CLEARSELECTION")
    protected SET_CLEARSELECTION_Client SET_CLEARSELECTION;
    /**
     * Typed as the shared Request class, unlike SET_CLEARSELECTION above.
     */
    @XmlElement(name = "SET_CLEAR_SELECTION_BUFFER")
    protected Request SET_CLEAR_SELECTION_BUFFER;
    @XmlElement(name = "SET_DEBUG")
    protected SET_DEBUG_Client SET_DEBUG;
    @XmlElement(name = "SET_GUIMODULE_CLOSE")
    protected SET_GUIMODULE_CLOSE_Client SET_GUIMODULE_CLOSE;
    @XmlElement(name = "SET_INITLOCATION")
    protected SET_INITLOCATION_Client SET_INITLOCATION;
    /**
     * Typed as the shared Request class, not a dedicated one.
     */
    @XmlElement(name = "SET_KML_TOC")
    protected Request SET_KML_TOC;
    @XmlElement(name = "SET_PROJECTION_GEODATA")
    protected SET_PROJECTION_GEODATA_Client SET_PROJECTION_GEODATA;
    @XmlElement(name = "SET_RASTERCHOICE")
    protected SET_RASTERCHOICE_Client SET_RASTERCHOICE;
    @XmlElement(name = "SET_THEMATIC_STYLE")
    protected SET_THEMATIC_STYLE_Client SET_THEMATIC_STYLE;
    @XmlElement(name = "SET_TOC_STATECHANGE")
    protected SET_TOC_STATECHANGE_Client SET_TOC_STATECHANGE;
    /**
     * SET_TOF_RANGECHANGE uses plain Request, while the other SET_TOF_ children have their own
     * classes.
     */
    @XmlElement(name = "SET_TOF_RANGECHANGE")
    protected Request SET_TOF_RANGECHANGE;
    @XmlElement(name = "SET_TOF_STATECHANGE")
    protected SET_TOF_STATECHANGE_Client SET_TOF_STATECHANGE;
    @XmlElement(name = "SET_TOF_TIMECHANGE")
    protected SET_TOF_TIMECHANGE_Client SET_TOF_TIMECHANGE;
    @XmlElement(name = "SET_USER_QUERY")
    protected SET_USER_QUERY_Client SET_USER_QUERY;
    @XmlElement(name = "SPATIALANALYSIS_GET_FIELDS")
    protected SPATIALANALYSIS_GET_FIELDS_Client SPATIALANALYSIS_GET_FIELDS;
    /**
     * An Integer wrapper that is null when the attribute is absent. Nothing here checks its range,
     * so zero or negative values pass through unchanged.
     */
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    /**
     * Each UPLOAD_ child has its own _Client class.
     */
    @XmlElement(name = "UPLOAD_EDIT")
    protected UPLOAD_EDIT_Client UPLOAD_EDIT;
    @XmlElement(name = "UPLOAD_GEODATA")
    protected UPLOAD_GEODATA_Client UPLOAD_GEODATA;
    @XmlElement(name = "UPLOAD_GEOPROCESSING")
    protected UPLOAD_GEOPROCESSING_Client UPLOAD_GEOPROCESSING;
    @XmlElement(name = "UPLOAD_GEOTAGGEDIMAGES")
    protected UPLOAD_GEOTAGGEDIMAGES_Client UPLOAD_GEOTAGGEDIMAGES;
    @XmlElement(name = "UPLOAD_LICENSE")
    protected UPLOAD_LICENSE_Client UPLOAD_LICENSE;

    /**
     * Returns null unless this request carries a CHANGE_PASSWORD element. The same holds for every
     * child getter in this class.
     */
    public CHANGE_PASSWORD_Client getCHANGE_PASSWORD() {
        return CHANGE_PASSWORD;
    }

    /**
     * Passing null leaves the element out of the marshalled REQ. The same holds for every child
     * setter in this class.
     */
    public void setCHANGE_PASSWORD(CHANGE_PASSWORD_Client value) {
        this.CHANGE_PASSWORD = value;
    }

    public CLIENTQUIT_Client getCLIENTQUIT() {
        return CLIENTQUIT;
    }

    public void setCLIENTQUIT(CLIENTQUIT_Client value) {
        this.CLIENTQUIT = value;
    }

    public EDIT_ASSIGN_FEATURE_Client getEDIT_ASSIGN_FEATURE() {
        return EDIT_ASSIGN_FEATURE;
    }

    public void setEDIT_ASSIGN_FEATURE(EDIT_ASSIGN_FEATURE_Client value) {
        this.EDIT_ASSIGN_FEATURE = value;
    }

    public EDIT_CANCEL_Client getEDIT_CANCEL() {
        return EDIT_CANCEL;
    }

    public void setEDIT_CANCEL(EDIT_CANCEL_Client value) {
        this.EDIT_CANCEL = value;
    }

    public EDIT_COPYFROMM_FEATURE_Client getEDIT_COPYFROMM_FEATURE() {
        return EDIT_COPYFROMM_FEATURE;
    }

    public void setEDIT_COPYFROMM_FEATURE(EDIT_COPYFROMM_FEATURE_Client value) {
        this.EDIT_COPYFROMM_FEATURE = value;
    }

    public EDIT_COPYFROMTEMPLATE_FEATURE_Client getEDIT_COPYFROMTEMPLATE_FEATURE() {
        return EDIT_COPYFROMTEMPLATE_FEATURE;
    }

    public void setEDIT_COPYFROMTEMPLATE_FEATURE(EDIT_COPYFROMTEMPLATE_FEATURE_Client value) {
        this.EDIT_COPYFROMTEMPLATE_FEATURE = value;
    }

    public EDIT_COPYFROM_FEATURE_Client getEDIT_COPYFROM_FEATURE() {
        return EDIT_COPYFROM_FEATURE;
    }

    public void setEDIT_COPYFROM_FEATURE(EDIT_COPYFROM_FEATURE_Client value) {
        this.EDIT_COPYFROM_FEATURE = value;
    }

    public EDIT_COPY_FEATURE_Client getEDIT_COPY_FEATURE() {
        return EDIT_COPY_FEATURE;
    }

    public void setEDIT_COPY_FEATURE(EDIT_COPY_FEATURE_Client value) {
        this.EDIT_COPY_FEATURE = value;
    }

    public EDIT_CREATE_FEATURE_Client getEDIT_CREATE_FEATURE() {
        return EDIT_CREATE_FEATURE;
    }

    public void setEDIT_CREATE_FEATURE(EDIT_CREATE_FEATURE_Client value) {
        this.EDIT_CREATE_FEATURE = value;
    }

    public EDIT_CREATE_FEATURES_Client getEDIT_CREATE_FEATURES() {
        return EDIT_CREATE_FEATURES;
    }

    public void setEDIT_CREATE_FEATURES(EDIT_CREATE_FEATURES_Client value) {
        this.EDIT_CREATE_FEATURES = value;
    }

    public EDIT_CUT_MP_FEATURE_Client getEDIT_CUT_MP_FEATURE() {
        return EDIT_CUT_MP_FEATURE;
    }

    public void setEDIT_CUT_MP_FEATURE(EDIT_CUT_MP_FEATURE_Client value) {
        this.EDIT_CUT_MP_FEATURE = value;
    }

    public EDIT_DELETE_FEATURE_Client getEDIT_DELETE_FEATURE() {
        return EDIT_DELETE_FEATURE;
    }

    public void setEDIT_DELETE_FEATURE(EDIT_DELETE_FEATURE_Client value) {
        this.EDIT_DELETE_FEATURE = value;
    }

    public EDIT_EDIT_FEATURE_Client getEDIT_EDIT_FEATURE() {
        return EDIT_EDIT_FEATURE;
    }

    public void setEDIT_EDIT_FEATURE(EDIT_EDIT_FEATURE_Client value) {
        this.EDIT_EDIT_FEATURE = value;
    }

    public EDIT_EXPLODE_MP_FEATURE_Client getEDIT_EXPLODE_MP_FEATURE() {
        return EDIT_EXPLODE_MP_FEATURE;
    }

    public void setEDIT_EXPLODE_MP_FEATURE(EDIT_EXPLODE_MP_FEATURE_Client value) {
        this.EDIT_EXPLODE_MP_FEATURE = value;
    }

    public EDIT_GET_COPYFROMFEATURE_Client getEDIT_GET_COPYFROMFEATURE() {
        return EDIT_GET_COPYFROMFEATURE;
    }

    public void setEDIT_GET_COPYFROMFEATURE(EDIT_GET_COPYFROMFEATURE_Client value) {
        this.EDIT_GET_COPYFROMFEATURE = value;
    }

    public EDIT_GET_COPYFROMLAYERS_Client getEDIT_GET_COPYFROMLAYERS() {
        return EDIT_GET_COPYFROMLAYERS;
    }

    public void setEDIT_GET_COPYFROMLAYERS(EDIT_GET_COPYFROMLAYERS_Client value) {
        this.EDIT_GET_COPYFROMLAYERS = value;
    }

    public EDIT_GET_FEATURES_Client getEDIT_GET_FEATURES() {
        return EDIT_GET_FEATURES;
    }

    public void setEDIT_GET_FEATURES(EDIT_GET_FEATURES_Client value) {
        this.EDIT_GET_FEATURES = value;
    }

    public EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client getEDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES() {
        return EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES;
    }

    public void setEDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES(EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client value) {
        this.EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES = value;
    }

    public EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client getEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES() {
        return EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES;
    }

    public void setEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES(EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client value) {
        this.EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES = value;
    }

    public EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client getEDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES() {
        return EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES;
    }

    public void setEDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES(EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client value) {
        this.EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES = value;
    }

    public EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client getEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES() {
        return EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES;
    }

    public void setEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES(EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client value) {
        this.EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES = value;
    }

    public EDIT_GET_FEATURE_WITH_M_VALUES_Client getEDIT_GET_FEATURE_WITH_M_VALUES() {
        return EDIT_GET_FEATURE_WITH_M_VALUES;
    }

    public void setEDIT_GET_FEATURE_WITH_M_VALUES(EDIT_GET_FEATURE_WITH_M_VALUES_Client value) {
        this.EDIT_GET_FEATURE_WITH_M_VALUES = value;
    }

    public EDIT_GET_FIELDS_Client getEDIT_GET_FIELDS() {
        return EDIT_GET_FIELDS;
    }

    public void setEDIT_GET_FIELDS(EDIT_GET_FIELDS_Client value) {
        this.EDIT_GET_FIELDS = value;
    }

    public EDIT_GET_UPLOADED_GEOMETRY_Client getEDIT_GET_UPLOADED_GEOMETRY() {
        return EDIT_GET_UPLOADED_GEOMETRY;
    }

    public void setEDIT_GET_UPLOADED_GEOMETRY(EDIT_GET_UPLOADED_GEOMETRY_Client value) {
        this.EDIT_GET_UPLOADED_GEOMETRY = value;
    }

    public EDIT_GET_VALUES_Client getEDIT_GET_VALUES() {
        return EDIT_GET_VALUES;
    }

    public void setEDIT_GET_VALUES(EDIT_GET_VALUES_Client value) {
        this.EDIT_GET_VALUES = value;
    }

    public EDIT_MERGE_FEATURE_Client getEDIT_MERGE_FEATURE() {
        return EDIT_MERGE_FEATURE;
    }

    public void setEDIT_MERGE_FEATURE(EDIT_MERGE_FEATURE_Client value) {
        this.EDIT_MERGE_FEATURE = value;
    }

    public EDIT_MERGE_MP_FEATURE_Client getEDIT_MERGE_MP_FEATURE() {
        return EDIT_MERGE_MP_FEATURE;
    }

    public void setEDIT_MERGE_MP_FEATURE(EDIT_MERGE_MP_FEATURE_Client value) {
        this.EDIT_MERGE_MP_FEATURE = value;
    }

    public EDIT_MERGE_MP_PREVIEW_Client getEDIT_MERGE_MP_PREVIEW() {
        return EDIT_MERGE_MP_PREVIEW;
    }

    public void setEDIT_MERGE_MP_PREVIEW(EDIT_MERGE_MP_PREVIEW_Client value) {
        this.EDIT_MERGE_MP_PREVIEW = value;
    }

    public EDIT_MERGE_PREVIEW_Client getEDIT_MERGE_PREVIEW() {
        return EDIT_MERGE_PREVIEW;
    }

    public void setEDIT_MERGE_PREVIEW(EDIT_MERGE_PREVIEW_Client value) {
        this.EDIT_MERGE_PREVIEW = value;
    }

    public EDIT_SPLIT_FEATURE_Client getEDIT_SPLIT_FEATURE() {
        return EDIT_SPLIT_FEATURE;
    }

    public void setEDIT_SPLIT_FEATURE(EDIT_SPLIT_FEATURE_Client value) {
        this.EDIT_SPLIT_FEATURE = value;
    }

    public GEONIS_NETTRACE_GET_FLAG_Client getGEONIS_NETTRACE_GET_FLAG() {
        return GEONIS_NETTRACE_GET_FLAG;
    }

    public void setGEONIS_NETTRACE_GET_FLAG(GEONIS_NETTRACE_GET_FLAG_Client value) {
        this.GEONIS_NETTRACE_GET_FLAG = value;
    }

    public GEONIS_NETTRACE_RUN_ANALYSIS_Client getGEONIS_NETTRACE_RUN_ANALYSIS() {
        return GEONIS_NETTRACE_RUN_ANALYSIS;
    }

    public void setGEONIS_NETTRACE_RUN_ANALYSIS(GEONIS_NETTRACE_RUN_ANALYSIS_Client value) {
        this.GEONIS_NETTRACE_RUN_ANALYSIS = value;
    }

    /**
     * Returns the shared Request type. Which operation it is follows only from calling this
     * getter, not from the object's class.
     */
    public Request getGEOOFFICE_CREATE_FOLDER() {
        return GEOOFFICE_CREATE_FOLDER;
    }

    public void setGEOOFFICE_CREATE_FOLDER(Request value) {
        this.GEOOFFICE_CREATE_FOLDER = value;
    }

    public Request getGEOOFFICE_EXPAND_SHP_PACKAGE() {
        return GEOOFFICE_EXPAND_SHP_PACKAGE;
    }

    public void setGEOOFFICE_EXPAND_SHP_PACKAGE(Request value) {
        this.GEOOFFICE_EXPAND_SHP_PACKAGE = value;
    }

    public Request getGEOOFFICE_GET_FOLDER_OBJECTS() {
        return GEOOFFICE_GET_FOLDER_OBJECTS;
    }

    public void setGEOOFFICE_GET_FOLDER_OBJECTS(Request value) {
        this.GEOOFFICE_GET_FOLDER_OBJECTS = value;
    }

    public Request getGEOOFFICE_GET_UPLOAD_DATA() {
        return GEOOFFICE_GET_UPLOAD_DATA;
    }

    public void setGEOOFFICE_GET_UPLOAD_DATA(Request value) {
        this.GEOOFFICE_GET_UPLOAD_DATA = value;
    }

    public Request getGEOOFFICE_SAVE_BEV_GST_PRODUCT() {
        return GEOOFFICE_SAVE_BEV_GST_PRODUCT;
    }

    public void setGEOOFFICE_SAVE_BEV_GST_PRODUCT(Request value) {
        this.GEOOFFICE_SAVE_BEV_GST_PRODUCT = value;
    }

    public Request getGEOOFFICE_SAVE_BEV_POS_PRODUCT() {
        return GEOOFFICE_SAVE_BEV_POS_PRODUCT;
    }

    public void setGEOOFFICE_SAVE_BEV_POS_PRODUCT(Request value) {
        this.GEOOFFICE_SAVE_BEV_POS_PRODUCT = value;
    }

    public Request getGEOOFFICE_SAVE_BMJ_EZ_PRODUCT() {
        return GEOOFFICE_SAVE_BMJ_EZ_PRODUCT;
    }

    public void setGEOOFFICE_SAVE_BMJ_EZ_PRODUCT(Request value) {
        this.GEOOFFICE_SAVE_BMJ_EZ_PRODUCT = value;
    }

    public Request getGEOOFFICE_SAVE_BMJ_GST_PRODUCT() {
        return GEOOFFICE_SAVE_BMJ_GST_PRODUCT;
    }

    public void setGEOOFFICE_SAVE_BMJ_GST_PRODUCT(Request value) {
        this.GEOOFFICE_SAVE_BMJ_GST_PRODUCT = value;
    }

    public GET_ADD_AGSREST_Client getGET_ADD_AGSREST() {
        return GET_ADD_AGSREST;
    }

    public void setGET_ADD_AGSREST(GET_ADD_AGSREST_Client value) {
        this.GET_ADD_AGSREST = value;
    }

    public GET_ADD_AGSSOAP_Client getGET_ADD_AGSSOAP() {
        return GET_ADD_AGSSOAP;
    }

    public void setGET_ADD_AGSSOAP(GET_ADD_AGSSOAP_Client value) {
        this.GET_ADD_AGSSOAP = value;
    }

    public GET_ADD_WMS_Client getGET_ADD_WMS() {
        return GET_ADD_WMS;
    }

    public void setGET_ADD_WMS(GET_ADD_WMS_Client value) {
        this.GET_ADD_WMS = value;
    }

    public GET_ADD_WMS_IDENTIFY_Client getGET_ADD_WMS_IDENTIFY() {
        return GET_ADD_WMS_IDENTIFY;
    }

    public void setGET_ADD_WMS_IDENTIFY(GET_ADD_WMS_IDENTIFY_Client value) {
        this.GET_ADD_WMS_IDENTIFY = value;
    }

    public GET_ATTACHMENT_Client getGET_ATTACHMENT() {
        return GET_ATTACHMENT;
    }

    public void setGET_ATTACHMENT(GET_ATTACHMENT_Client value) {
        this.GET_ATTACHMENT = value;
    }

    public GET_ATTACHMENT_INFO_Client getGET_ATTACHMENT_INFO() {
        return GET_ATTACHMENT_INFO;
    }

    public void setGET_ATTACHMENT_INFO(GET_ATTACHMENT_INFO_Client value) {
        this.GET_ATTACHMENT_INFO = value;
    }

    public GET_BASEMAP_MODEL_Client getGET_BASEMAP_MODEL() {
        return GET_BASEMAP_MODEL;
    }

    public void setGET_BASEMAP_MODEL(GET_BASEMAP_MODEL_Client value) {
        this.GET_BASEMAP_MODEL = value;
    }

    public GET_BUFFER_RESULTS_Client getGET_BUFFER_RESULTS() {
        return GET_BUFFER_RESULTS;
    }

    public void setGET_BUFFER_RESULTS(GET_BUFFER_RESULTS_Client value) {
        this.GET_BUFFER_RESULTS = value;
    }

    public GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client getGET_BUFFER_RESULTS_MULTILAYER_FILTERED() {
        return GET_BUFFER_RESULTS_MULTILAYER_FILTERED;
    }

    public void setGET_BUFFER_RESULTS_MULTILAYER_FILTERED(GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client value) {
        this.GET_BUFFER_RESULTS_MULTILAYER_FILTERED = value;
    }

    public GET_CATALOG_SEARCH_Client getGET_CATALOG_SEARCH() {
        return GET_CATALOG_SEARCH;
    }

    public void setGET_CATALOG_SEARCH(GET_CATALOG_SEARCH_Client value) {
        this.GET_CATALOG_SEARCH = value;
    }

    public GET_CLIENT_INFO_Client getGET_CLIENT_INFO() {
        return GET_CLIENT_INFO;
    }

    public void setGET_CLIENT_INFO(GET_CLIENT_INFO_Client value) {
        this.GET_CLIENT_INFO = value;
    }

    public GET_CLUSTER_DATA_Client getGET_CLUSTER_DATA() {
        return GET_CLUSTER_DATA;
    }

    public void setGET_CLUSTER_DATA(GET_CLUSTER_DATA_Client value) {
        this.GET_CLUSTER_DATA = value;
    }

    public GET_CREATE_RESULT_Client getGET_CREATE_RESULT() {
        return GET_CREATE_RESULT;
    }

    public void setGET_CREATE_RESULT(GET_CREATE_RESULT_Client value) {
        this.GET_CREATE_RESULT = value;
    }

    public GET_CUSTOMTOOL_IDENTIFY_Client getGET_CUSTOMTOOL_IDENTIFY() {
        return GET_CUSTOMTOOL_IDENTIFY;
    }

    public void setGET_CUSTOMTOOL_IDENTIFY(GET_CUSTOMTOOL_IDENTIFY_Client value) {
        this.GET_CUSTOMTOOL_IDENTIFY = value;
    }

    public GET_CUSTOMTOOL_RESULTS_Client getGET_CUSTOMTOOL_RESULTS() {
        return GET_CUSTOMTOOL_RESULTS;
    }

    public void setGET_CUSTOMTOOL_RESULTS(GET_CUSTOMTOOL_RESULTS_Client value) {
        this.GET_CUSTOMTOOL_RESULTS = value;
    }

    public GET_CUSTOM_CALL_Client getGET_CUSTOM_CALL() {
        return GET_CUSTOM_CALL;
    }

    public void setGET_CUSTOM_CALL(GET_CUSTOM_CALL_Client value) {
        this.GET_CUSTOM_CALL = value;
    }

    public GET_DISPLAY_RESULTS_Client getGET_DISPLAY_RESULTS() {
        return GET_DISPLAY_RESULTS;
    }

    public void setGET_DISPLAY_RESULTS(GET_DISPLAY_RESULTS_Client value) {
        this.GET_DISPLAY_RESULTS = value;
    }

    /**
     * Returns the shared Request type, so the operation follows from this getter, not from the
     * object's class.
     */
    public Request getGET_DRAWING_INFO() {
        return GET_DRAWING_INFO;
    }

    public void setGET_DRAWING_INFO(Request value) {
        this.GET_DRAWING_INFO = value;
    }

    public GET_EDIT_EXTVALUES_Client getGET_EDIT_EXTVALUES() {
        return GET_EDIT_EXTVALUES;
    }

    public void setGET_EDIT_EXTVALUES(GET_EDIT_EXTVALUES_Client value) {
        this.GET_EDIT_EXTVALUES = value;
    }

    public GET_EPAPER_Client getGET_EPAPER() {
        return GET_EPAPER;
    }

    public void setGET_EPAPER(GET_EPAPER_Client value) {
        this.GET_EPAPER = value;
    }

    public GET_ESRI_PRINT_Client getGET_ESRI_PRINT() {
        return GET_ESRI_PRINT;
    }

    public void setGET_ESRI_PRINT(GET_ESRI_PRINT_Client value) {
        this.GET_ESRI_PRINT = value;
    }

    public Request getGET_ESRI_PRINT_INDEXENVELOPES() {
        return GET_ESRI_PRINT_INDEXENVELOPES;
    }

    public void setGET_ESRI_PRINT_INDEXENVELOPES(Request value) {
        this.GET_ESRI_PRINT_INDEXENVELOPES = value;
    }

    public Request getGET_ESRI_PRINT_PROJECTIONGEOM() {
        return GET_ESRI_PRINT_PROJECTIONGEOM;
    }

    public void setGET_ESRI_PRINT_PROJECTIONGEOM(Request value) {
        this.GET_ESRI_PRINT_PROJECTIONGEOM = value;
    }

    public GET_EXPORT_Client getGET_EXPORT() {
        return GET_EXPORT;
    }

    public void setGET_EXPORT(GET_EXPORT_Client value) {
        this.GET_EXPORT = value;
    }

    public GET_EXTAPP_URL_Client getGET_EXTAPP_URL() {
        return GET_EXTAPP_URL;
    }

    public void setGET_EXTAPP_URL(GET_EXTAPP_URL_Client value) {
        this.GET_EXTAPP_URL = value;
    }

    public GET_EXTCALL_RESULTS_Client getGET_EXTCALL_RESULTS() {
        return GET_EXTCALL_RESULTS;
    }

    public void setGET_EXTCALL_RESULTS(GET_EXTCALL_RESULTS_Client value) {
        this.GET_EXTCALL_RESULTS = value;
    }

    public Request getGET_EXTEDIT() {
        return GET_EXTEDIT;
    }

    public void setGET_EXTEDIT(Request value) {
        this.GET_EXTEDIT = value;
    }

    public GET_EXTRACT_Client getGET_EXTRACT() {
        return GET_EXTRACT;
    }

    public void setGET_EXTRACT(GET_EXTRACT_Client value) {
        this.GET_EXTRACT = value;
    }

    public Request getGET_FEATURE_GEOMETRIES() {
        return GET_FEATURE_GEOMETRIES;
    }

    public void setGET_FEATURE_GEOMETRIES(Request value) {
        this.GET_FEATURE_GEOMETRIES = value;
    }

    public GET_FTS_ADMIN_Client getGET_FTS_ADMIN() {
        return GET_FTS_ADMIN;
    }

    public void setGET_FTS_ADMIN(GET_FTS_ADMIN_Client value) {
        this.GET_FTS_ADMIN = value;
    }

    public GET_GEOPROCESSING_Client getGET_GEOPROCESSING() {
        return GET_GEOPROCESSING;
    }

    public void setGET_GEOPROCESSING(GET_GEOPROCESSING_Client value) {
        this.GET_GEOPROCESSING = value;
    }

    public GET_GUICOMPONENT_Client getGET_GUICOMPONENT() {
        return GET_GUICOMPONENT;
    }

    public void setGET_GUICOMPONENT(GET_GUICOMPONENT_Client value) {
        this.GET_GUICOMPONENT = value;
    }

    public GET_IMAGE_Client getGET_IMAGE() {
        return GET_IMAGE;
    }

    public void setGET_IMAGE(GET_IMAGE_Client value) {
        this.GET_IMAGE = value;
    }

    public GET_INIT_Client getGET_INIT() {
        return GET_INIT;
    }

    public void setGET_INIT(GET_INIT_Client value) {
        this.GET_INIT = value;
    }

    public Request getGET_INIT_RELATETREE() {
        return GET_INIT_RELATETREE;
    }

    public void setGET_INIT_RELATETREE(Request value) {
        this.GET_INIT_RELATETREE = value;
    }

    public GET_JDBC_Client getGET_JDBC() {
        return GET_JDBC;
    }

    public void setGET_JDBC(GET_JDBC_Client value) {
        this.GET_JDBC = value;
    }

    public GET_JDBC_METADATA_Client getGET_JDBC_METADATA() {
        return GET_JDBC_METADATA;
    }

    public void setGET_JDBC_METADATA(GET_JDBC_METADATA_Client value) {
        this.GET_JDBC_METADATA = value;
    }

    public GET_K5_LABEL_FEATURES_Client getGET_K5_LABEL_FEATURES() {
        return GET_K5_LABEL_FEATURES;
    }

    public void setGET_K5_LABEL_FEATURES(GET_K5_LABEL_FEATURES_Client value) {
        this.GET_K5_LABEL_FEATURES = value;
    }

    public Request getGET_LABEL_FEATURES() {
        return GET_LABEL_FEATURES;
    }

    public void setGET_LABEL_FEATURES(Request value) {
        this.GET_LABEL_FEATURES = value;
    }

    public Request getGET_LABEL_STYLES() {
        return GET_LABEL_STYLES;
    }

    public void setGET_LABEL_STYLES(Request value) {
        this.GET_LABEL_STYLES = value;
    }

    public GET_LEGEND_Client getGET_LEGEND() {
        return GET_LEGEND;
    }

    public void setGET_LEGEND(GET_LEGEND_Client value) {
        this.GET_LEGEND = value;
    }

    public GET_LOGOUT_Client getGET_LOGOUT() {
        return GET_LOGOUT;
    }

    public void setGET_LOGOUT(GET_LOGOUT_Client value) {
        this.GET_LOGOUT = value;
    }

    public GET_LOGS_Client getGET_LOGS() {
        return GET_LOGS;
    }

    public void setGET_LOGS(GET_LOGS_Client value) {
        this.GET_LOGS = value;
    }

    public GET_MAGNIFY_IMAGE_Client getGET_MAGNIFY_IMAGE() {
        return GET_MAGNIFY_IMAGE;
    }

    public void setGET_MAGNIFY_IMAGE(GET_MAGNIFY_IMAGE_Client value) {
        this.GET_MAGNIFY_IMAGE = value;
    }

    public GET_MANAGE_BOOKMARK_Client getGET_MANAGE_BOOKMARK() {
        return GET_MANAGE_BOOKMARK;
    }

    public void setGET_MANAGE_BOOKMARK(GET_MANAGE_BOOKMARK_Client value) {
        this.GET_MANAGE_BOOKMARK = value;
    }

    public GET_MAPLAYERS_Client getGET_MAPLAYERS() {
        return GET_MAPLAYERS;
    }

    public void setGET_MAPLAYERS(GET_MAPLAYERS_Client value) {
        this.GET_MAPLAYERS = value;
    }

    public GET_MAPTIP_Client getGET_MAPTIP() {
        return GET_MAPTIP;
    }

    public void setGET_MAPTIP(GET_MAPTIP_Client value) {
        this.GET_MAPTIP = value;
    }

    public GET_MAPTIP_RELATE_Client getGET_MAPTIP_RELATE() {
        return GET_MAPTIP_RELATE;
    }

    public void setGET_MAPTIP_RELATE(GET_MAPTIP_RELATE_Client value) {
        this.GET_MAPTIP_RELATE = value;
    }

    public GET_MAP_EXPORT_Client getGET_MAP_EXPORT() {
        return GET_MAP_EXPORT;
    }

    public void setGET_MAP_EXPORT(GET_MAP_EXPORT_Client value) {
        this.GET_MAP_EXPORT = value;
    }

    public GET_MAP_SERVICES_Client getGET_MAP_SERVICES() {
        return GET_MAP_SERVICES;
    }

    public void setGET_MAP_SERVICES(GET_MAP_SERVICES_Client value) {
        this.GET_MAP_SERVICES = value;
    }

    public GET_MEASURE_3D_Client getGET_MEASURE_3D() {
        return GET_MEASURE_3D;
    }

    public void setGET_MEASURE_3D(GET_MEASURE_3D_Client value) {
        this.GET_MEASURE_3D = value;
    }

    public GET_METAINFO_BY_ID_Client getGET_METAINFO_BY_ID() {
        return GET_METAINFO_BY_ID;
    }

    public void setGET_METAINFO_BY_ID(GET_METAINFO_BY_ID_Client value) {
        this.GET_METAINFO_BY_ID = value;
    }

    public Request getGET_MULTIFEATURE_LABELS() {
        return GET_MULTIFEATURE_LABELS;
    }

    public void setGET_MULTIFEATURE_LABELS(Request value) {
        this.GET_MULTIFEATURE_LABELS = value;
    }

    public Request getGET_MULTIFEATURE_LABEL_STYLES() {
        return GET_MULTIFEATURE_LABEL_STYLES;
    }

    public void setGET_MULTIFEATURE_LABEL_STYLES(Request value) {
        this.GET_MULTIFEATURE_LABEL_STYLES = value;
    }

    public GET_MULTILANG_LEGEND_Client getGET_MULTILANG_LEGEND() {
        return GET_MULTILANG_LEGEND;
    }

    public void setGET_MULTILANG_LEGEND(GET_MULTILANG_LEGEND_Client value) {
        this.GET_MULTILANG_LEGEND = value;
    }

    public GET_NEIGHBOUR_RESULTS_Client getGET_NEIGHBOUR_RESULTS() {
        return GET_NEIGHBOUR_RESULTS;
    }

    public void setGET_NEIGHBOUR_RESULTS(GET_NEIGHBOUR_RESULTS_Client value) {
        this.GET_NEIGHBOUR_RESULTS = value;
    }

    public GET_NEIGHBOUR_RESULTS_GEO_Client getGET_NEIGHBOUR_RESULTS_GEO() {
        return GET_NEIGHBOUR_RESULTS_GEO;
    }

    public void setGET_NEIGHBOUR_RESULTS_GEO(GET_NEIGHBOUR_RESULTS_GEO_Client value) {
        this.GET_NEIGHBOUR_RESULTS_GEO = value;
    }

    public GET_OVERLAY_IMAGE_Client getGET_OVERLAY_IMAGE() {
        return GET_OVERLAY_IMAGE;
    }

    public void setGET_OVERLAY_IMAGE(GET_OVERLAY_IMAGE_Client value) {
        this.GET_OVERLAY_IMAGE = value;
    }

    public GET_OVERVIEW_IMAGE_Client getGET_OVERVIEW_IMAGE() {
        return GET_OVERVIEW_IMAGE;
    }

    public void setGET_OVERVIEW_IMAGE(GET_OVERVIEW_IMAGE_Client value) {
        this.GET_OVERVIEW_IMAGE = value;
    }

    public GET_PRINT_Client getGET_PRINT() {
        return GET_PRINT;
    }

    public void setGET_PRINT(GET_PRINT_Client value) {
        this.GET_PRINT = value;
    }

    public GET_PRINT_INDEXENVELOPES_Client getGET_PRINT_INDEXENVELOPES() {
        return GET_PRINT_INDEXENVELOPES;
    }

    public void setGET_PRINT_INDEXENVELOPES(GET_PRINT_INDEXENVELOPES_Client value) {
        this.GET_PRINT_INDEXENVELOPES = value;
    }

    public GET_PRINT_PROJECTIONGEOM_Client getGET_PRINT_PROJECTIONGEOM() {
        return GET_PRINT_PROJECTIONGEOM;
    }

    public void setGET_PRINT_PROJECTIONGEOM(GET_PRINT_PROJECTIONGEOM_Client value) {
        this.GET_PRINT_PROJECTIONGEOM = value;
    }

    public GET_PROJECTION_Client getGET_PROJECTION() {
        return GET_PROJECTION;
    }

    public void setGET_PROJECTION(GET_PROJECTION_Client value) {
        this.GET_PROJECTION = value;
    }

    public GET_PROJECT_INIT_DETAILS_Client getGET_PROJECT_INIT_DETAILS() {
        return GET_PROJECT_INIT_DETAILS;
    }

    public void setGET_PROJECT_INIT_DETAILS(GET_PROJECT_INIT_DETAILS_Client value) {
        this.GET_PROJECT_INIT_DETAILS = value;
    }

    public GET_PROJECT_MAP_SERVICES_Client getGET_PROJECT_MAP_SERVICES() {
        return GET_PROJECT_MAP_SERVICES;
    }

    public void setGET_PROJECT_MAP_SERVICES(GET_PROJECT_MAP_SERVICES_Client value) {
        this.GET_PROJECT_MAP_SERVICES = value;
    }

    public GET_QUERYRESULT_Client getGET_QUERYRESULT() {
        return GET_QUERYRESULT;
    }

    public void setGET_QUERYRESULT(GET_QUERYRESULT_Client value) {
        this.GET_QUERYRESULT = value;
    }

    public GET_QUERY_FULL_TEXT_Client getGET_QUERY_FULL_TEXT() {
        return GET_QUERY_FULL_TEXT;
    }

    public void setGET_QUERY_FULL_TEXT(GET_QUERY_FULL_TEXT_Client value) {
        this.GET_QUERY_FULL_TEXT = value;
    }

    public GET_QUERY_GEOMETRIES_Client getGET_QUERY_GEOMETRIES() {
        return GET_QUERY_GEOMETRIES;
    }

    public void setGET_QUERY_GEOMETRIES(GET_QUERY_GEOMETRIES_Client value) {
        this.GET_QUERY_GEOMETRIES = value;
    }

    public GET_RASTERINFO_Client getGET_RASTERINFO() {
        return GET_RASTERINFO;
    }

    public void setGET_RASTERINFO(GET_RASTERINFO_Client value) {
        this.GET_RASTERINFO = value;
    }

    public GET_REMOVE_AGSREST_Client getGET_REMOVE_AGSREST() {
        return GET_REMOVE_AGSREST;
    }

    public void setGET_REMOVE_AGSREST(GET_REMOVE_AGSREST_Client value) {
        this.GET_REMOVE_AGSREST = value;
    }

    public GET_REMOVE_AGSSOAP_Client getGET_REMOVE_AGSSOAP() {
        return GET_REMOVE_AGSSOAP;
    }

    public void setGET_REMOVE_AGSSOAP(GET_REMOVE_AGSSOAP_Client value) {
        this.GET_REMOVE_AGSSOAP = value;
    }

    public GET_REMOVE_LAYER_Client getGET_REMOVE_LAYER() {
        return GET_REMOVE_LAYER;
    }

    public void setGET_REMOVE_LAYER(GET_REMOVE_LAYER_Client value) {
        this.GET_REMOVE_LAYER = value;
    }

    public GET_REMOVE_WMS_Client getGET_REMOVE_WMS() {
        return GET_REMOVE_WMS;
    }

    public void setGET_REMOVE_WMS(GET_REMOVE_WMS_Client value) {
        this.GET_REMOVE_WMS = value;
    }

    public GET_REPMODEL_Client getGET_REPMODEL() {
        return GET_REPMODEL;
    }

    public void setGET_REPMODEL(GET_REPMODEL_Client value) {
        this.GET_REPMODEL = value;
    }

    public GET_RESOURCES_Client getGET_RESOURCES() {
        return GET_RESOURCES;
    }

    public void setGET_RESOURCES(GET_RESOURCES_Client value) {
        this.GET_RESOURCES = value;
    }

    public GET_REST_Client getGET_REST() {
        return GET_REST;
    }

    public void setGET_REST(GET_REST_Client value) {
        this.GET_REST = value;
    }

    public GET_REST_TOKEN_Client getGET_REST_TOKEN() {
        return GET_REST_TOKEN;
    }

    public void setGET_REST_TOKEN(GET_REST_TOKEN_Client value) {
        this.GET_REST_TOKEN = value;
    }

    public GET_RESULTS_Client getGET_RESULTS() {
        return GET_RESULTS;
    }

    public void setGET_RESULTS(GET_RESULTS_Client value) {
        this.GET_RESULTS = value;
    }

    public GET_RESULTSET_Client getGET_RESULTSET() {
        return GET_RESULTSET;
    }

    public void setGET_RESULTSET(GET_RESULTSET_Client value) {
        this.GET_RESULTSET = value;
    }

    public GET_ROUTE_Client getGET_ROUTE() {
        return GET_ROUTE;
    }

    public void setGET_ROUTE(GET_ROUTE_Client value) {
        this.GET_ROUTE = value;
    }

    public GET_ROUTE_PRINT_Client getGET_ROUTE_PRINT() {
        return GET_ROUTE_PRINT;
    }

    public void setGET_ROUTE_PRINT(GET_ROUTE_PRINT_Client value) {
        this.GET_ROUTE_PRINT = value;
    }

    public GET_ROUTE_STOP_Client getGET_ROUTE_STOP() {
        return GET_ROUTE_STOP;
    }

    public void setGET_ROUTE_STOP(GET_ROUTE_STOP_Client value) {
        this.GET_ROUTE_STOP = value;
    }

    public GET_SAVE_PROFILE_Client getGET_SAVE_PROFILE() {
        return GET_SAVE_PROFILE;
    }

    public void setGET_SAVE_PROFILE(GET_SAVE_PROFILE_Client value) {
        this.GET_SAVE_PROFILE = value;
    }

    public GET_SAVE_STATE_Client getGET_SAVE_STATE() {
        return GET_SAVE_STATE;
    }

    public void setGET_SAVE_STATE(GET_SAVE_STATE_Client value) {
        this.GET_SAVE_STATE = value;
    }

    public GET_SERVICE_COLLECTION_Client getGET_SERVICE_COLLECTION() {
        return GET_SERVICE_COLLECTION;
    }

    public void setGET_SERVICE_COLLECTION(GET_SERVICE_COLLECTION_Client value) {
        this.GET_SERVICE_COLLECTION = value;
    }

    public GET_SNAP_Client getGET_SNAP() {
        return GET_SNAP;
    }

    public void setGET_SNAP(GET_SNAP_Client value) {
        this.GET_SNAP = value;
    }

    public GET_SPATIALANALYSIS_Client getGET_SPATIALANALYSIS() {
        return GET_SPATIALANALYSIS;
    }

    public void setGET_SPATIALANALYSIS(GET_SPATIALANALYSIS_Client value) {
        this.GET_SPATIALANALYSIS = value;
    }

    public GET_STATISTICS_Client getGET_STATISTICS() {
        return GET_STATISTICS;
    }

    public void setGET_STATISTICS(GET_STATISTICS_Client value) {
        this.GET_STATISTICS = value;
    }

    public GET_SWITCH_DESTINATION_Client getGET_SWITCH_DESTINATION() {
        return GET_SWITCH_DESTINATION;
    }

    public void setGET_SWITCH_DESTINATION(GET_SWITCH_DESTINATION_Client value) {
        this.GET_SWITCH_DESTINATION = value;
    }

    public GET_SYSTEM_Client getGET_SYSTEM() {
        return GET_SYSTEM;
    }

    public void setGET_SYSTEM(GET_SYSTEM_Client value) {
        this.GET_SYSTEM = value;
    }

    public GET_TILE_Client getGET_TILE() {
        return GET_TILE;
    }

    public void setGET_TILE(GET_TILE_Client value) {
        this.GET_TILE = value;
    }

    public GET_TILEBYTES_Client getGET_TILEBYTES() {
        return GET_TILEBYTES;
    }

    public void setGET_TILEBYTES(GET_TILEBYTES_Client value) {
        this.GET_TILEBYTES = value;
    }

    /**
     * Returns the shared Request type, so the operation follows from this getter, not from the
     * object's class.
     */
    public Request getGET_TLS_ADMIN() {
        return GET_TLS_ADMIN;
    }

    public void setGET_TLS_ADMIN(Request value) {
        this.GET_TLS_ADMIN = value;
    }

    public Request getGET_TOC_FILTERED() {
        return GET_TOC_FILTERED;
    }

    public void setGET_TOC_FILTERED(Request value) {
        this.GET_TOC_FILTERED = value;
    }

    public GET_TOC_LAYER_EXTENT_Client getGET_TOC_LAYER_EXTENT() {
        return GET_TOC_LAYER_EXTENT;
    }

    public void setGET_TOC_LAYER_EXTENT(GET_TOC_LAYER_EXTENT_Client value) {
        this.GET_TOC_LAYER_EXTENT = value;
    }

    public Request getGET_TOC_STATE() {
        return GET_TOC_STATE;
    }

    public void setGET_TOC_STATE(Request value) {
        this.GET_TOC_STATE = value;
    }

    public GET_TOOL_STATE_Client getGET_TOOL_STATE() {
        return GET_TOOL_STATE;
    }

    public void setGET_TOOL_STATE(GET_TOOL_STATE_Client value) {
        this.GET_TOOL_STATE = value;
    }

    public GET_TRACKVIEW_Client getGET_TRACKVIEW() {
        return GET_TRACKVIEW;
    }

    public void setGET_TRACKVIEW(GET_TRACKVIEW_Client value) {
        this.GET_TRACKVIEW = value;
    }

    public GET_USERS_Client getGET_USERS() {
        return GET_USERS;
    }

    public void setGET_USERS(GET_USERS_Client value) {
        this.GET_USERS = value;
    }

    public GET_VALUES_Client getGET_VALUES() {
        return GET_VALUES;
    }

    public void setGET_VALUES(GET_VALUES_Client value) {
        this.GET_VALUES = value;
    }

    public GET_VERSIONS_Client getGET_VERSIONS() {
        return GET_VERSIONS;
    }

    public void setGET_VERSIONS(GET_VERSIONS_Client value) {
        this.GET_VERSIONS = value;
    }

    public GET_WFS_METADATA_Client getGET_WFS_METADATA() {
        return GET_WFS_METADATA;
    }

    public void setGET_WFS_METADATA(GET_WFS_METADATA_Client value) {
        this.GET_WFS_METADATA = value;
    }

    public GET_WMS_PROJECTIONS_Client getGET_WMS_PROJECTIONS() {
        return GET_WMS_PROJECTIONS;
    }

    public void setGET_WMS_PROJECTIONS(GET_WMS_PROJECTIONS_Client value) {
        this.GET_WMS_PROJECTIONS = value;
    }

    /**
     * Null when the id_req attribute is absent.
     */
    public String getId_Req() {
        return id_Req;
    }

    /**
     * Passing null drops the id_req attribute on marshal.
     */
    public void setId_Req(String value) {
        this.id_Req = value;
    }

    public NETTRACE_GET_FLAGS_AND_BARRIERS_Client getNETTRACE_GET_FLAGS_AND_BARRIERS() {
        return NETTRACE_GET_FLAGS_AND_BARRIERS;
    }

    public void setNETTRACE_GET_FLAGS_AND_BARRIERS(NETTRACE_GET_FLAGS_AND_BARRIERS_Client value) {
        this.NETTRACE_GET_FLAGS_AND_BARRIERS = value;
    }

    public NETTRACE_GET_FLAG_OR_BARRIER_Client getNETTRACE_GET_FLAG_OR_BARRIER() {
        return NETTRACE_GET_FLAG_OR_BARRIER;
    }

    public void setNETTRACE_GET_FLAG_OR_BARRIER(NETTRACE_GET_FLAG_OR_BARRIER_Client value) {
        this.NETTRACE_GET_FLAG_OR_BARRIER = value;
    }

    public NETTRACE_GET_SNAP_PROFILES_Client getNETTRACE_GET_SNAP_PROFILES() {
        return NETTRACE_GET_SNAP_PROFILES;
    }

    public void setNETTRACE_GET_SNAP_PROFILES(NETTRACE_GET_SNAP_PROFILES_Client value) {
        this.NETTRACE_GET_SNAP_PROFILES = value;
    }

    public NETTRACE_RUN_ANALYSIS_Client getNETTRACE_RUN_ANALYSIS() {
        return NETTRACE_RUN_ANALYSIS;
    }

    public void setNETTRACE_RUN_ANALYSIS(NETTRACE_RUN_ANALYSIS_Client value) {
        this.NETTRACE_RUN_ANALYSIS = value;
    }

    public NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client getNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS() {
        return NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS;
    }

    public void setNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS(NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client value) {
        this.NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS = value;
    }

    /**
     * Returns Request_Multipart, not the plain Request type used by other children.
     */
    public Request_Multipart getREQUEST_MULTIPART() {
        return REQUEST_MULTIPART;
    }

    public void setREQUEST_MULTIPART(Request_Multipart value) {
        this.REQUEST_MULTIPART = value;
    }

    public SAVEAS_AGOL_WEBMAP_Client getSAVEAS_AGOL_WEBMAP() {
        return SAVEAS_AGOL_WEBMAP;
    }

    public void setSAVEAS_AGOL_WEBMAP(SAVEAS_AGOL_WEBMAP_Client value) {
        this.SAVEAS_AGOL_WEBMAP = value;
    }

    public SET_CLEAREDIT_Client getSET_CLEAREDIT() {
        return SET_CLEAREDIT;
    }

    public void setSET_CLEAREDIT(SET_CLEAREDIT_Client value) {
        this.SET_CLEAREDIT = value;
    }

    public SET_CLEARSELECTION_Client getSET_CLEARSELECTION() {
        return SET_CLEARSELECTION;
    }

    public void setSET_CLEARSELECTION(SET_CLEARSELECTION_Client value) {
        this.SET_CLEARSELECTION = value;
    }

    public Request getSET_CLEAR_SELECTION_BUFFER() {
        return SET_CLEAR_SELECTION_BUFFER;
    }

    public void setSET_CLEAR_SELECTION_BUFFER(Request value) {
        this.SET_CLEAR_SELECTION_BUFFER = value;
    }

    public SET_DEBUG_Client getSET_DEBUG() {
        return SET_DEBUG;
    }

    public void setSET_DEBUG(SET_DEBUG_Client value) {
        this.SET_DEBUG = value;
    }

    public SET_GUIMODULE_CLOSE_Client getSET_GUIMODULE_CLOSE() {
        return SET_GUIMODULE_CLOSE;
    }

    public void setSET_GUIMODULE_CLOSE(SET_GUIMODULE_CLOSE_Client value) {
        this.SET_GUIMODULE_CLOSE = value;
    }

    public SET_INITLOCATION_Client getSET_INITLOCATION() {
        return SET_INITLOCATION;
    }

    public void setSET_INITLOCATION(SET_INITLOCATION_Client value) {
        this.SET_INITLOCATION = value;
    }

    public Request getSET_KML_TOC() {
        return SET_KML_TOC;
    }

    public void setSET_KML_TOC(Request value) {
        this.SET_KML_TOC = value;
    }

    public SET_PROJECTION_GEODATA_Client getSET_PROJECTION_GEODATA() {
        return SET_PROJECTION_GEODATA;
    }

    public void setSET_PROJECTION_GEODATA(SET_PROJECTION_GEODATA_Client value) {
        this.SET_PROJECTION_GEODATA = value;
    }

    public SET_RASTERCHOICE_Client getSET_RASTERCHOICE() {
        return SET_RASTERCHOICE;
    }

    public void setSET_RASTERCHOICE(SET_RASTERCHOICE_Client value) {
        this.SET_RASTERCHOICE = value;
    }

    public SET_THEMATIC_STYLE_Client getSET_THEMATIC_STYLE() {
        return SET_THEMATIC_STYLE;
    }

    public void setSET_THEMATIC_STYLE(SET_THEMATIC_STYLE_Client value) {
        this.SET_THEMATIC_STYLE = value;
    }

    public SET_TOC_STATECHANGE_Client getSET_TOC_STATECHANGE() {
        return SET_TOC_STATECHANGE;
    }

    public void setSET_TOC_STATECHANGE(SET_TOC_STATECHANGE_Client value) {
        this.SET_TOC_STATECHANGE = value;
    }

    public Request getSET_TOF_RANGECHANGE() {
        return SET_TOF_RANGECHANGE;
    }

    public void setSET_TOF_RANGECHANGE(Request value) {
        this.SET_TOF_RANGECHANGE = value;
    }

    public SET_TOF_STATECHANGE_Client getSET_TOF_STATECHANGE() {
        return SET_TOF_STATECHANGE;
    }

    public void setSET_TOF_STATECHANGE(SET_TOF_STATECHANGE_Client value) {
        this.SET_TOF_STATECHANGE = value;
    }

    public SET_TOF_TIMECHANGE_Client getSET_TOF_TIMECHANGE() {
        return SET_TOF_TIMECHANGE;
    }

    public void setSET_TOF_TIMECHANGE(SET_TOF_TIMECHANGE_Client value) {
        this.SET_TOF_TIMECHANGE = value;
    }

    public SET_USER_QUERY_Client getSET_USER_QUERY() {
        return SET_USER_QUERY;
    }

    public void setSET_USER_QUERY(SET_USER_QUERY_Client value) {
        this.SET_USER_QUERY = value;
    }

    public SPATIALANALYSIS_GET_FIELDS_Client getSPATIALANALYSIS_GET_FIELDS() {
        return SPATIALANALYSIS_GET_FIELDS;
    }

    public void setSPATIALANALYSIS_GET_FIELDS(SPATIALANALYSIS_GET_FIELDS_Client value) {
        this.SPATIALANALYSIS_GET_FIELDS = value;
    }

    /**
     * Unboxing a null result into int throws NullPointerException, so test for null first.
     */
    public Integer getTimeout() {
        return timeout;
    }

    /**
     * Accepts any Integer, including zero and negatives. Null drops the timeout attribute on
     * marshal.
     */
    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    public UPLOAD_EDIT_Client getUPLOAD_EDIT() {
        return UPLOAD_EDIT;
    }

    public void setUPLOAD_EDIT(UPLOAD_EDIT_Client value) {
        this.UPLOAD_EDIT = value;
    }

    public UPLOAD_GEODATA_Client getUPLOAD_GEODATA() {
        return UPLOAD_GEODATA;
    }

    public void setUPLOAD_GEODATA(UPLOAD_GEODATA_Client value) {
        this.UPLOAD_GEODATA = value;
    }

    public UPLOAD_GEOPROCESSING_Client getUPLOAD_GEOPROCESSING() {
        return UPLOAD_GEOPROCESSING;
    }

    public void setUPLOAD_GEOPROCESSING(UPLOAD_GEOPROCESSING_Client value) {
        this.UPLOAD_GEOPROCESSING = value;
    }

    public UPLOAD_GEOTAGGEDIMAGES_Client getUPLOAD_GEOTAGGEDIMAGES() {
        return UPLOAD_GEOTAGGEDIMAGES;
    }

    public void setUPLOAD_GEOTAGGEDIMAGES(UPLOAD_GEOTAGGEDIMAGES_Client value) {
        this.UPLOAD_GEOTAGGEDIMAGES = value;
    }

    public UPLOAD_LICENSE_Client getUPLOAD_LICENSE() {
        return UPLOAD_LICENSE;
    }

    public void setUPLOAD_LICENSE(UPLOAD_LICENSE_Client value) {
        this.UPLOAD_LICENSE = value;
    }

}
