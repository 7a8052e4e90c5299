package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for the client-server beans. The JAXB context uses these factory methods to
 * instantiate the beans while unmarshalling, so every bean type of this package has a create
 * method here.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {}

    public ADD_SERVICE_Client createADD_SERVICE_Client() {
        return new ADD_SERVICE_Client();
    }

    public ADD_WMS_IDENTIFY_Client createADD_WMS_IDENTIFY_Client() {
        return new ADD_WMS_IDENTIFY_Client();
    }

    public AGOL_WEBMAP_Client createAGOL_WEBMAP_Client() {
        return new AGOL_WEBMAP_Client();
    }

    public AGS_HOST_Client createAGS_HOST_Client() {
        return new AGS_HOST_Client();
    }

    public AGS_LICENSE_Client createAGS_LICENSE_Client() {
        return new AGS_LICENSE_Client();
    }

    public AGS_TOKEN_TYPE_Client createAGS_TOKEN_TYPE_Client() {
        return new AGS_TOKEN_TYPE_Client();
    }

    public APPLY_EDITS_FEATURES_Client createAPPLY_EDITS_FEATURES_Client() {
        return new APPLY_EDITS_FEATURES_Client();
    }

    public ASSIGNMENT_LAYER_Client createASSIGNMENT_LAYER_Client() {
        return new ASSIGNMENT_LAYER_Client();
    }

    public ASSIGN_FEATURE_Client createASSIGN_FEATURE_Client() {
        return new ASSIGN_FEATURE_Client();
    }

    public ATTACHMENT_Client createATTACHMENT_Client() {
        return new ATTACHMENT_Client();
    }

    public ATTACHMENT_INFO_Client createATTACHMENT_INFO_Client() {
        return new ATTACHMENT_INFO_Client();
    }

    public ATTR_Client createATTR_Client() {
        return new ATTR_Client();
    }

    public AUTHENTICATION_Client createAUTHENTICATION_Client() {
        return new AUTHENTICATION_Client();
    }

    public AUTHENTICATION_REQUIRED_Client createAUTHENTICATION_REQUIRED_Client() {
        return new AUTHENTICATION_REQUIRED_Client();
    }

    public AUTOHIT_EXTAPP_Client createAUTOHIT_EXTAPP_Client() {
        return new AUTOHIT_EXTAPP_Client();
    }

    public Angle_Unit createAngle_Unit() {
        return new Angle_Unit();
    }

    public Area_Unit createArea_Unit() {
        return new Area_Unit();
    }

    public Attachment_File_Info createAttachment_File_Info() {
        return new Attachment_File_Info();
    }

    public BASEMAP_MODELS_Client createBASEMAP_MODELS_Client() {
        return new BASEMAP_MODELS_Client();
    }

    public BASEMAP_MODEL_CAT_Client createBASEMAP_MODEL_CAT_Client() {
        return new BASEMAP_MODEL_CAT_Client();
    }

    public BASEMAP_MODEL_DEF_Client createBASEMAP_MODEL_DEF_Client() {
        return new BASEMAP_MODEL_DEF_Client();
    }

    public BASEMAP_MODEL_INFO_Client createBASEMAP_MODEL_INFO_Client() {
        return new BASEMAP_MODEL_INFO_Client();
    }

    public BOOKMARKS_Client createBOOKMARKS_Client() {
        return new BOOKMARKS_Client();
    }

    public BOOKMARK_Client createBOOKMARK_Client() {
        return new BOOKMARK_Client();
    }

    public BUFFER_RESULTS_Client createBUFFER_RESULTS_Client() {
        return new BUFFER_RESULTS_Client();
    }

    public Basemap_Model_Mapservice createBasemap_Model_Mapservice() {
        return new Basemap_Model_Mapservice();
    }

    public Bind_Event createBind_Event() {
        return new Bind_Event();
    }

    public CATALOG_SEARCH_Client createCATALOG_SEARCH_Client() {
        return new CATALOG_SEARCH_Client();
    }

    public CENTERPOINT_SCALE_Client createCENTERPOINT_SCALE_Client() {
        return new CENTERPOINT_SCALE_Client();
    }

    public CENTERPOINT_SCALE_MULTI_Client createCENTERPOINT_SCALE_MULTI_Client() {
        return new CENTERPOINT_SCALE_MULTI_Client();
    }

    public CENTROID_PROJECTION_Client createCENTROID_PROJECTION_Client() {
        return new CENTROID_PROJECTION_Client();
    }

    public CHANGE_PASSWORD_Client createCHANGE_PASSWORD_Client() {
        return new CHANGE_PASSWORD_Client();
    }

    public CLEAREDIT_Client createCLEAREDIT_Client() {
        return new CLEAREDIT_Client();
    }

    public CLEARSELECTION_Client createCLEARSELECTION_Client() {
        return new CLEARSELECTION_Client();
    }

    public CLIENTQUIT_Client createCLIENTQUIT_Client() {
        return new CLIENTQUIT_Client();
    }

    public CLIENT_INFO_Client createCLIENT_INFO_Client() {
        return new CLIENT_INFO_Client();
    }

    public CLUSTER_DATA_Client createCLUSTER_DATA_Client() {
        return new CLUSTER_DATA_Client();
    }

    public CLUSTER_STATE_Client createCLUSTER_STATE_Client() {
        return new CLUSTER_STATE_Client();
    }

    public COLUMNS_Client createCOLUMNS_Client() {
        return new COLUMNS_Client();
    }

    public COLUMN_Client createCOLUMN_Client() {
        return new COLUMN_Client();
    }

    public COMPLETE_EDIT_Client createCOMPLETE_EDIT_Client() {
        return new COMPLETE_EDIT_Client();
    }

    public COMPLETE_GEODATA_Client createCOMPLETE_GEODATA_Client() {
        return new COMPLETE_GEODATA_Client();
    }

    public COMPLETE_GEOPROCESSING_UPLOAD_Client createCOMPLETE_GEOPROCESSING_UPLOAD_Client() {
        return new COMPLETE_GEOPROCESSING_UPLOAD_Client();
    }

    public COORD_EXTAPPS_Client createCOORD_EXTAPPS_Client() {
        return new COORD_EXTAPPS_Client();
    }

    public COORD_EXTAPP_Client createCOORD_EXTAPP_Client() {
        return new COORD_EXTAPP_Client();
    }

    public COPYFROMM_FEATURE_Client createCOPYFROMM_FEATURE_Client() {
        return new COPYFROMM_FEATURE_Client();
    }

    public COPYFROMTEMPLATE_FEATURE_Client createCOPYFROMTEMPLATE_FEATURE_Client() {
        return new COPYFROMTEMPLATE_FEATURE_Client();
    }

    public COPYFROM_FEATURE_Client createCOPYFROM_FEATURE_Client() {
        return new COPYFROM_FEATURE_Client();
    }

    public COPY_FEATURE_Client createCOPY_FEATURE_Client() {
        return new COPY_FEATURE_Client();
    }

    public CREATE_FEATURES_Client createCREATE_FEATURES_Client() {
        return new CREATE_FEATURES_Client();
    }

    public CREATE_FEATURE_Client createCREATE_FEATURE_Client() {
        return new CREATE_FEATURE_Client();
    }

    public CRS_INFO_Client createCRS_INFO_Client() {
        return new CRS_INFO_Client();
    }

    public CT_FEATURE_Client createCT_FEATURE_Client() {
        return new CT_FEATURE_Client();
    }

    public CT_LAYER_Client createCT_LAYER_Client() {
        return new CT_LAYER_Client();
    }

    public CUSTOMTOOL_IDENTIFY_Client createCUSTOMTOOL_IDENTIFY_Client() {
        return new CUSTOMTOOL_IDENTIFY_Client();
    }

    public CUSTOMTOOL_RESULTS_Client createCUSTOMTOOL_RESULTS_Client() {
        return new CUSTOMTOOL_RESULTS_Client();
    }

    public CUSTOM_CALL_Client createCUSTOM_CALL_Client() {
        return new CUSTOM_CALL_Client();
    }

    public CUSTOM_Client createCUSTOM_Client() {
        return new CUSTOM_Client();
    }

    public CUT_MP_FEATURE_Client createCUT_MP_FEATURE_Client() {
        return new CUT_MP_FEATURE_Client();
    }

    public Cache_Info createCache_Info() {
        return new Cache_Info();
    }

    public Cluster_Layer createCluster_Layer() {
        return new Cluster_Layer();
    }

    public Cluster_Points createCluster_Points() {
        return new Cluster_Points();
    }

    public Coordinate createCoordinate() {
        return new Coordinate();
    }

    public Coordinate_Trackview createCoordinate_Trackview() {
        return new Coordinate_Trackview();
    }

    public DEFAULTS_COMMON_Client createDEFAULTS_COMMON_Client() {
        return new DEFAULTS_COMMON_Client();
    }

    public DEFAULTS_WEBGIS_Client createDEFAULTS_WEBGIS_Client() {
        return new DEFAULTS_WEBGIS_Client();
    }

    public DELETE_FEATURE_Client createDELETE_FEATURE_Client() {
        return new DELETE_FEATURE_Client();
    }

    public DISPLAY_Client createDISPLAY_Client() {
        return new DISPLAY_Client();
    }

    public DYNAMIC_FIELDS_Client createDYNAMIC_FIELDS_Client() {
        return new DYNAMIC_FIELDS_Client();
    }

    public DYNAMIC_SELECTION createDYNAMIC_SELECTION() {
        return new DYNAMIC_SELECTION();
    }

    public DYNFIELDS_Client createDYNFIELDS_Client() {
        return new DYNFIELDS_Client();
    }

    public DYNFIELD_Client createDYNFIELD_Client() {
        return new DYNFIELD_Client();
    }

    public Data_Client createData_Client() {
        return new Data_Client();
    }

    public EDIT_APPLY_EDITS_FEATURES_Client createEDIT_APPLY_EDITS_FEATURES_Client() {
        return new EDIT_APPLY_EDITS_FEATURES_Client();
    }

    public EDIT_ASSIGN_FEATURE_Client createEDIT_ASSIGN_FEATURE_Client() {
        return new EDIT_ASSIGN_FEATURE_Client();
    }

    public EDIT_CANCEL_Client createEDIT_CANCEL_Client() {
        return new EDIT_CANCEL_Client();
    }

    public EDIT_COPYFROMM_FEATURE_Client createEDIT_COPYFROMM_FEATURE_Client() {
        return new EDIT_COPYFROMM_FEATURE_Client();
    }

    public EDIT_COPYFROMTEMPLATE_FEATURE_Client createEDIT_COPYFROMTEMPLATE_FEATURE_Client() {
        return new EDIT_COPYFROMTEMPLATE_FEATURE_Client();
    }

    public EDIT_COPYFROM_FEATURE_Client createEDIT_COPYFROM_FEATURE_Client() {
        return new EDIT_COPYFROM_FEATURE_Client();
    }

    public EDIT_COPY_FEATURE_Client createEDIT_COPY_FEATURE_Client() {
        return new EDIT_COPY_FEATURE_Client();
    }

    public EDIT_CREATE_FEATURES_Client createEDIT_CREATE_FEATURES_Client() {
        return new EDIT_CREATE_FEATURES_Client();
    }

    public EDIT_CREATE_FEATURE_Client createEDIT_CREATE_FEATURE_Client() {
        return new EDIT_CREATE_FEATURE_Client();
    }

    public EDIT_CUT_MP_FEATURE_Client createEDIT_CUT_MP_FEATURE_Client() {
        return new EDIT_CUT_MP_FEATURE_Client();
    }

    public EDIT_DELETE_FEATURE_Client createEDIT_DELETE_FEATURE_Client() {
        return new EDIT_DELETE_FEATURE_Client();
    }

    public EDIT_EDIT_FEATURE_Client createEDIT_EDIT_FEATURE_Client() {
        return new EDIT_EDIT_FEATURE_Client();
    }

    public EDIT_EXPLODE_MP_FEATURE_Client createEDIT_EXPLODE_MP_FEATURE_Client() {
        return new EDIT_EXPLODE_MP_FEATURE_Client();
    }

    public EDIT_EXTVALUES_Client createEDIT_EXTVALUES_Client() {
        return new EDIT_EXTVALUES_Client();
    }

    public EDIT_FEATURES_Client createEDIT_FEATURES_Client() {
        return new EDIT_FEATURES_Client();
    }

    public EDIT_FEATURE_Client createEDIT_FEATURE_Client() {
        return new EDIT_FEATURE_Client();
    }

    public EDIT_GET_COPYFROMFEATURE_Client createEDIT_GET_COPYFROMFEATURE_Client() {
        return new EDIT_GET_COPYFROMFEATURE_Client();
    }

    public EDIT_GET_COPYFROMLAYERS_Client createEDIT_GET_COPYFROMLAYERS_Client() {
        return new EDIT_GET_COPYFROMLAYERS_Client();
    }

    public EDIT_GET_FEATURES_Client createEDIT_GET_FEATURES_Client() {
        return new EDIT_GET_FEATURES_Client();
    }

    public EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client createEDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client() {
        return new EDIT_GET_FEATURES_FROM_LAYER_WITH_M_VALUES_Client();
    }

    public EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client createEDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client() {
        return new EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client();
    }

    public EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client createEDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client() {
        return new EDIT_GET_FEATURE_FROM_LAYER_WITH_M_VALUES_Client();
    }

    public EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client createEDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client() {
        return new EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client();
    }

    public EDIT_GET_FEATURE_WITH_M_VALUES_Client createEDIT_GET_FEATURE_WITH_M_VALUES_Client() {
        return new EDIT_GET_FEATURE_WITH_M_VALUES_Client();
    }

    public EDIT_GET_FIELDS_Client createEDIT_GET_FIELDS_Client() {
        return new EDIT_GET_FIELDS_Client();
    }

    public EDIT_GET_UPLOADED_GEOMETRY_Client createEDIT_GET_UPLOADED_GEOMETRY_Client() {
        return new EDIT_GET_UPLOADED_GEOMETRY_Client();
    }

    public EDIT_GET_VALUES_Client createEDIT_GET_VALUES_Client() {
        return new EDIT_GET_VALUES_Client();
    }

    public EDIT_MERGE_FEATURE_Client createEDIT_MERGE_FEATURE_Client() {
        return new EDIT_MERGE_FEATURE_Client();
    }

    public EDIT_MERGE_MP_FEATURE_Client createEDIT_MERGE_MP_FEATURE_Client() {
        return new EDIT_MERGE_MP_FEATURE_Client();
    }

    public EDIT_MERGE_MP_PREVIEW_Client createEDIT_MERGE_MP_PREVIEW_Client() {
        return new EDIT_MERGE_MP_PREVIEW_Client();
    }

    public EDIT_MERGE_PREVIEW_Client createEDIT_MERGE_PREVIEW_Client() {
        return new EDIT_MERGE_PREVIEW_Client();
    }

    public EDIT_SPLIT_FEATURE_Client createEDIT_SPLIT_FEATURE_Client() {
        return new EDIT_SPLIT_FEATURE_Client();
    }

    public EDIT_VALUES_Client createEDIT_VALUES_Client() {
        return new EDIT_VALUES_Client();
    }

    public EPAPER_Client createEPAPER_Client() {
        return new EPAPER_Client();
    }

    public EPAPER_REPORTS_Client createEPAPER_REPORTS_Client() {
        return new EPAPER_REPORTS_Client();
    }

    public EXPLODE_MP_FEATURE_Client createEXPLODE_MP_FEATURE_Client() {
        return new EXPLODE_MP_FEATURE_Client();
    }

    public EXPORT_Client createEXPORT_Client() {
        return new EXPORT_Client();
    }

    public EXTAPPS_Client createEXTAPPS_Client() {
        return new EXTAPPS_Client();
    }

    public EXTAPP_URL_Client createEXTAPP_URL_Client() {
        return new EXTAPP_URL_Client();
    }

    public EXTCALL_Client createEXTCALL_Client() {
        return new EXTCALL_Client();
    }

    public EXTERNALAPP_Client createEXTERNALAPP_Client() {
        return new EXTERNALAPP_Client();
    }

    public EXTERNAL_MODULES_Client createEXTERNAL_MODULES_Client() {
        return new EXTERNAL_MODULES_Client();
    }

    public EXTERNAL_MODULE_DEF_Client createEXTERNAL_MODULE_DEF_Client() {
        return new EXTERNAL_MODULE_DEF_Client();
    }

    public EXTRACT_Client createEXTRACT_Client() {
        return new EXTRACT_Client();
    }

    public EXTRACT_REPORTS_Client createEXTRACT_REPORTS_Client() {
        return new EXTRACT_REPORTS_Client();
    }

    public EXT_MARKERPOSITION createEXT_MARKERPOSITION() {
        return new EXT_MARKERPOSITION();
    }

    public EXT_PRINTFIELDS_Client createEXT_PRINTFIELDS_Client() {
        return new EXT_PRINTFIELDS_Client();
    }

    public EXT_PRINTFIELD_Client createEXT_PRINTFIELD_Client() {
        return new EXT_PRINTFIELD_Client();
    }

    public Edit_Merge_Feature_Base createEdit_Merge_Feature_Base() {
        return new Edit_Merge_Feature_Base();
    }

    public Edit_Merge_Preview_Base createEdit_Merge_Preview_Base() {
        return new Edit_Merge_Preview_Base();
    }

    public Edit_Request createEdit_Request() {
        return new Edit_Request();
    }

    public Edit_Request_Feature createEdit_Request_Feature() {
        return new Edit_Request_Feature();
    }

    public Edit_Response createEdit_Response() {
        return new Edit_Response();
    }

    public Editlayer_Info createEditlayer_Info() {
        return new Editlayer_Info();
    }

    public Export_Document createExport_Document() {
        return new Export_Document();
    }

    public ExtEdit createExtEdit() {
        return new ExtEdit();
    }

    public ExtEditAction createExtEditAction() {
        return new ExtEditAction();
    }

    public ExtEditForRest createExtEditForRest() {
        return new ExtEditForRest();
    }

    public Extcallid_Info createExtcallid_Info() {
        return new Extcallid_Info();
    }

    public Extent createExtent() {
        return new Extent();
    }

    public FEATURE_GEOMETRY createFEATURE_GEOMETRY() {
        return new FEATURE_GEOMETRY();
    }

    public FEATURE_LOCATIONS_Client createFEATURE_LOCATIONS_Client() {
        return new FEATURE_LOCATIONS_Client();
    }

    public FEATURE_LOCATION_Client createFEATURE_LOCATION_Client() {
        return new FEATURE_LOCATION_Client();
    }

    public FEATURE_RETURNKEY_Client createFEATURE_RETURNKEY_Client() {
        return new FEATURE_RETURNKEY_Client();
    }

    public FTS_ADMIN_Client createFTS_ADMIN_Client() {
        return new FTS_ADMIN_Client();
    }

    public FTS_SUBINDEX_Client createFTS_SUBINDEX_Client() {
        return new FTS_SUBINDEX_Client();
    }

    public FULL_EXTENT_Client createFULL_EXTENT_Client() {
        return new FULL_EXTENT_Client();
    }

    public Field_Meta_Data createField_Meta_Data() {
        return new Field_Meta_Data();
    }

    public Field_Value createField_Value() {
        return new Field_Value();
    }

    public Filter_Extcall createFilter_Extcall() {
        return new Filter_Extcall();
    }

    public Filter_Layer createFilter_Layer() {
        return new Filter_Layer();
    }

    public GEOMETRY createGEOMETRY() {
        return new GEOMETRY();
    }

    public GEOMETRY_FOR_PROJECTION createGEOMETRY_FOR_PROJECTION() {
        return new GEOMETRY_FOR_PROJECTION();
    }

    public GEOMETRY_LATLON createGEOMETRY_LATLON() {
        return new GEOMETRY_LATLON();
    }

    public GEONIS_FLAG_Client createGEONIS_FLAG_Client() {
        return new GEONIS_FLAG_Client();
    }

    public GEONIS_NETTRACE_GET_FLAG_Client createGEONIS_NETTRACE_GET_FLAG_Client() {
        return new GEONIS_NETTRACE_GET_FLAG_Client();
    }

    public GEONIS_NETTRACE_RUN_ANALYSIS_Client createGEONIS_NETTRACE_RUN_ANALYSIS_Client() {
        return new GEONIS_NETTRACE_RUN_ANALYSIS_Client();
    }

    public GEOPROCESSING_Client createGEOPROCESSING_Client() {
        return new GEOPROCESSING_Client();
    }

    public GET_ADD_AGSREST_Client createGET_ADD_AGSREST_Client() {
        return new GET_ADD_AGSREST_Client();
    }

    public GET_ADD_AGSSOAP_Client createGET_ADD_AGSSOAP_Client() {
        return new GET_ADD_AGSSOAP_Client();
    }

    public GET_ADD_WMS_Client createGET_ADD_WMS_Client() {
        return new GET_ADD_WMS_Client();
    }

    public GET_ADD_WMS_IDENTIFY_Client createGET_ADD_WMS_IDENTIFY_Client() {
        return new GET_ADD_WMS_IDENTIFY_Client();
    }

    public GET_ATTACHMENT_Client createGET_ATTACHMENT_Client() {
        return new GET_ATTACHMENT_Client();
    }

    public GET_ATTACHMENT_INFO_Client createGET_ATTACHMENT_INFO_Client() {
        return new GET_ATTACHMENT_INFO_Client();
    }

    public GET_BASEMAP_MODEL_Client createGET_BASEMAP_MODEL_Client() {
        return new GET_BASEMAP_MODEL_Client();
    }

    public GET_BUFFER_RESULTS_Client createGET_BUFFER_RESULTS_Client() {
        return new GET_BUFFER_RESULTS_Client();
    }

    public GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client createGET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client() {
        return new GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client();
    }

    public GET_CATALOG_SEARCH_Client createGET_CATALOG_SEARCH_Client() {
        return new GET_CATALOG_SEARCH_Client();
    }

    public GET_CLIENT_INFO_Client createGET_CLIENT_INFO_Client() {
        return new GET_CLIENT_INFO_Client();
    }

    public GET_CLUSTER_DATA_Client createGET_CLUSTER_DATA_Client() {
        return new GET_CLUSTER_DATA_Client();
    }

    public GET_COPYFROMLAYERS_Client createGET_COPYFROMLAYERS_Client() {
        return new GET_COPYFROMLAYERS_Client();
    }

    public GET_CREATE_RESULT_Client createGET_CREATE_RESULT_Client() {
        return new GET_CREATE_RESULT_Client();
    }

    public GET_CUSTOMTOOL_IDENTIFY_Client createGET_CUSTOMTOOL_IDENTIFY_Client() {
        return new GET_CUSTOMTOOL_IDENTIFY_Client();
    }

    public GET_CUSTOMTOOL_RESULTS_Client createGET_CUSTOMTOOL_RESULTS_Client() {
        return new GET_CUSTOMTOOL_RESULTS_Client();
    }

    public GET_CUSTOM_CALL_Client createGET_CUSTOM_CALL_Client() {
        return new GET_CUSTOM_CALL_Client();
    }

    public GET_DISPLAY_RESULTS_Client createGET_DISPLAY_RESULTS_Client() {
        return new GET_DISPLAY_RESULTS_Client();
    }

    public GET_EDIT_EXTVALUES_Client createGET_EDIT_EXTVALUES_Client() {
        return new GET_EDIT_EXTVALUES_Client();
    }

    public GET_EPAPER_Client createGET_EPAPER_Client() {
        return new GET_EPAPER_Client();
    }

    public GET_ESRI_PRINT_Client createGET_ESRI_PRINT_Client() {
        return new GET_ESRI_PRINT_Client();
    }

    public GET_EXPORT_Client createGET_EXPORT_Client() {
        return new GET_EXPORT_Client();
    }

    public GET_EXTAPP_URL_Client createGET_EXTAPP_URL_Client() {
        return new GET_EXTAPP_URL_Client();
    }

    public GET_EXTCALL_RESULTS_Client createGET_EXTCALL_RESULTS_Client() {
        return new GET_EXTCALL_RESULTS_Client();
    }

    public GET_EXTRACT_Client createGET_EXTRACT_Client() {
        return new GET_EXTRACT_Client();
    }

    public GET_FIELDS_Client createGET_FIELDS_Client() {
        return new GET_FIELDS_Client();
    }

    public GET_FTS_ADMIN_Client createGET_FTS_ADMIN_Client() {
        return new GET_FTS_ADMIN_Client();
    }

    public GET_GEOPROCESSING_Client createGET_GEOPROCESSING_Client() {
        return new GET_GEOPROCESSING_Client();
    }

    public GET_GUICOMPONENT_Client createGET_GUICOMPONENT_Client() {
        return new GET_GUICOMPONENT_Client();
    }

    public GET_IMAGE_Client createGET_IMAGE_Client() {
        return new GET_IMAGE_Client();
    }

    public GET_INIT_Client createGET_INIT_Client() {
        return new GET_INIT_Client();
    }

    public GET_JDBC_Client createGET_JDBC_Client() {
        return new GET_JDBC_Client();
    }

    public GET_JDBC_METADATA_Client createGET_JDBC_METADATA_Client() {
        return new GET_JDBC_METADATA_Client();
    }

    public GET_K5_LABEL_FEATURES_Client createGET_K5_LABEL_FEATURES_Client() {
        return new GET_K5_LABEL_FEATURES_Client();
    }

    public GET_LEGEND_Client createGET_LEGEND_Client() {
        return new GET_LEGEND_Client();
    }

    public GET_LOGOUT_Client createGET_LOGOUT_Client() {
        return new GET_LOGOUT_Client();
    }

    public GET_LOGS_Client createGET_LOGS_Client() {
        return new GET_LOGS_Client();
    }

    public GET_MAGNIFY_IMAGE_Client createGET_MAGNIFY_IMAGE_Client() {
        return new GET_MAGNIFY_IMAGE_Client();
    }

    public GET_MANAGE_BOOKMARK_Client createGET_MANAGE_BOOKMARK_Client() {
        return new GET_MANAGE_BOOKMARK_Client();
    }

    public GET_MAPLAYERS_Client createGET_MAPLAYERS_Client() {
        return new GET_MAPLAYERS_Client();
    }

    public GET_MAPTIP_Client createGET_MAPTIP_Client() {
        return new GET_MAPTIP_Client();
    }

    public GET_MAPTIP_RELATE_Client createGET_MAPTIP_RELATE_Client() {
        return new GET_MAPTIP_RELATE_Client();
    }

    public GET_MAP_EXPORT_Client createGET_MAP_EXPORT_Client() {
        return new GET_MAP_EXPORT_Client();
    }

    public GET_MAP_SERVICES_Client createGET_MAP_SERVICES_Client() {
        return new GET_MAP_SERVICES_Client();
    }

    public GET_MEASURE_3D_Client createGET_MEASURE_3D_Client() {
        return new GET_MEASURE_3D_Client();
    }

    public GET_METAINFO_BY_ID_Client createGET_METAINFO_BY_ID_Client() {
        return new GET_METAINFO_BY_ID_Client();
    }

    public GET_MULTILANG_LEGEND_Client createGET_MULTILANG_LEGEND_Client() {
        return new GET_MULTILANG_LEGEND_Client();
    }

    public GET_NEIGHBOUR_RESULTS_Client createGET_NEIGHBOUR_RESULTS_Client() {
        return new GET_NEIGHBOUR_RESULTS_Client();
    }

    public GET_NEIGHBOUR_RESULTS_GEO_Client createGET_NEIGHBOUR_RESULTS_GEO_Client() {
        return new GET_NEIGHBOUR_RESULTS_GEO_Client();
    }

    public GET_OVERLAY_IMAGE_Client createGET_OVERLAY_IMAGE_Client() {
        return new GET_OVERLAY_IMAGE_Client();
    }

    public GET_OVERVIEW_IMAGE_Client createGET_OVERVIEW_IMAGE_Client() {
        return new GET_OVERVIEW_IMAGE_Client();
    }

    public GET_PRINT_Client createGET_PRINT_Client() {
        return new GET_PRINT_Client();
    }

    public GET_PRINT_INDEXENVELOPES_Client createGET_PRINT_INDEXENVELOPES_Client() {
        return new GET_PRINT_INDEXENVELOPES_Client();
    }

    public GET_PRINT_PROJECTIONGEOM_Client createGET_PRINT_PROJECTIONGEOM_Client() {
        return new GET_PRINT_PROJECTIONGEOM_Client();
    }

    public GET_PROJECTION_Client createGET_PROJECTION_Client() {
        return new GET_PROJECTION_Client();
    }

    public GET_PROJECT_INIT_DETAILS_Client createGET_PROJECT_INIT_DETAILS_Client() {
        return new GET_PROJECT_INIT_DETAILS_Client();
    }

    public GET_PROJECT_MAP_SERVICES_Client createGET_PROJECT_MAP_SERVICES_Client() {
        return new GET_PROJECT_MAP_SERVICES_Client();
    }

    public GET_QUERYRESULT_Client createGET_QUERYRESULT_Client() {
        return new GET_QUERYRESULT_Client();
    }

    public GET_QUERY_FULL_TEXT_Client createGET_QUERY_FULL_TEXT_Client() {
        return new GET_QUERY_FULL_TEXT_Client();
    }

    public GET_QUERY_GEOMETRIES_Client createGET_QUERY_GEOMETRIES_Client() {
        return new GET_QUERY_GEOMETRIES_Client();
    }

    public GET_RASTERINFO_Client createGET_RASTERINFO_Client() {
        return new GET_RASTERINFO_Client();
    }

    public GET_REMOVE_AGSREST_Client createGET_REMOVE_AGSREST_Client() {
        return new GET_REMOVE_AGSREST_Client();
    }

    public GET_REMOVE_AGSSOAP_Client createGET_REMOVE_AGSSOAP_Client() {
        return new GET_REMOVE_AGSSOAP_Client();
    }

    public GET_REMOVE_LAYER_Client createGET_REMOVE_LAYER_Client() {
        return new GET_REMOVE_LAYER_Client();
    }

    public GET_REMOVE_WMS_Client createGET_REMOVE_WMS_Client() {
        return new GET_REMOVE_WMS_Client();
    }

    public GET_REPMODEL_Client createGET_REPMODEL_Client() {
        return new GET_REPMODEL_Client();
    }

    public GET_RESOURCES_Client createGET_RESOURCES_Client() {
        return new GET_RESOURCES_Client();
    }

    public GET_REST_Client createGET_REST_Client() {
        return new GET_REST_Client();
    }

    public GET_REST_TOKEN_Client createGET_REST_TOKEN_Client() {
        return new GET_REST_TOKEN_Client();
    }

    public GET_RESULTSET_Client createGET_RESULTSET_Client() {
        return new GET_RESULTSET_Client();
    }

    public GET_RESULTS_Client createGET_RESULTS_Client() {
        return new GET_RESULTS_Client();
    }

    public GET_ROUTE_Client createGET_ROUTE_Client() {
        return new GET_ROUTE_Client();
    }

    public GET_ROUTE_PRINT_Client createGET_ROUTE_PRINT_Client() {
        return new GET_ROUTE_PRINT_Client();
    }

    public GET_ROUTE_STOP_Client createGET_ROUTE_STOP_Client() {
        return new GET_ROUTE_STOP_Client();
    }

    public GET_SAVE_PROFILE_Client createGET_SAVE_PROFILE_Client() {
        return new GET_SAVE_PROFILE_Client();
    }

    public GET_SAVE_STATE_Client createGET_SAVE_STATE_Client() {
        return new GET_SAVE_STATE_Client();
    }

    public GET_SERVICE_COLLECTION_Client createGET_SERVICE_COLLECTION_Client() {
        return new GET_SERVICE_COLLECTION_Client();
    }

    public GET_SNAP_Client createGET_SNAP_Client() {
        return new GET_SNAP_Client();
    }

    public GET_SPATIALANALYSIS_Client createGET_SPATIALANALYSIS_Client() {
        return new GET_SPATIALANALYSIS_Client();
    }

    public GET_STATISTICS_Client createGET_STATISTICS_Client() {
        return new GET_STATISTICS_Client();
    }

    public GET_SWITCH_DESTINATION_Client createGET_SWITCH_DESTINATION_Client() {
        return new GET_SWITCH_DESTINATION_Client();
    }

    public GET_SYSTEM_Client createGET_SYSTEM_Client() {
        return new GET_SYSTEM_Client();
    }

    public GET_TILEBYTES_Client createGET_TILEBYTES_Client() {
        return new GET_TILEBYTES_Client();
    }

    public GET_TILE_Client createGET_TILE_Client() {
        return new GET_TILE_Client();
    }

    public GET_TOC_LAYER_EXTENT_Client createGET_TOC_LAYER_EXTENT_Client() {
        return new GET_TOC_LAYER_EXTENT_Client();
    }

    public GET_TOOL_STATE_Client createGET_TOOL_STATE_Client() {
        return new GET_TOOL_STATE_Client();
    }

    public GET_TRACKVIEW_Client createGET_TRACKVIEW_Client() {
        return new GET_TRACKVIEW_Client();
    }

    public GET_USERS_Client createGET_USERS_Client() {
        return new GET_USERS_Client();
    }

    public GET_VALUES_Client createGET_VALUES_Client() {
        return new GET_VALUES_Client();
    }

    public GET_VERSIONS_Client createGET_VERSIONS_Client() {
        return new GET_VERSIONS_Client();
    }

    public GET_WFS_METADATA_Client createGET_WFS_METADATA_Client() {
        return new GET_WFS_METADATA_Client();
    }

    public GET_WMS_PROJECTIONS_Client createGET_WMS_PROJECTIONS_Client() {
        return new GET_WMS_PROJECTIONS_Client();
    }

    public Geoprocessing_Geodata createGeoprocessing_Geodata() {
        return new Geoprocessing_Geodata();
    }

    public Geoprocessing_Messages createGeoprocessing_Messages() {
        return new Geoprocessing_Messages();
    }

    public Geoprocessing_Recordset createGeoprocessing_Recordset() {
        return new Geoprocessing_Recordset();
    }

    public Get_Extcall_Results createGet_Extcall_Results() {
        return new Get_Extcall_Results();
    }

    public Get_Guicomponent_Base createGet_Guicomponent_Base() {
        return new Get_Guicomponent_Base();
    }

    public Get_Guicomponent_Embed createGet_Guicomponent_Embed() {
        return new Get_Guicomponent_Embed();
    }

    public Get_Image_Base createGet_Image_Base() {
        return new Get_Image_Base();
    }

    public Get_Label_Features createGet_Label_Features() {
        return new Get_Label_Features();
    }

    public Get_Label_Styles createGet_Label_Styles() {
        return new Get_Label_Styles();
    }

    public Gp_Param_Extcall createGp_Param_Extcall() {
        return new Gp_Param_Extcall();
    }

    public Gp_Tool_Extcall createGp_Tool_Extcall() {
        return new Gp_Tool_Extcall();
    }

    public HTML_RESULTS_Client createHTML_RESULTS_Client() {
        return new HTML_RESULTS_Client();
    }

    public IMAGE_Client createIMAGE_Client() {
        return new IMAGE_Client();
    }

    public IMAGE_INFO_Client createIMAGE_INFO_Client() {
        return new IMAGE_INFO_Client();
    }

    public INCOMPLETE_GEODATA_Client createINCOMPLETE_GEODATA_Client() {
        return new INCOMPLETE_GEODATA_Client();
    }

    public INDEX_CATEGORY_Client createINDEX_CATEGORY_Client() {
        return new INDEX_CATEGORY_Client();
    }

    public INDEX_GEOMETRY_Client createINDEX_GEOMETRY_Client() {
        return new INDEX_GEOMETRY_Client();
    }

    public INITLOCATION_Client createINITLOCATION_Client() {
        return new INITLOCATION_Client();
    }

    public INIT_Client createINIT_Client() {
        return new INIT_Client();
    }

    public JDBC_Client createJDBC_Client() {
        return new JDBC_Client();
    }

    public JDBC_METADATA_Client createJDBC_METADATA_Client() {
        return new JDBC_METADATA_Client();
    }

    public Json_Returnkey createJson_Returnkey() {
        return new Json_Returnkey();
    }

    public K5_LABEL_FEATURES_Client createK5_LABEL_FEATURES_Client() {
        return new K5_LABEL_FEATURES_Client();
    }

    public K5_Label_Feature createK5_Label_Feature() {
        return new K5_Label_Feature();
    }

    public Key_Extcall createKey_Extcall() {
        return new Key_Extcall();
    }

    public LABEL_FEATURES_Client createLABEL_FEATURES_Client() {
        return new LABEL_FEATURES_Client();
    }

    public LABEL_IMAGE_Client createLABEL_IMAGE_Client() {
        return new LABEL_IMAGE_Client();
    }

    public LABEL_STYLES_Client createLABEL_STYLES_Client() {
        return new LABEL_STYLES_Client();
    }

    public LAYER createLAYER() {
        return new LAYER();
    }

    public LEGEND_Client createLEGEND_Client() {
        return new LEGEND_Client();
    }

    public LOGIN_Client createLOGIN_Client() {
        return new LOGIN_Client();
    }

    public LOGOUT_URL_Client createLOGOUT_URL_Client() {
        return new LOGOUT_URL_Client();
    }

    public LOGS_Client createLOGS_Client() {
        return new LOGS_Client();
    }

    public LOG_Client createLOG_Client() {
        return new LOG_Client();
    }

    public LYR_FILTER_STATE_Client createLYR_FILTER_STATE_Client() {
        return new LYR_FILTER_STATE_Client();
    }

    public Label_Feature createLabel_Feature() {
        return new Label_Feature();
    }

    public Label_Fields createLabel_Fields() {
        return new Label_Fields();
    }

    public Label_Views createLabel_Views() {
        return new Label_Views();
    }

    public Labels createLabels() {
        return new Labels();
    }

    public Length_Unit createLength_Unit() {
        return new Length_Unit();
    }

    public Lod_Info createLod_Info() {
        return new Lod_Info();
    }

    public MANAGE_BOOKMARK_Client createMANAGE_BOOKMARK_Client() {
        return new MANAGE_BOOKMARK_Client();
    }

    public MAPLAYERS_Client createMAPLAYERS_Client() {
        return new MAPLAYERS_Client();
    }

    public MAPTIP_Client createMAPTIP_Client() {
        return new MAPTIP_Client();
    }

    public MAPTIP_INFO_Client createMAPTIP_INFO_Client() {
        return new MAPTIP_INFO_Client();
    }

    public MAPWIDGET_CUSTOM_TOOLS_Client createMAPWIDGET_CUSTOM_TOOLS_Client() {
        return new MAPWIDGET_CUSTOM_TOOLS_Client();
    }

    public MAP_EXPORT_Client createMAP_EXPORT_Client() {
        return new MAP_EXPORT_Client();
    }

    public MAP_SERVICES_Client createMAP_SERVICES_Client() {
        return new MAP_SERVICES_Client();
    }

    public MARKUP_Abstract_Client createMARKUP_Abstract_Client() {
        return new MARKUP_Abstract_Client();
    }

    public MARKUP_Client createMARKUP_Client() {
        return new MARKUP_Client();
    }

    public MARKUP_ELEMENT_Client createMARKUP_ELEMENT_Client() {
        return new MARKUP_ELEMENT_Client();
    }

    public MARKUP_IMAGE_Client createMARKUP_IMAGE_Client() {
        return new MARKUP_IMAGE_Client();
    }

    public MARKUP_LABEL_Client createMARKUP_LABEL_Client() {
        return new MARKUP_LABEL_Client();
    }

    public MARKUP_TEXT_Client createMARKUP_TEXT_Client() {
        return new MARKUP_TEXT_Client();
    }

    public MEASURE_3D_Client createMEASURE_3D_Client() {
        return new MEASURE_3D_Client();
    }

    public MEASURE_3D_POINT_Client createMEASURE_3D_POINT_Client() {
        return new MEASURE_3D_POINT_Client();
    }

    public MEASURE_3D_POLYGON_Client createMEASURE_3D_POLYGON_Client() {
        return new MEASURE_3D_POLYGON_Client();
    }

    public MEASURE_3D_POLYLINE_Client createMEASURE_3D_POLYLINE_Client() {
        return new MEASURE_3D_POLYLINE_Client();
    }

    public MERGE_FEATURE_Client createMERGE_FEATURE_Client() {
        return new MERGE_FEATURE_Client();
    }

    public MERGE_MP_FEATURE_Client createMERGE_MP_FEATURE_Client() {
        return new MERGE_MP_FEATURE_Client();
    }

    public MERGE_PREVIEW_Client createMERGE_PREVIEW_Client() {
        return new MERGE_PREVIEW_Client();
    }

    public METADATA_Client createMETADATA_Client() {
        return new METADATA_Client();
    }

    public METADATA_DISPLAY_Client createMETADATA_DISPLAY_Client() {
        return new METADATA_DISPLAY_Client();
    }

    public METAINFOS_Client createMETAINFOS_Client() {
        return new METAINFOS_Client();
    }

    public METAINFO_BY_ID_Client createMETAINFO_BY_ID_Client() {
        return new METAINFO_BY_ID_Client();
    }

    public METAINFO_Client createMETAINFO_Client() {
        return new METAINFO_Client();
    }

    public META_Client createMETA_Client() {
        return new META_Client();
    }

    public MOBILE_Client createMOBILE_Client() {
        return new MOBILE_Client();
    }

    public MODUS createMODUS() {
        return new MODUS();
    }

    public MULTILAYER_FILTERED_BUFFER_Client createMULTILAYER_FILTERED_BUFFER_Client() {
        return new MULTILAYER_FILTERED_BUFFER_Client();
    }

    public M_Value createM_Value() {
        return new M_Value();
    }

    public M_Value_Key createM_Value_Key() {
        return new M_Value_Key();
    }

    public M_Values createM_Values() {
        return new M_Values();
    }

    public M_Values_Key createM_Values_Key() {
        return new M_Values_Key();
    }

    public Mapinfo createMapinfo() {
        return new Mapinfo();
    }

    public Maplayer createMaplayer() {
        return new Maplayer();
    }

    public Mapservice createMapservice() {
        return new Mapservice();
    }

    public Merge_Base createMerge_Base() {
        return new Merge_Base();
    }

    public Metadatadisplay createMetadatadisplay() {
        return new Metadatadisplay();
    }

    public NEIGHBOURS_GEO_Client createNEIGHBOURS_GEO_Client() {
        return new NEIGHBOURS_GEO_Client();
    }

    public NEIGHBOUR_LAYERS_Client createNEIGHBOUR_LAYERS_Client() {
        return new NEIGHBOUR_LAYERS_Client();
    }

    public NETTRACE_EXTENT_Client createNETTRACE_EXTENT_Client() {
        return new NETTRACE_EXTENT_Client();
    }

    public NETTRACE_FLAG_OR_BARRIER_Client createNETTRACE_FLAG_OR_BARRIER_Client() {
        return new NETTRACE_FLAG_OR_BARRIER_Client();
    }

    public NETTRACE_GET_FLAGS_AND_BARRIERS_Client createNETTRACE_GET_FLAGS_AND_BARRIERS_Client() {
        return new NETTRACE_GET_FLAGS_AND_BARRIERS_Client();
    }

    public NETTRACE_GET_FLAG_OR_BARRIER_Client createNETTRACE_GET_FLAG_OR_BARRIER_Client() {
        return new NETTRACE_GET_FLAG_OR_BARRIER_Client();
    }

    public NETTRACE_GET_SNAP_PROFILES_Client createNETTRACE_GET_SNAP_PROFILES_Client() {
        return new NETTRACE_GET_SNAP_PROFILES_Client();
    }

    public NETTRACE_RUN_ANALYSIS_Client createNETTRACE_RUN_ANALYSIS_Client() {
        return new NETTRACE_RUN_ANALYSIS_Client();
    }

    public NETTRACE_SNAP_PROFILES_Client createNETTRACE_SNAP_PROFILES_Client() {
        return new NETTRACE_SNAP_PROFILES_Client();
    }

    public NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client createNETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client() {
        return new NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client();
    }

    public OBJECT_ASSIGNMENT_Client createOBJECT_ASSIGNMENT_Client() {
        return new OBJECT_ASSIGNMENT_Client();
    }

    public OTHER_THAN_AGS_HOST_Client createOTHER_THAN_AGS_HOST_Client() {
        return new OTHER_THAN_AGS_HOST_Client();
    }

    public OUTPUT_PARAMETER_Client createOUTPUT_PARAMETER_Client() {
        return new OUTPUT_PARAMETER_Client();
    }

    public ObjectFactory createObjectFactory() {
        return new ObjectFactory();
    }

    public PARAMETER_Client createPARAMETER_Client() {
        return new PARAMETER_Client();
    }

    public POLLING_Client createPOLLING_Client() {
        return new POLLING_Client();
    }

    public PORTAL_ITEM_PROPERTIES createPORTAL_ITEM_PROPERTIES() {
        return new PORTAL_ITEM_PROPERTIES();
    }

    public PRINTABLE_EXTENT_Client createPRINTABLE_EXTENT_Client() {
        return new PRINTABLE_EXTENT_Client();
    }

    public PRINT_Client createPRINT_Client() {
        return new PRINT_Client();
    }

    public PRINT_PROJECTIONGEOM_Client createPRINT_PROJECTIONGEOM_Client() {
        return new PRINT_PROJECTIONGEOM_Client();
    }

    public PRINT_REPORTS_Client createPRINT_REPORTS_Client() {
        return new PRINT_REPORTS_Client();
    }

    public PROJECTINFO_Client createPROJECTINFO_Client() {
        return new PROJECTINFO_Client();
    }

    public PROJECTION_Client createPROJECTION_Client() {
        return new PROJECTION_Client();
    }

    public PROJECT_INIT_DETAILS_Client createPROJECT_INIT_DETAILS_Client() {
        return new PROJECT_INIT_DETAILS_Client();
    }

    public PROPERTIES_Client createPROPERTIES_Client() {
        return new PROPERTIES_Client();
    }

    public PROPERTY_Client createPROPERTY_Client() {
        return new PROPERTY_Client();
    }

    public Page_Index createPage_Index() {
        return new Page_Index();
    }

    public QUERYLAYER_GEODATA_Client createQUERYLAYER_GEODATA_Client() {
        return new QUERYLAYER_GEODATA_Client();
    }

    public QUERYRESULTS_Client createQUERYRESULTS_Client() {
        return new QUERYRESULTS_Client();
    }

    public QUERY_FULL_TEXT_Client createQUERY_FULL_TEXT_Client() {
        return new QUERY_FULL_TEXT_Client();
    }

    public QUERY_GEOMETRIES_Client createQUERY_GEOMETRIES_Client() {
        return new QUERY_GEOMETRIES_Client();
    }

    public QUERY_NAME_Client createQUERY_NAME_Client() {
        return new QUERY_NAME_Client();
    }

    public QUERY_NODE_Client createQUERY_NODE_Client() {
        return new QUERY_NODE_Client();
    }

    public QUERY_RETURNKEY_Client createQUERY_RETURNKEY_Client() {
        return new QUERY_RETURNKEY_Client();
    }

    public Query_Extcall createQuery_Extcall() {
        return new Query_Extcall();
    }

    public Query_Geometry_Feature createQuery_Geometry_Feature() {
        return new Query_Geometry_Feature();
    }

    public Query_Geometry_Features createQuery_Geometry_Features() {
        return new Query_Geometry_Features();
    }

    public Query_List createQuery_List() {
        return new Query_List();
    }

    public RASTERCHOICE_Client createRASTERCHOICE_Client() {
        return new RASTERCHOICE_Client();
    }

    public RASTERINFO_Client createRASTERINFO_Client() {
        return new RASTERINFO_Client();
    }

    public RECORDSET_REMOVED_Client createRECORDSET_REMOVED_Client() {
        return new RECORDSET_REMOVED_Client();
    }

    public RECORD_CENTROIDS_Client createRECORD_CENTROIDS_Client() {
        return new RECORD_CENTROIDS_Client();
    }

    public RECORD_CENTROID_Client createRECORD_CENTROID_Client() {
        return new RECORD_CENTROID_Client();
    }

    public RECORD_METADATA_Client createRECORD_METADATA_Client() {
        return new RECORD_METADATA_Client();
    }

    public RELATE_Client createRELATE_Client() {
        return new RELATE_Client();
    }

    public RELATE_DATA_MAPTIP_Client createRELATE_DATA_MAPTIP_Client() {
        return new RELATE_DATA_MAPTIP_Client();
    }

    public REMOVE_AGSREST_Client createREMOVE_AGSREST_Client() {
        return new REMOVE_AGSREST_Client();
    }

    public REMOVE_LAYER_Client createREMOVE_LAYER_Client() {
        return new REMOVE_LAYER_Client();
    }

    public REMOVE_WMS_Client createREMOVE_WMS_Client() {
        return new REMOVE_WMS_Client();
    }

    public REPMODELS_Client createREPMODELS_Client() {
        return new REPMODELS_Client();
    }

    public REPMODEL_CAT_Client createREPMODEL_CAT_Client() {
        return new REPMODEL_CAT_Client();
    }

    public REPMODEL_DEF_Client createREPMODEL_DEF_Client() {
        return new REPMODEL_DEF_Client();
    }

    public REPROJECT_Client createREPROJECT_Client() {
        return new REPROJECT_Client();
    }

    public REQ_Client createREQ_Client() {
        return new REQ_Client();
    }

    public RESOURCES_Client createRESOURCES_Client() {
        return new RESOURCES_Client();
    }

    public REST_Client createREST_Client() {
        return new REST_Client();
    }

    public REST_FTS_RESULTS_Client createREST_FTS_RESULTS_Client() {
        return new REST_FTS_RESULTS_Client();
    }

    public REST_FTS_RESULT_Client createREST_FTS_RESULT_Client() {
        return new REST_FTS_RESULT_Client();
    }

    public REST_FTS_SUGGESTIONS_Client createREST_FTS_SUGGESTIONS_Client() {
        return new REST_FTS_SUGGESTIONS_Client();
    }

    public REST_FTS_SUGGESTION_Client createREST_FTS_SUGGESTION_Client() {
        return new REST_FTS_SUGGESTION_Client();
    }

    public REST_GEOLOC_CENTER_Client createREST_GEOLOC_CENTER_Client() {
        return new REST_GEOLOC_CENTER_Client();
    }

    public REST_GP_ERROR createREST_GP_ERROR() {
        return new REST_GP_ERROR();
    }

    public REST_GP_MESSAGE createREST_GP_MESSAGE() {
        return new REST_GP_MESSAGE();
    }

    public REST_GP_RESULTS_Client createREST_GP_RESULTS_Client() {
        return new REST_GP_RESULTS_Client();
    }

    public REST_GP_RESULT_Client createREST_GP_RESULT_Client() {
        return new REST_GP_RESULT_Client();
    }

    public REST_MAPTIP_RESULT_Client createREST_MAPTIP_RESULT_Client() {
        return new REST_MAPTIP_RESULT_Client();
    }

    public REST_MULTI_IDENTIFY_FEATURE_Client createREST_MULTI_IDENTIFY_FEATURE_Client() {
        return new REST_MULTI_IDENTIFY_FEATURE_Client();
    }

    public REST_MULTI_IDENTIFY_LAYER_Client createREST_MULTI_IDENTIFY_LAYER_Client() {
        return new REST_MULTI_IDENTIFY_LAYER_Client();
    }

    public REST_MULTI_IDENTIFY_RESULT_Client createREST_MULTI_IDENTIFY_RESULT_Client() {
        return new REST_MULTI_IDENTIFY_RESULT_Client();
    }

    public REST_MULTI_LAYER_FEATURE_Client createREST_MULTI_LAYER_FEATURE_Client() {
        return new REST_MULTI_LAYER_FEATURE_Client();
    }

    public REST_TOKEN_Client createREST_TOKEN_Client() {
        return new REST_TOKEN_Client();
    }

    public RESULTS_Client createRESULTS_Client() {
        return new RESULTS_Client();
    }

    public RESULT_RELATES_Client createRESULT_RELATES_Client() {
        return new RESULT_RELATES_Client();
    }

    public RES_Client createRES_Client() {
        return new RES_Client();
    }

    public ROUTE_Client createROUTE_Client() {
        return new ROUTE_Client();
    }

    public ROUTE_STOP_Client createROUTE_STOP_Client() {
        return new ROUTE_STOP_Client();
    }

    public ROUTING_Client createROUTING_Client() {
        return new ROUTING_Client();
    }

    public RSS_Client createRSS_Client() {
        return new RSS_Client();
    }

    public Recordset_Meta_Data createRecordset_Meta_Data() {
        return new Recordset_Meta_Data();
    }

    public Related_Object createRelated_Object() {
        return new Related_Object();
    }

    public Relates createRelates() {
        return new Relates();
    }

    public Repmodel_Mapservice createRepmodel_Mapservice() {
        return new Repmodel_Mapservice();
    }

    public Request createRequest() {
        return new Request();
    }

    public Request_Basemap_Image createRequest_Basemap_Image() {
        return new Request_Basemap_Image();
    }

    public Request_Basic_Map createRequest_Basic_Map() {
        return new Request_Basic_Map();
    }

    public Request_Image createRequest_Image() {
        return new Request_Image();
    }

    public Request_Multipart createRequest_Multipart() {
        return new Request_Multipart();
    }

    public Resource createResource() {
        return new Resource();
    }

    public Resultset_Attribute createResultset_Attribute() {
        return new Resultset_Attribute();
    }

    public Resultset_Extapp createResultset_Extapp() {
        return new Resultset_Extapp();
    }

    public Resultset_Extapp_Parameter createResultset_Extapp_Parameter() {
        return new Resultset_Extapp_Parameter();
    }

    public Resultset_Json createResultset_Json() {
        return new Resultset_Json();
    }

    public Resultset_Result createResultset_Result() {
        return new Resultset_Result();
    }

    public SAVEAS_AGOL_WEBMAP_Client createSAVEAS_AGOL_WEBMAP_Client() {
        return new SAVEAS_AGOL_WEBMAP_Client();
    }

    public SAVED_STATE_Client createSAVED_STATE_Client() {
        return new SAVED_STATE_Client();
    }

    public SAVESTATES_Client createSAVESTATES_Client() {
        return new SAVESTATES_Client();
    }

    public SAVESTATE_Client createSAVESTATE_Client() {
        return new SAVESTATE_Client();
    }

    public SAVE_PROFILE_Client createSAVE_PROFILE_Client() {
        return new SAVE_PROFILE_Client();
    }

    public SAVE_STATE_Client createSAVE_STATE_Client() {
        return new SAVE_STATE_Client();
    }

    public SEARCH_FILTERS_Client createSEARCH_FILTERS_Client() {
        return new SEARCH_FILTERS_Client();
    }

    public SEARCH_FILTER_Client createSEARCH_FILTER_Client() {
        return new SEARCH_FILTER_Client();
    }

    public SEARCH_RESULT_Client createSEARCH_RESULT_Client() {
        return new SEARCH_RESULT_Client();
    }

    public SELECTION_Client createSELECTION_Client() {
        return new SELECTION_Client();
    }

    public SELECTION_GEO_Client createSELECTION_GEO_Client() {
        return new SELECTION_GEO_Client();
    }

    public SERVICE_COLLECTION_Client createSERVICE_COLLECTION_Client() {
        return new SERVICE_COLLECTION_Client();
    }

    public SERVICE_Client createSERVICE_Client() {
        return new SERVICE_Client();
    }

    public SERVICE_PROPERTIES createSERVICE_PROPERTIES() {
        return new SERVICE_PROPERTIES();
    }

    public SERVICE_TOC_Client createSERVICE_TOC_Client() {
        return new SERVICE_TOC_Client();
    }

    public SESSION_RESTORE_Client createSESSION_RESTORE_Client() {
        return new SESSION_RESTORE_Client();
    }

    public SET_CLEAREDIT_Client createSET_CLEAREDIT_Client() {
        return new SET_CLEAREDIT_Client();
    }

    public SET_CLEARSELECTION_Client createSET_CLEARSELECTION_Client() {
        return new SET_CLEARSELECTION_Client();
    }

    public SET_DEBUG_Client createSET_DEBUG_Client() {
        return new SET_DEBUG_Client();
    }

    public SET_GUIMODULE_CLOSE_Client createSET_GUIMODULE_CLOSE_Client() {
        return new SET_GUIMODULE_CLOSE_Client();
    }

    public SET_INITLOCATION_Client createSET_INITLOCATION_Client() {
        return new SET_INITLOCATION_Client();
    }

    public SET_PROJECTION_GEODATA_Client createSET_PROJECTION_GEODATA_Client() {
        return new SET_PROJECTION_GEODATA_Client();
    }

    public SET_RASTERCHOICE_Client createSET_RASTERCHOICE_Client() {
        return new SET_RASTERCHOICE_Client();
    }

    public SET_THEMATIC_STYLE_Client createSET_THEMATIC_STYLE_Client() {
        return new SET_THEMATIC_STYLE_Client();
    }

    public SET_TOC_STATECHANGE_Client createSET_TOC_STATECHANGE_Client() {
        return new SET_TOC_STATECHANGE_Client();
    }

    public SET_TOF_STATECHANGE_Client createSET_TOF_STATECHANGE_Client() {
        return new SET_TOF_STATECHANGE_Client();
    }

    public SET_TOF_TIMECHANGE_Client createSET_TOF_TIMECHANGE_Client() {
        return new SET_TOF_TIMECHANGE_Client();
    }

    public SET_USER_QUERY_Client createSET_USER_QUERY_Client() {
        return new SET_USER_QUERY_Client();
    }

    public SNAP_Client createSNAP_Client() {
        return new SNAP_Client();
    }

    public SORTING_Client createSORTING_Client() {
        return new SORTING_Client();
    }

    public SPATIALANALYSIS_GET_FIELDS_Client createSPATIALANALYSIS_GET_FIELDS_Client() {
        return new SPATIALANALYSIS_GET_FIELDS_Client();
    }

    public SPATIAL_ANALYSIS_TOOLS_Client createSPATIAL_ANALYSIS_TOOLS_Client() {
        return new SPATIAL_ANALYSIS_TOOLS_Client();
    }

    public SPLIT_FEATURE_Client createSPLIT_FEATURE_Client() {
        return new SPLIT_FEATURE_Client();
    }

    public STATE_RESOLVES_Client createSTATE_RESOLVES_Client() {
        return new STATE_RESOLVES_Client();
    }

    public STATE_RESOLVE_DEF_Client createSTATE_RESOLVE_DEF_Client() {
        return new STATE_RESOLVE_DEF_Client();
    }

    public STATIC_THEMATIC_LAYER_Client createSTATIC_THEMATIC_LAYER_Client() {
        return new STATIC_THEMATIC_LAYER_Client();
    }

    public STATIC_THEMATIC_MAPPING_Client createSTATIC_THEMATIC_MAPPING_Client() {
        return new STATIC_THEMATIC_MAPPING_Client();
    }

    public STATIC_THEMATIC_STYLE_Client createSTATIC_THEMATIC_STYLE_Client() {
        return new STATIC_THEMATIC_STYLE_Client();
    }

    public STATISTICS_Client createSTATISTICS_Client() {
        return new STATISTICS_Client();
    }

    public STAT_FILTER_Client createSTAT_FILTER_Client() {
        return new STAT_FILTER_Client();
    }

    public SWITCH_DESTINATIONS_Client createSWITCH_DESTINATIONS_Client() {
        return new SWITCH_DESTINATIONS_Client();
    }

    public SWITCH_DESTINATION_Client createSWITCH_DESTINATION_Client() {
        return new SWITCH_DESTINATION_Client();
    }

    public SWITCH_DESTINATION_DEF_Client createSWITCH_DESTINATION_DEF_Client() {
        return new SWITCH_DESTINATION_DEF_Client();
    }

    public SYN_BETWEEN_Client createSYN_BETWEEN_Client() {
        return new SYN_BETWEEN_Client();
    }

    public SYN_CONDITION_Client createSYN_CONDITION_Client() {
        return new SYN_CONDITION_Client();
    }

    public SYN_CONTAINS_Client createSYN_CONTAINS_Client() {
        return new SYN_CONTAINS_Client();
    }

    public SYN_CS_Client createSYN_CS_Client() {
        return new SYN_CS_Client();
    }

    public SYN_EQUALS_Client createSYN_EQUALS_Client() {
        return new SYN_EQUALS_Client();
    }

    public SYN_GREATER_Client createSYN_GREATER_Client() {
        return new SYN_GREATER_Client();
    }

    public SYN_GREATER_EQ_Client createSYN_GREATER_EQ_Client() {
        return new SYN_GREATER_EQ_Client();
    }

    public SYN_IN_Client createSYN_IN_Client() {
        return new SYN_IN_Client();
    }

    public SYN_IS_NULL_Client createSYN_IS_NULL_Client() {
        return new SYN_IS_NULL_Client();
    }

    public SYN_LESS_Client createSYN_LESS_Client() {
        return new SYN_LESS_Client();
    }

    public SYN_LESS_EQ_Client createSYN_LESS_EQ_Client() {
        return new SYN_LESS_EQ_Client();
    }

    public SYN_PHONETIC_Client createSYN_PHONETIC_Client() {
        return new SYN_PHONETIC_Client();
    }

    public SYN_STARTSWITH_Client createSYN_STARTSWITH_Client() {
        return new SYN_STARTSWITH_Client();
    }

    public SYSTEM_Client createSYSTEM_Client() {
        return new SYSTEM_Client();
    }

    public Simple_Image_Info createSimple_Image_Info() {
        return new Simple_Image_Info();
    }

    public State_Base_Reference createState_Base_Reference() {
        return new State_Base_Reference();
    }

    public State_Basemap_Model createState_Basemap_Model() {
        return new State_Basemap_Model();
    }

    public State_Layer_Reference createState_Layer_Reference() {
        return new State_Layer_Reference();
    }

    public State_Repmodel createState_Repmodel() {
        return new State_Repmodel();
    }

    public State_Service_Reference createState_Service_Reference() {
        return new State_Service_Reference();
    }

    public State_Servicegroup_Reference createState_Servicegroup_Reference() {
        return new State_Servicegroup_Reference();
    }

    public Subdomain createSubdomain() {
        return new Subdomain();
    }

    public Subdomains createSubdomains() {
        return new Subdomains();
    }

    public Syn_Comparison createSyn_Comparison() {
        return new Syn_Comparison();
    }

    public Syn_Filter createSyn_Filter() {
        return new Syn_Filter();
    }

    public TABLE_Client createTABLE_Client() {
        return new TABLE_Client();
    }

    public TARGET_LAYERLIST_GEO_Client createTARGET_LAYERLIST_GEO_Client() {
        return new TARGET_LAYERLIST_GEO_Client();
    }

    public TARGET_LAYER_GEO_Client createTARGET_LAYER_GEO_Client() {
        return new TARGET_LAYER_GEO_Client();
    }

    public THREE_DIMENSIONAL_VIEWS_Client createTHREE_DIMENSIONAL_VIEWS_Client() {
        return new THREE_DIMENSIONAL_VIEWS_Client();
    }

    public TILEBYTES_Client createTILEBYTES_Client() {
        return new TILEBYTES_Client();
    }

    public TILE_Client createTILE_Client() {
        return new TILE_Client();
    }

    public TILE_INFO_Client createTILE_INFO_Client() {
        return new TILE_INFO_Client();
    }

    public TIMEOUTS_Client createTIMEOUTS_Client() {
        return new TIMEOUTS_Client();
    }

    public TIMEOUT_EPAPER_Client createTIMEOUT_EPAPER_Client() {
        return new TIMEOUT_EPAPER_Client();
    }

    public TIMEOUT_ESRI_PRINT_Client createTIMEOUT_ESRI_PRINT_Client() {
        return new TIMEOUT_ESRI_PRINT_Client();
    }

    public TIMEOUT_EXTRACT_Client createTIMEOUT_EXTRACT_Client() {
        return new TIMEOUT_EXTRACT_Client();
    }

    public TIMEOUT_GEOPROCESSING_Client createTIMEOUT_GEOPROCESSING_Client() {
        return new TIMEOUT_GEOPROCESSING_Client();
    }

    public TIMEOUT_PRINT_Client createTIMEOUT_PRINT_Client() {
        return new TIMEOUT_PRINT_Client();
    }

    public TIMEOUT_ROUTE_Client createTIMEOUT_ROUTE_Client() {
        return new TIMEOUT_ROUTE_Client();
    }

    public TIMEOUT_SESSION_Client createTIMEOUT_SESSION_Client() {
        return new TIMEOUT_SESSION_Client();
    }

    public TIMEOUT_SET_PROJECTION_GEODATA_Client createTIMEOUT_SET_PROJECTION_GEODATA_Client() {
        return new TIMEOUT_SET_PROJECTION_GEODATA_Client();
    }

    public TIMEOUT_UPLOAD_GEODATA_Client createTIMEOUT_UPLOAD_GEODATA_Client() {
        return new TIMEOUT_UPLOAD_GEODATA_Client();
    }

    public TIME_AWARENESS_Client createTIME_AWARENESS_Client() {
        return new TIME_AWARENESS_Client();
    }

    public TIME_SLIDER_PROFILE_Client createTIME_SLIDER_PROFILE_Client() {
        return new TIME_SLIDER_PROFILE_Client();
    }

    public TIME_TIC_Client createTIME_TIC_Client() {
        return new TIME_TIC_Client();
    }

    public TOC_5_META createTOC_5_META() {
        return new TOC_5_META();
    }

    public TOC_5_NODE createTOC_5_NODE() {
        return new TOC_5_NODE();
    }

    public TOC_5_NODE_FILTERED createTOC_5_NODE_FILTERED() {
        return new TOC_5_NODE_FILTERED();
    }

    public TOC_DISPLAY_TYPE_Client createTOC_DISPLAY_TYPE_Client() {
        return new TOC_DISPLAY_TYPE_Client();
    }

    public TOC_ELEMENT createTOC_ELEMENT() {
        return new TOC_ELEMENT();
    }

    public TOC_LAYER_EXTENT_Client createTOC_LAYER_EXTENT_Client() {
        return new TOC_LAYER_EXTENT_Client();
    }

    public TOC_NODE createTOC_NODE() {
        return new TOC_NODE();
    }

    public TOC_STATE_Client createTOC_STATE_Client() {
        return new TOC_STATE_Client();
    }

    public TOF_ELEMENT createTOF_ELEMENT() {
        return new TOF_ELEMENT();
    }

    public TOF_NODE createTOF_NODE() {
        return new TOF_NODE();
    }

    public TOF_STATE_Client createTOF_STATE_Client() {
        return new TOF_STATE_Client();
    }

    public TOOLBARS_Client createTOOLBARS_Client() {
        return new TOOLBARS_Client();
    }

    public TOOL_COORDSEARCH_Client createTOOL_COORDSEARCH_Client() {
        return new TOOL_COORDSEARCH_Client();
    }

    public TOOL_COPYRIGHTINFO_Client createTOOL_COPYRIGHTINFO_Client() {
        return new TOOL_COPYRIGHTINFO_Client();
    }

    public TOOL_EDIT_Client createTOOL_EDIT_Client() {
        return new TOOL_EDIT_Client();
    }

    public TOOL_GEOLOCATION_Client createTOOL_GEOLOCATION_Client() {
        return new TOOL_GEOLOCATION_Client();
    }

    public TOOL_GEOPROCESSING_Client createTOOL_GEOPROCESSING_Client() {
        return new TOOL_GEOPROCESSING_Client();
    }

    public TOOL_GROUP_GEOPROCESSING_Client createTOOL_GROUP_GEOPROCESSING_Client() {
        return new TOOL_GROUP_GEOPROCESSING_Client();
    }

    public TOOL_GROUP_WEB_INTEGRATION_Client createTOOL_GROUP_WEB_INTEGRATION_Client() {
        return new TOOL_GROUP_WEB_INTEGRATION_Client();
    }

    public TOOL_HELP_Client createTOOL_HELP_Client() {
        return new TOOL_HELP_Client();
    }

    public TOOL_IDENTIFY_LAYER_Client createTOOL_IDENTIFY_LAYER_Client() {
        return new TOOL_IDENTIFY_LAYER_Client();
    }

    public TOOL_IDENTIFY_MAPTIP_Client createTOOL_IDENTIFY_MAPTIP_Client() {
        return new TOOL_IDENTIFY_MAPTIP_Client();
    }

    public TOOL_LANGUAGE_Client createTOOL_LANGUAGE_Client() {
        return new TOOL_LANGUAGE_Client();
    }

    public TOOL_LIST_Client createTOOL_LIST_Client() {
        return new TOOL_LIST_Client();
    }

    public TOOL_MAGNIFY_Client createTOOL_MAGNIFY_Client() {
        return new TOOL_MAGNIFY_Client();
    }

    public TOOL_MARKUP_Client createTOOL_MARKUP_Client() {
        return new TOOL_MARKUP_Client();
    }

    public TOOL_MEASURE_ARCLENGTH_Client createTOOL_MEASURE_ARCLENGTH_Client() {
        return new TOOL_MEASURE_ARCLENGTH_Client();
    }

    public TOOL_MEASURE_PERPENDICULAR_Client createTOOL_MEASURE_PERPENDICULAR_Client() {
        return new TOOL_MEASURE_PERPENDICULAR_Client();
    }

    public TOOL_PASSWORDCHANGE_Client createTOOL_PASSWORDCHANGE_Client() {
        return new TOOL_PASSWORDCHANGE_Client();
    }

    public TOOL_PRINT_Client createTOOL_PRINT_Client() {
        return new TOOL_PRINT_Client();
    }

    public TOOL_PRINT_FIELD_Client createTOOL_PRINT_FIELD_Client() {
        return new TOOL_PRINT_FIELD_Client();
    }

    public TOOL_SELECT_LINE_Client createTOOL_SELECT_LINE_Client() {
        return new TOOL_SELECT_LINE_Client();
    }

    public TOOL_STATE_Client createTOOL_STATE_Client() {
        return new TOOL_STATE_Client();
    }

    public TOOL_WEB_INTEGRATION_Client createTOOL_WEB_INTEGRATION_Client() {
        return new TOOL_WEB_INTEGRATION_Client();
    }

    public TRACKVIEW_Client createTRACKVIEW_Client() {
        return new TRACKVIEW_Client();
    }

    public TRACKVIEW_DATA_Client createTRACKVIEW_DATA_Client() {
        return new TRACKVIEW_DATA_Client();
    }

    public TRACKVIEW_IMAGE_Client createTRACKVIEW_IMAGE_Client() {
        return new TRACKVIEW_IMAGE_Client();
    }

    public TRACKVIEW_INIT_Client createTRACKVIEW_INIT_Client() {
        return new TRACKVIEW_INIT_Client();
    }

    public TRACKVIEW_VIDEO_Client createTRACKVIEW_VIDEO_Client() {
        return new TRACKVIEW_VIDEO_Client();
    }

    public Tileinfo createTileinfo() {
        return new Tileinfo();
    }

    public Tileinfos createTileinfos() {
        return new Tileinfos();
    }

    public Tof_Param createTof_Param() {
        return new Tof_Param();
    }

    public Tool_Data createTool_Data() {
        return new Tool_Data();
    }

    public Tool_Layers createTool_Layers() {
        return new Tool_Layers();
    }

    public Tool_Measure_Line createTool_Measure_Line() {
        return new Tool_Measure_Line();
    }

    public Tool_Measure_With_Background createTool_Measure_With_Background() {
        return new Tool_Measure_With_Background();
    }

    public Tool_Record createTool_Record() {
        return new Tool_Record();
    }

    public Tool_Record_Maptip createTool_Record_Maptip() {
        return new Tool_Record_Maptip();
    }

    public Toolbar createToolbar() {
        return new Toolbar();
    }

    public UNITS_Client createUNITS_Client() {
        return new UNITS_Client();
    }

    public UPLOADED_GEOMETRY_Client createUPLOADED_GEOMETRY_Client() {
        return new UPLOADED_GEOMETRY_Client();
    }

    public UPLOAD_EDIT_Client createUPLOAD_EDIT_Client() {
        return new UPLOAD_EDIT_Client();
    }

    public UPLOAD_GEODATA_Client createUPLOAD_GEODATA_Client() {
        return new UPLOAD_GEODATA_Client();
    }

    public UPLOAD_GEOPROCESSING_Client createUPLOAD_GEOPROCESSING_Client() {
        return new UPLOAD_GEOPROCESSING_Client();
    }

    public UPLOAD_GEOTAGGEDIMAGES_Client createUPLOAD_GEOTAGGEDIMAGES_Client() {
        return new UPLOAD_GEOTAGGEDIMAGES_Client();
    }

    public UPLOAD_LICENSE_Client createUPLOAD_LICENSE_Client() {
        return new UPLOAD_LICENSE_Client();
    }

    public USERS_Client createUSERS_Client() {
        return new USERS_Client();
    }

    public USER_QUERY_Client createUSER_QUERY_Client() {
        return new USER_QUERY_Client();
    }

    public User_Service_Reference createUser_Service_Reference() {
        return new User_Service_Reference();
    }

    public User_Upload_Reference createUser_Upload_Reference() {
        return new User_Upload_Reference();
    }

    public VALUES_Client createVALUES_Client() {
        return new VALUES_Client();
    }

    public VERSIONS_Client createVERSIONS_Client() {
        return new VERSIONS_Client();
    }

    public WEBGIS_PROJECTCONFIG_Client createWEBGIS_PROJECTCONFIG_Client() {
        return new WEBGIS_PROJECTCONFIG_Client();
    }

    public WFS_METADATA_Client createWFS_METADATA_Client() {
        return new WFS_METADATA_Client();
    }

    public WFS_SCHEMA_Client createWFS_SCHEMA_Client() {
        return new WFS_SCHEMA_Client();
    }

    public WMS_PROJECTIONS_Client createWMS_PROJECTIONS_Client() {
        return new WMS_PROJECTIONS_Client();
    }

}
