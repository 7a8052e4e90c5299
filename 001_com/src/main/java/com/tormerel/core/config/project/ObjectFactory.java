package com.tormerel.core.config.project;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.tormerel.core.config.project package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private final static QName GENERIC_SEARCH_CONFIG_QNAME = new QName("", "GENERIC_SEARCH_CONFIG");
	private final static QName INPUT_LIST_ADVANCED_QNAME = new QName("", "INPUT_LIST_ADVANCED");
	private final static QName DISPLAY_MODE_POPUP_QNAME = new QName("", "DISPLAY_MODE_POPUP");
	private final static QName DISPLAY_MODE_IFRAME_QNAME = new QName("", "DISPLAY_MODE_IFRAME");
	private final static QName SYN_BETWEEN_QNAME = new QName("", "SYN_BETWEEN");
	private final static QName SYN_COMPARISON_QNAME = new QName("", "SYN_COMPARISON");
	private final static QName SYN_LIKE_QNAME = new QName("", "SYN_LIKE");
	private final static QName SYN_EQUALS_QNAME = new QName("", "SYN_EQUALS");
	private final static QName SYN_GREATER_QNAME = new QName("", "SYN_GREATER");
	private final static QName SYN_SMALLER_QNAME = new QName("", "SYN_SMALLER");
	private final static QName KEY_SIMPLE_QNAME = new QName("", "KEY_SIMPLE");
	private final static QName KEY_SOURCE_QNAME = new QName("", "KEY_SOURCE");
	private final static QName KEY_TARGET_QNAME = new QName("", "KEY_TARGET");
	private final static QName OGC_MAPSERVICE_PROPERTIES_QNAME = new QName("", "OGC_MAPSERVICE_PROPERTIES");
	private final static QName MBR_QNAME = new QName("", "MBR");
	private final static QName OV_DISPLAY_EXTENT_QNAME = new QName("", "OV_DISPLAY_EXTENT");
	private final static QName INITIAL_EXTENT_QNAME = new QName("", "INITIAL_EXTENT");
	private final static QName FULL_EXTENT_QNAME = new QName("", "FULL_EXTENT");
	private final static QName CENTER_EXTENT_QNAME = new QName("", "CENTER_EXTENT");
	private final static QName DISPLAY_MODE_IFRAME_PROJECT_QNAME = new QName("", "DISPLAY_MODE_IFRAME_PROJECT");
	private final static QName DISPLAY_MODE_IFRAME_MAPVIEW_QNAME = new QName("", "DISPLAY_MODE_IFRAME_MAPVIEW");
	private final static QName DISPLAY_MODE_IFRAME_LAYERGROUP_QNAME = new QName("", "DISPLAY_MODE_IFRAME_LAYERGROUP");
	private final static QName DISPLAY_MODE_IFRAME_LAYER_QNAME = new QName("", "DISPLAY_MODE_IFRAME_LAYER");
	private final static QName DISPLAY_MODE_IFRAME_WMS_LEGEND_QNAME = new QName("", "DISPLAY_MODE_IFRAME_WMS_LEGEND");
	private final static QName DISPLAY_MODE_POPUP_PROJECT_QNAME = new QName("", "DISPLAY_MODE_POPUP_PROJECT");
	private final static QName DISPLAY_MODE_POPUP_MAPVIEW_QNAME = new QName("", "DISPLAY_MODE_POPUP_MAPVIEW");
	private final static QName DISPLAY_MODE_POPUP_LAYERGROUP_QNAME = new QName("", "DISPLAY_MODE_POPUP_LAYERGROUP");
	private final static QName DISPLAY_MODE_POPUP_LAYER_QNAME = new QName("", "DISPLAY_MODE_POPUP_LAYER");
	private final static QName DISPLAY_MODE_POPUP_WMS_LEGEND_QNAME = new QName("", "DISPLAY_MODE_POPUP_WMS_LEGEND");
	private final static QName TOOL_ZOOMIN_QNAME = new QName("", "TOOL_ZOOMIN");
	private final static QName TOOL_ZOOMOUT_QNAME = new QName("", "TOOL_ZOOMOUT");
	private final static QName TOOL_PAN_QNAME = new QName("", "TOOL_PAN");
	private final static QName TOOL_ZOOMFULL_QNAME = new QName("", "TOOL_ZOOMFULL");
	private final static QName TOOL_ZOOMCONTINUOUS_QNAME = new QName("", "TOOL_ZOOMCONTINUOUS");
	private final static QName TOOL_CUSTOM_NAVIGATION_QNAME = new QName("", "TOOL_CUSTOM_NAVIGATION");
	private final static QName TOOL_CUSTOM_SELECT_QNAME = new QName("", "TOOL_CUSTOM_SELECT");
	private final static QName TOOL_SELECT_CLEAR_QNAME = new QName("", "TOOL_SELECT_CLEAR");
	private final static QName TOOL_BUFFER_QNAME = new QName("", "TOOL_BUFFER");
	private final static QName TOOL_CUSTOM_IDENTIFY_QNAME = new QName("", "TOOL_CUSTOM_IDENTIFY");
	private final static QName TOOL_CUSTOM_MEASURE_QNAME = new QName("", "TOOL_CUSTOM_MEASURE");
	private final static QName PROTOCOLFIELD_USER_QNAME = new QName("", "PROTOCOLFIELD_USER");
	private final static QName PROTOCOLFIELD_DATE_QNAME = new QName("", "PROTOCOLFIELD_DATE");
	private final static QName PROTOCOLFIELD_EPAPER_QNAME = new QName("", "PROTOCOLFIELD_EPAPER");
	private final static QName PROTOCOLFIELD_FIDSET_QNAME = new QName("", "PROTOCOLFIELD_FIDSET");
	private final static QName TOOL_CUSTOM_EXPORT_QNAME = new QName("", "TOOL_CUSTOM_EXPORT");
	private final static QName TOOL_GRAPHICS_EXCHANGE_QNAME = new QName("", "TOOL_GRAPHICS_EXCHANGE");
	private final static QName TOOL_CUSTOM_ADDSERVICE_QNAME = new QName("", "TOOL_CUSTOM_ADDSERVICE");
	private final static QName TOOL_CUSTOM_WEB_INTEGRATION_QNAME = new QName("", "TOOL_CUSTOM_WEB_INTEGRATION");
	/**
	 * These three local names are mixed case, unlike the upper-case names around them. They must
	 * stay exactly as written to match the element tags in the XML and the matching annotations.
	 */
	private final static QName AGGREGATE_POINTS_QNAME = new QName("", "AggregatePoints");
	private final static QName CREATE_BUFFERS_QNAME = new QName("", "CreateBuffers");
	private final static QName FIND_HOT_SPOTS_QNAME = new QName("", "FindHotSpots");
	private final static QName TOOL_DESKTOP_INTEGRATOR_QNAME = new QName("", "TOOL_DESKTOP_INTEGRATOR");
	private final static QName TOOL_DESKTOP_GDBONLINE_QNAME = new QName("", "TOOL_DESKTOP_GDBONLINE");
	private final static QName TOOL_DESKTOP_DKMONLINE_QNAME = new QName("", "TOOL_DESKTOP_DKMONLINE");
	private final static QName TOOL_CUSTOM_DESKTOP_INTEGRATION_QNAME = new QName("", "TOOL_CUSTOM_DESKTOP_INTEGRATION");
	private final static QName EDITTYPE_EDITFIELD_GEOMETRY_QNAME = new QName("", "EDITTYPE_EDITFIELD_GEOMETRY");
	private final static QName EDITTYPE_EDITFIELD_ATTRIBUTES_QNAME = new QName("", "EDITTYPE_EDITFIELD_ATTRIBUTES");
	private final static QName EDITTYPE_EDITFIELD_DELETE_QNAME = new QName("", "EDITTYPE_EDITFIELD_DELETE");
	private final static QName TOOL_PASSWORDCHANGE_QNAME = new QName("", "TOOL_PASSWORDCHANGE");
	private final static QName CUSTOMTOOL_LEVEL_SIMPLE_QNAME = new QName("", "CUSTOMTOOL_LEVEL_SIMPLE");
	private final static QName KEY_TARGET_RASTER_QNAME = new QName("", "KEY_TARGET_RASTER");
	private final static QName ELEVATIONLAYER_QNAME = new QName("", "ELEVATIONLAYER");
	private final static QName SLOPELAYER_QNAME = new QName("", "SLOPELAYER");
	private final static QName EXPOSITIONLAYER_QNAME = new QName("", "EXPOSITIONLAYER");
	private final static QName ELEVATIONLAYER_DSM_QNAME = new QName("", "ELEVATIONLAYER_DSM");

	public RESOURCE_Config createRESOURCE_Config() {
		return new RESOURCE_Config();
	}

	public Tool_Description_Config createTool_Description_Config() {
		return new Tool_Description_Config();
	}

	public Customername_Config createCustomername_Config() {
		return new Customername_Config();
	}

	public Partnername_Config createPartnername_Config() {
		return new Partnername_Config();
	}

	public Projectname_Config createProjectname_Config() {
		return new Projectname_Config();
	}

	public Metadata_Baseurl_Config createMetadata_Baseurl_Config() {
		return new Metadata_Baseurl_Config();
	}

	public Service_Copyright_Config createService_Copyright_Config() {
		return new Service_Copyright_Config();
	}

	public Metadata_Shortinfo_Config createMetadata_Shortinfo_Config() {
		return new Metadata_Shortinfo_Config();
	}

	public Projection_Name_Config createProjection_Name_Config() {
		return new Projection_Name_Config();
	}

	public Main_Projection_Name_Config createMain_Projection_Name_Config() {
		return new Main_Projection_Name_Config();
	}

	public Wms_Service_Name_Config createWms_Service_Name_Config() {
		return new Wms_Service_Name_Config();
	}

	public Wms_Service_Source_Name_Config createWms_Service_Source_Name_Config() {
		return new Wms_Service_Source_Name_Config();
	}

	public Wms_Service_Source_Url_Config createWms_Service_Source_Url_Config() {
		return new Wms_Service_Source_Url_Config();
	}

	public Extractprofile_Profilename_Config createExtractprofile_Profilename_Config() {
		return new Extractprofile_Profilename_Config();
	}

	public Printpage_Alias_Config createPrintpage_Alias_Config() {
		return new Printpage_Alias_Config();
	}

	public Epaperpage_Alias_Config createEpaperpage_Alias_Config() {
		return new Epaperpage_Alias_Config();
	}

	public Analysis_Name_Config createAnalysis_Name_Config() {
		return new Analysis_Name_Config();
	}

	public Lyname_Config createLyname_Config() {
		return new Lyname_Config();
	}

	public Layeralias_Config createLayeralias_Config() {
		return new Layeralias_Config();
	}

	public Terrainlayergroup_Alias_Config createTerrainlayergroup_Alias_Config() {
		return new Terrainlayergroup_Alias_Config();
	}

	public Gp_Output_Parameter_Alias_Config createGp_Output_Parameter_Alias_Config() {
		return new Gp_Output_Parameter_Alias_Config();
	}

	public Helppage_Flex_Config createHelppage_Flex_Config() {
		return new Helppage_Flex_Config();
	}

	public Copyrightpage_Config createCopyrightpage_Config() {
		return new Copyrightpage_Config();
	}

	public Copyrighttext_Config createCopyrighttext_Config() {
		return new Copyrighttext_Config();
	}

	public Servicename_Config createServicename_Config() {
		return new Servicename_Config();
	}

	public Externappname_Config createExternappname_Config() {
		return new Externappname_Config();
	}

	public Custom_Tool_Name_Config createCustom_Tool_Name_Config() {
		return new Custom_Tool_Name_Config();
	}

	public Markup_Style_Name_Config createMarkup_Style_Name_Config() {
		return new Markup_Style_Name_Config();
	}

	public Label_Style_Name_Config createLabel_Style_Name_Config() {
		return new Label_Style_Name_Config();
	}

	public Geoprcessing_Tool_Name_Config createGeoprcessing_Tool_Name_Config() {
		return new Geoprcessing_Tool_Name_Config();
	}

	public Query_Name_Config createQuery_Name_Config() {
		return new Query_Name_Config();
	}

	public Storedquery_Name_Config createStoredquery_Name_Config() {
		return new Storedquery_Name_Config();
	}

	public Table_Name_Config createTable_Name_Config() {
		return new Table_Name_Config();
	}

	public Selfieldalias_Config createSelfieldalias_Config() {
		return new Selfieldalias_Config();
	}

	public Dispfieldalias_Config createDispfieldalias_Config() {
		return new Dispfieldalias_Config();
	}

	public Lookup_Descfield_Config createLookup_Descfield_Config() {
		return new Lookup_Descfield_Config();
	}

	public Lookup_Sortfield_Config createLookup_Sortfield_Config() {
		return new Lookup_Sortfield_Config();
	}

	public Editlayernamealias_Config createEditlayernamealias_Config() {
		return new Editlayernamealias_Config();
	}

	public Editlayer_Hint_Config createEditlayer_Hint_Config() {
		return new Editlayer_Hint_Config();
	}

	public Inputfieldalias_Config createInputfieldalias_Config() {
		return new Inputfieldalias_Config();
	}

	public Standardmodelname_Config createStandardmodelname_Config() {
		return new Standardmodelname_Config();
	}

	public Geo_Bookmarks_Alias_Config createGeo_Bookmarks_Alias_Config() {
		return new Geo_Bookmarks_Alias_Config();
	}

	public Repmodelname_Config createRepmodelname_Config() {
		return new Repmodelname_Config();
	}

	public Basemapname_Config createBasemapname_Config() {
		return new Basemapname_Config();
	}

	public Repmodelinfo_Config createRepmodelinfo_Config() {
		return new Repmodelinfo_Config();
	}

	public Basemapinfo_Config createBasemapinfo_Config() {
		return new Basemapinfo_Config();
	}

	public Snaplayerprofile_Name_Config createSnaplayerprofile_Name_Config() {
		return new Snaplayerprofile_Name_Config();
	}

	public Unit_Label_Config createUnit_Label_Config() {
		return new Unit_Label_Config();
	}

	public Filter_Name_Config createFilter_Name_Config() {
		return new Filter_Name_Config();
	}

	public Analysis_Usecase_Nettrace_Name_Config createAnalysis_Usecase_Nettrace_Name_Config() {
		return new Analysis_Usecase_Nettrace_Name_Config();
	}

	public Analysis_Style_Name_Config createAnalysis_Style_Name_Config() {
		return new Analysis_Style_Name_Config();
	}

	public Parameter_Note_Config createParameter_Note_Config() {
		return new Parameter_Note_Config();
	}

	public Parameter_Name_Config createParameter_Name_Config() {
		return new Parameter_Name_Config();
	}

	public Geo_Bookmark_Name_Config createGeo_Bookmark_Name_Config() {
		return new Geo_Bookmark_Name_Config();
	}

	public M_Value_L10N_From_Config createM_Value_L10N_From_Config() {
		return new M_Value_L10N_From_Config();
	}

	public M_Value_L10N_To_Config createM_Value_L10N_To_Config() {
		return new M_Value_L10N_To_Config();
	}

	public M_Value_L10N_Between_Config createM_Value_L10N_Between_Config() {
		return new M_Value_L10N_Between_Config();
	}

	public Time_Slider_Profile_Name_Config createTime_Slider_Profile_Name_Config() {
		return new Time_Slider_Profile_Name_Config();
	}

	public Range_Slider_Name_Config createRange_Slider_Name_Config() {
		return new Range_Slider_Name_Config();
	}

	public Range_Slider_Label_Postfix_Config createRange_Slider_Label_Postfix_Config() {
		return new Range_Slider_Label_Postfix_Config();
	}

	public Queryresult_Name_Config createQueryresult_Name_Config() {
		return new Queryresult_Name_Config();
	}

	public LOCALE_Config createLOCALE_Config() {
		return new LOCALE_Config();
	}

	public LOCALES_Config createLOCALES_Config() {
		return new LOCALES_Config();
	}

	public Input_List_Advanced_Tooltip_Config createInput_List_Advanced_Tooltip_Config() {
		return new Input_List_Advanced_Tooltip_Config();
	}

	public INPUT_LIST_Config createINPUT_LIST_Config() {
		return new INPUT_LIST_Config();
	}

	public BIG_INPUT_LIST_Config createBIG_INPUT_LIST_Config() {
		return new BIG_INPUT_LIST_Config();
	}

	public FUZZY_SEARCH_Config createFUZZY_SEARCH_Config() {
		return new FUZZY_SEARCH_Config();
	}

	public SYNONYMS_Config createSYNONYMS_Config() {
		return new SYNONYMS_Config();
	}

	public FULLTEXT_SEARCH_Config createFULLTEXT_SEARCH_Config() {
		return new FULLTEXT_SEARCH_Config();
	}

	public THEMATIC_FTS_GROUP_Config createTHEMATIC_FTS_GROUP_Config() {
		return new THEMATIC_FTS_GROUP_Config();
	}

	public Thematic_Fts_Group_Name_Config createThematic_Fts_Group_Name_Config() {
		return new Thematic_Fts_Group_Name_Config();
	}

	public THEMATIC_FTS_GROUP_PART_Config createTHEMATIC_FTS_GROUP_PART_Config() {
		return new THEMATIC_FTS_GROUP_PART_Config();
	}

	public Input_List_Advanced createInput_List_Advanced() {
		return new Input_List_Advanced();
	}

	public INPUT_LIST_ADVANCED_GEOLOCATOR_Config createINPUT_LIST_ADVANCED_GEOLOCATOR_Config() {
		return new INPUT_LIST_ADVANCED_GEOLOCATOR_Config();
	}

	public INPUT_TEXT_Config createINPUT_TEXT_Config() {
		return new INPUT_TEXT_Config();
	}

	public Display_Mode_Popup createDisplay_Mode_Popup() {
		return new Display_Mode_Popup();
	}

	public Display_Mode_Iframe createDisplay_Mode_Iframe() {
		return new Display_Mode_Iframe();
	}

	public PARAM_Config createPARAM_Config() {
		return new PARAM_Config();
	}

	public BING_MAPSERVICE_Config createBING_MAPSERVICE_Config() {
		return new BING_MAPSERVICE_Config();
	}

	public AGS_ONPREMISE_DYNAMIC_SERVICE_Config createAGS_ONPREMISE_DYNAMIC_SERVICE_Config() {
		return new AGS_ONPREMISE_DYNAMIC_SERVICE_Config();
	}

	public Ags_Rest_Service_Basetype createAgs_Rest_Service_Basetype() {
		return new Ags_Rest_Service_Basetype();
	}

	public MAPSERVICE_PROPERTIES_Config createMAPSERVICE_PROPERTIES_Config() {
		return new MAPSERVICE_PROPERTIES_Config();
	}

	public OSM_MAPSERVICE_Config createOSM_MAPSERVICE_Config() {
		return new OSM_MAPSERVICE_Config();
	}

	public SYNXML_Config createSYNXML_Config() {
		return new SYNXML_Config();
	}

	public COMMON_Config createCOMMON_Config() {
		return new COMMON_Config();
	}

	public PROJECT_Config createPROJECT_Config() {
		return new PROJECT_Config();
	}

	public DBCONNECTS_Config createDBCONNECTS_Config() {
		return new DBCONNECTS_Config();
	}

	public DBCONNECT_Config createDBCONNECT_Config() {
		return new DBCONNECT_Config();
	}

	public TABLES_Config createTABLES_Config() {
		return new TABLES_Config();
	}

	public TABLE_Config createTABLE_Config() {
		return new TABLE_Config();
	}

	public QUERY_Config createQUERY_Config() {
		return new QUERY_Config();
	}

	public SEARCHFIELDS_Config createSEARCHFIELDS_Config() {
		return new SEARCHFIELDS_Config();
	}

	public SEARCHFIELD_Config createSEARCHFIELD_Config() {
		return new SEARCHFIELD_Config();
	}

	public SYNONYM_REF_Config createSYNONYM_REF_Config() {
		return new SYNONYM_REF_Config();
	}

	public STOREDQUERIES_Config createSTOREDQUERIES_Config() {
		return new STOREDQUERIES_Config();
	}

	public STOREDQUERY_Config createSTOREDQUERY_Config() {
		return new STOREDQUERY_Config();
	}

	public SYN_CONDITION_Config createSYN_CONDITION_Config() {
		return new SYN_CONDITION_Config();
	}

	public Syn_Between createSyn_Between() {
		return new Syn_Between();
	}

	public Syn_Like createSyn_Like() {
		return new Syn_Like();
	}

	public Syn_Equals createSyn_Equals() {
		return new Syn_Equals();
	}

	public Syn_Greater createSyn_Greater() {
		return new Syn_Greater();
	}

	public Syn_Smaller createSyn_Smaller() {
		return new Syn_Smaller();
	}

	public EXTERNALAPP_STATICLINK_Config createEXTERNALAPP_STATICLINK_Config() {
		return new EXTERNALAPP_STATICLINK_Config();
	}

	public Externalapp_ createExternalapp_() {
		return new Externalapp_();
	}

	public QUERYRESULTS_Config createQUERYRESULTS_Config() {
		return new QUERYRESULTS_Config();
	}

	public QUERYRESULT_Config createQUERYRESULT_Config() {
		return new QUERYRESULT_Config();
	}

	public RESULTFIELDS_Config createRESULTFIELDS_Config() {
		return new RESULTFIELDS_Config();
	}

	public RESULTFIELD_Config createRESULTFIELD_Config() {
		return new RESULTFIELD_Config();
	}

	public LOOKUP_Config createLOOKUP_Config() {
		return new LOOKUP_Config();
	}

	public EXTERNALAPPS_Config createEXTERNALAPPS_Config() {
		return new EXTERNALAPPS_Config();
	}

	public EXTERNALAPP_HYPERLINK_Config createEXTERNALAPP_HYPERLINK_Config() {
		return new EXTERNALAPP_HYPERLINK_Config();
	}

	public KEY_HYPER_Config createKEY_HYPER_Config() {
		return new KEY_HYPER_Config();
	}

	public Key createKey() {
		return new Key();
	}

	public EXTERNALAPP_PARAMETERIZED_Config createEXTERNALAPP_PARAMETERIZED_Config() {
		return new EXTERNALAPP_PARAMETERIZED_Config();
	}

	public KEYSET_SEPARATED_Config createKEYSET_SEPARATED_Config() {
		return new KEYSET_SEPARATED_Config();
	}

	public KEY_Config createKEY_Config() {
		return new KEY_Config();
	}

	public KEYSET_CONCATENATED_Config createKEYSET_CONCATENATED_Config() {
		return new KEYSET_CONCATENATED_Config();
	}

	public NEIGHBOURS_Config createNEIGHBOURS_Config() {
		return new NEIGHBOURS_Config();
	}

	public TARGET_LAYER_Config createTARGET_LAYER_Config() {
		return new TARGET_LAYER_Config();
	}

	public JOIN_Config createJOIN_Config() {
		return new JOIN_Config();
	}

	public RELATION createRELATION() {
		return new RELATION();
	}

	public Key_Target createKey_Target() {
		return new Key_Target();
	}

	public RELATE_Config createRELATE_Config() {
		return new RELATE_Config();
	}

	public Relate_Name_Config createRelate_Name_Config() {
		return new Relate_Name_Config();
	}

	public PRINT_REPORTS_Config createPRINT_REPORTS_Config() {
		return new PRINT_REPORTS_Config();
	}

	public PRINT_REPORT_Config createPRINT_REPORT_Config() {
		return new PRINT_REPORT_Config();
	}

	public INTEGRATORCLIENTCONFIG_Config createINTEGRATORCLIENTCONFIG_Config() {
		return new INTEGRATORCLIENTCONFIG_Config();
	}

	public GEMGISONLINE_CONFIG_Config createGEMGISONLINE_CONFIG_Config() {
		return new GEMGISONLINE_CONFIG_Config();
	}

	public GEOOFFICE_ONLINE_CONFIG_Config createGEOOFFICE_ONLINE_CONFIG_Config() {
		return new GEOOFFICE_ONLINE_CONFIG_Config();
	}

	public SPATIAL_ANALYSIS_TOOL_REFS_Config createSPATIAL_ANALYSIS_TOOL_REFS_Config() {
		return new SPATIAL_ANALYSIS_TOOL_REFS_Config();
	}

	public SPATIAL_ANALYSIS_TOOL_REF_Config createSPATIAL_ANALYSIS_TOOL_REF_Config() {
		return new SPATIAL_ANALYSIS_TOOL_REF_Config();
	}

	public QUERYRESULT_POPUP_CONFIG_Config createQUERYRESULT_POPUP_CONFIG_Config() {
		return new QUERYRESULT_POPUP_CONFIG_Config();
	}

	public LOOKUP_LIST_Config createLOOKUP_LIST_Config() {
		return new LOOKUP_LIST_Config();
	}

	public LOOKUP_DEF_Config createLOOKUP_DEF_Config() {
		return new LOOKUP_DEF_Config();
	}

	public M_VALUE_TRANSLATION_Config createM_VALUE_TRANSLATION_Config() {
		return new M_VALUE_TRANSLATION_Config();
	}

	public FTS_STATUS_FIELDS_Config createFTS_STATUS_FIELDS_Config() {
		return new FTS_STATUS_FIELDS_Config();
	}

	public THEMATIC_FTS_Config createTHEMATIC_FTS_Config() {
		return new THEMATIC_FTS_Config();
	}

	public Thematic_Fts_Name_Config createThematic_Fts_Name_Config() {
		return new Thematic_Fts_Name_Config();
	}

	public COPY_CENTROID_TO_CLIPBOARD_Config createCOPY_CENTROID_TO_CLIPBOARD_Config() {
		return new COPY_CENTROID_TO_CLIPBOARD_Config();
	}

	public PROJECTION_Config createPROJECTION_Config() {
		return new PROJECTION_Config();
	}

	public ESRI_ARCHIVING_Config createESRI_ARCHIVING_Config() {
		return new ESRI_ARCHIVING_Config();
	}

	public TABLE_ARCGIS_MAPSERVICE_Config createTABLE_ARCGIS_MAPSERVICE_Config() {
		return new TABLE_ARCGIS_MAPSERVICE_Config();
	}

	public Table_Arcgis_Type createTable_Arcgis_Type() {
		return new Table_Arcgis_Type();
	}

	public TABLE_ARCGIS_FEATURESERVICE_Config createTABLE_ARCGIS_FEATURESERVICE_Config() {
		return new TABLE_ARCGIS_FEATURESERVICE_Config();
	}

	public WFS_SERVICES_Config createWFS_SERVICES_Config() {
		return new WFS_SERVICES_Config();
	}

	public NAMESPACES_Config createNAMESPACES_Config() {
		return new NAMESPACES_Config();
	}

	public NAMESPACE_Config createNAMESPACE_Config() {
		return new NAMESPACE_Config();
	}

	public WFS_SERVICE_LIST_Config createWFS_SERVICE_LIST_Config() {
		return new WFS_SERVICE_LIST_Config();
	}

	public WFS_SERVICE_Config createWFS_SERVICE_Config() {
		return new WFS_SERVICE_Config();
	}

	public Ogc_Service createOgc_Service() {
		return new Ogc_Service();
	}

	public Ogc_Mapservice_Properties createOgc_Mapservice_Properties() {
		return new Ogc_Mapservice_Properties();
	}

	public FEATURE_TYPES_Config createFEATURE_TYPES_Config() {
		return new FEATURE_TYPES_Config();
	}

	public FEATURE_TYPE_Config createFEATURE_TYPE_Config() {
		return new FEATURE_TYPE_Config();
	}

	public GEOLOCATORS_Config createGEOLOCATORS_Config() {
		return new GEOLOCATORS_Config();
	}

	public GEOLOCATOR_Config createGEOLOCATOR_Config() {
		return new GEOLOCATOR_Config();
	}

	public GEOLOCATOR_SERVICE_Config createGEOLOCATOR_SERVICE_Config() {
		return new GEOLOCATOR_SERVICE_Config();
	}

	public POINTSYMBOL_SELECTION_Config createPOINTSYMBOL_SELECTION_Config() {
		return new POINTSYMBOL_SELECTION_Config();
	}

	public Extent createExtent() {
		return new Extent();
	}

	public NETWORK_ANALYSIS_Config createNETWORK_ANALYSIS_Config() {
		return new NETWORK_ANALYSIS_Config();
	}

	public AGS_REST_NETWORKSERVICES_Config createAGS_REST_NETWORKSERVICES_Config() {
		return new AGS_REST_NETWORKSERVICES_Config();
	}

	public AGS_REST_NETWORKSERVICE_Config createAGS_REST_NETWORKSERVICE_Config() {
		return new AGS_REST_NETWORKSERVICE_Config();
	}

	public NETWORK_ANALYSIS_ROUTE_Config createNETWORK_ANALYSIS_ROUTE_Config() {
		return new NETWORK_ANALYSIS_ROUTE_Config();
	}

	public ROUTING_PROFILES_Config createROUTING_PROFILES_Config() {
		return new ROUTING_PROFILES_Config();
	}

	public ROUTING_PROFILE_Config createROUTING_PROFILE_Config() {
		return new ROUTING_PROFILE_Config();
	}

	public Routing_Profile_Alias_Config createRouting_Profile_Alias_Config() {
		return new Routing_Profile_Alias_Config();
	}

	public ROUTING_IMPEDANCE_Config createROUTING_IMPEDANCE_Config() {
		return new ROUTING_IMPEDANCE_Config();
	}

	public ROUTING_RESTRICTIONS_Config createROUTING_RESTRICTIONS_Config() {
		return new ROUTING_RESTRICTIONS_Config();
	}

	public ROUTING_RESTRICTION_Config createROUTING_RESTRICTION_Config() {
		return new ROUTING_RESTRICTION_Config();
	}

	public ROUTING_PARAMETERS_Config createROUTING_PARAMETERS_Config() {
		return new ROUTING_PARAMETERS_Config();
	}

	public ROUTING_PARAMETER_Config createROUTING_PARAMETER_Config() {
		return new ROUTING_PARAMETER_Config();
	}

	public ROUTING_DIRECTIONS_Config createROUTING_DIRECTIONS_Config() {
		return new ROUTING_DIRECTIONS_Config();
	}

	public ROUTING_HIERARCHY_Config createROUTING_HIERARCHY_Config() {
		return new ROUTING_HIERARCHY_Config();
	}

	public ROUTING_RESTRICT_U_TURNS_Config createROUTING_RESTRICT_U_TURNS_Config() {
		return new ROUTING_RESTRICT_U_TURNS_Config();
	}

	public ROUTING_STOPS_OPTIONS_Config createROUTING_STOPS_OPTIONS_Config() {
		return new ROUTING_STOPS_OPTIONS_Config();
	}

	public ROUTING_STOPS_OPTIONS_SEQUENCE_Config createROUTING_STOPS_OPTIONS_SEQUENCE_Config() {
		return new ROUTING_STOPS_OPTIONS_SEQUENCE_Config();
	}

	public ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config createROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config() {
		return new ROUTING_STOPS_OPTIONS_PRESERVE_FIRST_STOP_Config();
	}

	public ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config createROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config() {
		return new ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config();
	}

	public ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config createROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config() {
		return new ROUTING_STOPS_OPTIONS_RETURN_TO_FIRST_STOP_Config();
	}

	public AGS_REST_MAPEXPORT_GPSERVICE_Config createAGS_REST_MAPEXPORT_GPSERVICE_Config() {
		return new AGS_REST_MAPEXPORT_GPSERVICE_Config();
	}

	public NETWORK_ANALYSIS_CLOSEST_FACILITY_Config createNETWORK_ANALYSIS_CLOSEST_FACILITY_Config() {
		return new NETWORK_ANALYSIS_CLOSEST_FACILITY_Config();
	}

	public NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config createNETWORK_ANALYSIS_LOCATION_ALLOCATION_Config() {
		return new NETWORK_ANALYSIS_LOCATION_ALLOCATION_Config();
	}

	public NETWORK_ANALYSIS_SERVICE_AREAS_Config createNETWORK_ANALYSIS_SERVICE_AREAS_Config() {
		return new NETWORK_ANALYSIS_SERVICE_AREAS_Config();
	}

	public NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config createNETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config() {
		return new NETWORK_ANALYSIS_VEHICLE_ROUTING_PROBLEM_Config();
	}

	public DEFAULTS_COMMON_Config createDEFAULTS_COMMON_Config() {
		return new DEFAULTS_COMMON_Config();
	}

	public CATEGORIES_Config createCATEGORIES_Config() {
		return new CATEGORIES_Config();
	}

	public SEARCHCATEGORIES_Config createSEARCHCATEGORIES_Config() {
		return new SEARCHCATEGORIES_Config();
	}

	public SEARCHCATEGORY_Config createSEARCHCATEGORY_Config() {
		return new SEARCHCATEGORY_Config();
	}

	public Searchcategory_Alias_Config createSearchcategory_Alias_Config() {
		return new Searchcategory_Alias_Config();
	}

	public REPMODEL_CATEGORIES_Config createREPMODEL_CATEGORIES_Config() {
		return new REPMODEL_CATEGORIES_Config();
	}

	public REPMODEL_CATEGORY_Config createREPMODEL_CATEGORY_Config() {
		return new REPMODEL_CATEGORY_Config();
	}

	public Repmodel_Category_Alias_Config createRepmodel_Category_Alias_Config() {
		return new Repmodel_Category_Alias_Config();
	}

	public BASEMAP_MODEL_CATEGORIES_Config createBASEMAP_MODEL_CATEGORIES_Config() {
		return new BASEMAP_MODEL_CATEGORIES_Config();
	}

	public BASEMAP_MODEL_CATEGORY_Config createBASEMAP_MODEL_CATEGORY_Config() {
		return new BASEMAP_MODEL_CATEGORY_Config();
	}

	public Basemap_Model_Category_Alias_Config createBasemap_Model_Category_Alias_Config() {
		return new Basemap_Model_Category_Alias_Config();
	}

	public LAYER_CATEGORIES_Config createLAYER_CATEGORIES_Config() {
		return new LAYER_CATEGORIES_Config();
	}

	public LAYER_CATEGORY_Config createLAYER_CATEGORY_Config() {
		return new LAYER_CATEGORY_Config();
	}

	public Layer_Category_Alias_Config createLayer_Category_Alias_Config() {
		return new Layer_Category_Alias_Config();
	}

	public PLOTCATEGORIES_Config createPLOTCATEGORIES_Config() {
		return new PLOTCATEGORIES_Config();
	}

	public PLOTCATEGORY_Config createPLOTCATEGORY_Config() {
		return new PLOTCATEGORY_Config();
	}

	public Plotcategory_Alias_Config createPlotcategory_Alias_Config() {
		return new Plotcategory_Alias_Config();
	}

	public FILTER_CATEGORIES_Config createFILTER_CATEGORIES_Config() {
		return new FILTER_CATEGORIES_Config();
	}

	public FILTER_CATEGORY_Config createFILTER_CATEGORY_Config() {
		return new FILTER_CATEGORY_Config();
	}

	public Filter_Category_Alias_Config createFilter_Category_Alias_Config() {
		return new Filter_Category_Alias_Config();
	}

	public PROJECTION_CATEGORIES_Config createPROJECTION_CATEGORIES_Config() {
		return new PROJECTION_CATEGORIES_Config();
	}

	public PROJECTION_CATEGORY_Config createPROJECTION_CATEGORY_Config() {
		return new PROJECTION_CATEGORY_Config();
	}

	public Projection_Category_Alias_Config createProjection_Category_Alias_Config() {
		return new Projection_Category_Alias_Config();
	}

	public SERVICE_CATEGORIES_Config createSERVICE_CATEGORIES_Config() {
		return new SERVICE_CATEGORIES_Config();
	}

	public SERVICE_CATEGORY_Config createSERVICE_CATEGORY_Config() {
		return new SERVICE_CATEGORY_Config();
	}

	public Service_Category_Alias_Config createService_Category_Alias_Config() {
		return new Service_Category_Alias_Config();
	}

	public PDF_CREDENTIALS_Config createPDF_CREDENTIALS_Config() {
		return new PDF_CREDENTIALS_Config();
	}

	public CUSTOM_Config createCUSTOM_Config() {
		return new CUSTOM_Config();
	}

	public WEBGIS_Config createWEBGIS_Config() {
		return new WEBGIS_Config();
	}

	public MAPELEMENTS_Config createMAPELEMENTS_Config() {
		return new MAPELEMENTS_Config();
	}

	public AGS_PORTAL_ITEM_COLLECTION_Config createAGS_PORTAL_ITEM_COLLECTION_Config() {
		return new AGS_PORTAL_ITEM_COLLECTION_Config();
	}

	public AGS_PORTAL_ITEM_Config createAGS_PORTAL_ITEM_Config() {
		return new AGS_PORTAL_ITEM_Config();
	}

	public Ags_Portal_Item_Alias_Config createAgs_Portal_Item_Alias_Config() {
		return new Ags_Portal_Item_Alias_Config();
	}

	public MAPCOLLECTION_Config createMAPCOLLECTION_Config() {
		return new MAPCOLLECTION_Config();
	}

	public AGS_ONPREMISE_SERVICE_Config createAGS_ONPREMISE_SERVICE_Config() {
		return new AGS_ONPREMISE_SERVICE_Config();
	}

	public AGS_HOSTED_SERVICE_Config createAGS_HOSTED_SERVICE_Config() {
		return new AGS_HOSTED_SERVICE_Config();
	}

	public OGC_MAPSERVICE_Config createOGC_MAPSERVICE_Config() {
		return new OGC_MAPSERVICE_Config();
	}

	public OGC_MAPSERVICE_WMTS_Config createOGC_MAPSERVICE_WMTS_Config() {
		return new OGC_MAPSERVICE_WMTS_Config();
	}

	public AGS_ONPREMISE_IMAGE_SERVICE_Config createAGS_ONPREMISE_IMAGE_SERVICE_Config() {
		return new AGS_ONPREMISE_IMAGE_SERVICE_Config();
	}

	public AGS_FEATURE_SERVICE_Config createAGS_FEATURE_SERVICE_Config() {
		return new AGS_FEATURE_SERVICE_Config();
	}

	public AGS_VECTOR_TILE_SERVICE_Config createAGS_VECTOR_TILE_SERVICE_Config() {
		return new AGS_VECTOR_TILE_SERVICE_Config();
	}

	public TIME_AWARENESS_Config createTIME_AWARENESS_Config() {
		return new TIME_AWARENESS_Config();
	}

	public TIME_AWARE_SERVICE_Config createTIME_AWARE_SERVICE_Config() {
		return new TIME_AWARE_SERVICE_Config();
	}

	public TIME_AWARE_LAYER_Config createTIME_AWARE_LAYER_Config() {
		return new TIME_AWARE_LAYER_Config();
	}

	public TIME_AWARE_TABLE_ARCGIS_MAPSERVICE_Config createTIME_AWARE_TABLE_ARCGIS_MAPSERVICE_Config() {
		return new TIME_AWARE_TABLE_ARCGIS_MAPSERVICE_Config();
	}

	public TIME_AWARE_TABLE_ARCGIS_FEATURESERVICE_Config createTIME_AWARE_TABLE_ARCGIS_FEATURESERVICE_Config() {
		return new TIME_AWARE_TABLE_ARCGIS_FEATURESERVICE_Config();
	}

	public TIME_SLIDER_PROFILE_Config createTIME_SLIDER_PROFILE_Config() {
		return new TIME_SLIDER_PROFILE_Config();
	}

	public RANGE_SLIDERS_Config createRANGE_SLIDERS_Config() {
		return new RANGE_SLIDERS_Config();
	}

	public RANGE_SLIDER_Config createRANGE_SLIDER_Config() {
		return new RANGE_SLIDER_Config();
	}

	public RANGE_SLIDER_LAYERS_AND_TABLES_Config createRANGE_SLIDER_LAYERS_AND_TABLES_Config() {
		return new RANGE_SLIDER_LAYERS_AND_TABLES_Config();
	}

	public RANGE_SLIDER_LAYER_Config createRANGE_SLIDER_LAYER_Config() {
		return new RANGE_SLIDER_LAYER_Config();
	}

	public RANGE_SLIDER_VALUE_RANGE_Config createRANGE_SLIDER_VALUE_RANGE_Config() {
		return new RANGE_SLIDER_VALUE_RANGE_Config();
	}

	public VALUE_RANGE_UNIQUE_Config createVALUE_RANGE_UNIQUE_Config() {
		return new VALUE_RANGE_UNIQUE_Config();
	}

	public VALUE_RANGE_FIXED_Config createVALUE_RANGE_FIXED_Config() {
		return new VALUE_RANGE_FIXED_Config();
	}

	public VALUE_RANGE_DATE_Config createVALUE_RANGE_DATE_Config() {
		return new VALUE_RANGE_DATE_Config();
	}

	public VALUE_RANGE_NUMERIC_Config createVALUE_RANGE_NUMERIC_Config() {
		return new VALUE_RANGE_NUMERIC_Config();
	}

	public RANGE_SLIDER_WMTS_Config createRANGE_SLIDER_WMTS_Config() {
		return new RANGE_SLIDER_WMTS_Config();
	}

	public RANGE_SLIDER_WMTS_SERVICES_Config createRANGE_SLIDER_WMTS_SERVICES_Config() {
		return new RANGE_SLIDER_WMTS_SERVICES_Config();
	}

	public RANGE_SLIDER_WMTS_SERVICE_Config createRANGE_SLIDER_WMTS_SERVICE_Config() {
		return new RANGE_SLIDER_WMTS_SERVICE_Config();
	}

	public RANGE_SLIDER_WMTS_VALUE_RANGE_Config createRANGE_SLIDER_WMTS_VALUE_RANGE_Config() {
		return new RANGE_SLIDER_WMTS_VALUE_RANGE_Config();
	}

	public AGS_REST_GEOMETRYSERVICE_Config createAGS_REST_GEOMETRYSERVICE_Config() {
		return new AGS_REST_GEOMETRYSERVICE_Config();
	}

	public OVERVIEW_Config createOVERVIEW_Config() {
		return new OVERVIEW_Config();
	}

	public LEGEND_Config createLEGEND_Config() {
		return new LEGEND_Config();
	}

	public Legend_Image_Config createLegend_Image_Config() {
		return new Legend_Image_Config();
	}

	public LEGEND_DYNAMIC_Config createLEGEND_DYNAMIC_Config() {
		return new LEGEND_DYNAMIC_Config();
	}

	public WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config createWMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config() {
		return new WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config();
	}

	public LEGEND_DYNAMIC_LAYER_Config createLEGEND_DYNAMIC_LAYER_Config() {
		return new LEGEND_DYNAMIC_LAYER_Config();
	}

	public LEGEND_DYNAMIC_SETTINGS_Config createLEGEND_DYNAMIC_SETTINGS_Config() {
		return new LEGEND_DYNAMIC_SETTINGS_Config();
	}

	public NORTHARROW_Config createNORTHARROW_Config() {
		return new NORTHARROW_Config();
	}

	public SCALEBAR_Config createSCALEBAR_Config() {
		return new SCALEBAR_Config();
	}

	public COPYRIGHT_Config createCOPYRIGHT_Config() {
		return new COPYRIGHT_Config();
	}

	public PROJECTCONFIG_Config createPROJECTCONFIG_Config() {
		return new PROJECTCONFIG_Config();
	}

	public DEFAULTS_WEBGIS_Config createDEFAULTS_WEBGIS_Config() {
		return new DEFAULTS_WEBGIS_Config();
	}

	public DISPLAY_Config createDISPLAY_Config() {
		return new DISPLAY_Config();
	}

	public ROTATION_Config createROTATION_Config() {
		return new ROTATION_Config();
	}

	public GEO_BOOKMARKS_Config createGEO_BOOKMARKS_Config() {
		return new GEO_BOOKMARKS_Config();
	}

	public GEO_BOOKMARK_Config createGEO_BOOKMARK_Config() {
		return new GEO_BOOKMARK_Config();
	}

	public METADATA_DISPLAY_Config createMETADATA_DISPLAY_Config() {
		return new METADATA_DISPLAY_Config();
	}

	public DYNAMICSELECTION_Config createDYNAMICSELECTION_Config() {
		return new DYNAMICSELECTION_Config();
	}

	public EXTERNAL_MODULE_Config createEXTERNAL_MODULE_Config() {
		return new EXTERNAL_MODULE_Config();
	}

	public QUICKTOOLS_Config createQUICKTOOLS_Config() {
		return new QUICKTOOLS_Config();
	}

	public QUICKTOOL_Config createQUICKTOOL_Config() {
		return new QUICKTOOL_Config();
	}

	public Quicktool_Alias_Config createQuicktool_Alias_Config() {
		return new Quicktool_Alias_Config();
	}

	public POLLING_Config createPOLLING_Config() {
		return new POLLING_Config();
	}

	public TIMESTAMP_Config createTIMESTAMP_Config() {
		return new TIMESTAMP_Config();
	}

	public MOBILE_Config createMOBILE_Config() {
		return new MOBILE_Config();
	}

	public MAPWIDGET_Config createMAPWIDGET_Config() {
		return new MAPWIDGET_Config();
	}

	public PROJECTIONLIST_Config createPROJECTIONLIST_Config() {
		return new PROJECTIONLIST_Config();
	}

	public MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config createMAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config() {
		return new MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOLS_Config();
	}

	public MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config createMAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config() {
		return new MAPWIDGET_WEB_INTEGRATION_CUSTOMTOOL_Config();
	}

	public MAPWIDGET_CUSTOMTOOL_SIMPLE_Config createMAPWIDGET_CUSTOMTOOL_SIMPLE_Config() {
		return new MAPWIDGET_CUSTOMTOOL_SIMPLE_Config();
	}

	public RSS_Config createRSS_Config() {
		return new RSS_Config();
	}

	public UNITS_Config createUNITS_Config() {
		return new UNITS_Config();
	}

	public LENGTH_UNITS_Config createLENGTH_UNITS_Config() {
		return new LENGTH_UNITS_Config();
	}

	public LENGTH_UNIT_Config createLENGTH_UNIT_Config() {
		return new LENGTH_UNIT_Config();
	}

	public AREA_UNITS_Config createAREA_UNITS_Config() {
		return new AREA_UNITS_Config();
	}

	public AREA_UNIT_Config createAREA_UNIT_Config() {
		return new AREA_UNIT_Config();
	}

	public ANGLE_UNITS_Config createANGLE_UNITS_Config() {
		return new ANGLE_UNITS_Config();
	}

	public ANGLE_UNIT_Config createANGLE_UNIT_Config() {
		return new ANGLE_UNIT_Config();
	}

	public MEASUREMENT_TYPE_Config createMEASUREMENT_TYPE_Config() {
		return new MEASUREMENT_TYPE_Config();
	}

	public RIBBONS_Config createRIBBONS_Config() {
		return new RIBBONS_Config();
	}

	public RIBBON_MAIN_Config createRIBBON_MAIN_Config() {
		return new RIBBON_MAIN_Config();
	}

	public RIBBON_SECTION_Config createRIBBON_SECTION_Config() {
		return new RIBBON_SECTION_Config();
	}

	public RIBBON_TOOL_Config createRIBBON_TOOL_Config() {
		return new RIBBON_TOOL_Config();
	}

	public Ribbon_Tool_Alias_Config createRibbon_Tool_Alias_Config() {
		return new Ribbon_Tool_Alias_Config();
	}

	public Ribbon_Section_Alias_Config createRibbon_Section_Alias_Config() {
		return new Ribbon_Section_Alias_Config();
	}

	public Ribbon_Main_Alias_Config createRibbon_Main_Alias_Config() {
		return new Ribbon_Main_Alias_Config();
	}

	public TOOLBAR_Config createTOOLBAR_Config() {
		return new TOOLBAR_Config();
	}

	public TOOL_BUTTON_Config createTOOL_BUTTON_Config() {
		return new TOOL_BUTTON_Config();
	}

	public TOOLS_Config createTOOLS_Config() {
		return new TOOLS_Config();
	}

	public Tool_Base_Basic createTool_Base_Basic() {
		return new Tool_Base_Basic();
	}

	public TOOL_ZOOMLAST_Config createTOOL_ZOOMLAST_Config() {
		return new TOOL_ZOOMLAST_Config();
	}

	public Tool_Base createTool_Base() {
		return new Tool_Base();
	}

	public TOOL_MAGNIFY_Config createTOOL_MAGNIFY_Config() {
		return new TOOL_MAGNIFY_Config();
	}

	public Tool_Base_Standard createTool_Base_Standard() {
		return new Tool_Base_Standard();
	}

	public SCALEFACTORS_Config createSCALEFACTORS_Config() {
		return new SCALEFACTORS_Config();
	}

	public SCALEFACTOR_Config createSCALEFACTOR_Config() {
		return new SCALEFACTOR_Config();
	}

	public Tool_Web_Integration_Customtool_ createTool_Web_Integration_Customtool_() {
		return new Tool_Web_Integration_Customtool_();
	}

	public TOOLGROUP_NAVIGATION_Config createTOOLGROUP_NAVIGATION_Config() {
		return new TOOLGROUP_NAVIGATION_Config();
	}

	public TOOL_SELECT_RECTANGLE_Config createTOOL_SELECT_RECTANGLE_Config() {
		return new TOOL_SELECT_RECTANGLE_Config();
	}

	public TOOL_SELECT_LINE_Config createTOOL_SELECT_LINE_Config() {
		return new TOOL_SELECT_LINE_Config();
	}

	public BUFFER_SELECT_LINE_Config createBUFFER_SELECT_LINE_Config() {
		return new BUFFER_SELECT_LINE_Config();
	}

	public POLYGONSYMBOL_BUFFER_Config createPOLYGONSYMBOL_BUFFER_Config() {
		return new POLYGONSYMBOL_BUFFER_Config();
	}

	public TOOL_SELECT_POLYGON_Config createTOOL_SELECT_POLYGON_Config() {
		return new TOOL_SELECT_POLYGON_Config();
	}

	public TOOL_SELECT_PERIPHERY_Config createTOOL_SELECT_PERIPHERY_Config() {
		return new TOOL_SELECT_PERIPHERY_Config();
	}

	public TOOLGROUP_SELECT_Config createTOOLGROUP_SELECT_Config() {
		return new TOOLGROUP_SELECT_Config();
	}

	public TOOL_IDENTIFY_LAYER_Config createTOOL_IDENTIFY_LAYER_Config() {
		return new TOOL_IDENTIFY_LAYER_Config();
	}

	public TOOL_RASTERINFO_Config createTOOL_RASTERINFO_Config() {
		return new TOOL_RASTERINFO_Config();
	}

	public RASTERINFO_LAYER_Config createRASTERINFO_LAYER_Config() {
		return new RASTERINFO_LAYER_Config();
	}

	public TOOLGROUP_IDENTIFY_Config createTOOLGROUP_IDENTIFY_Config() {
		return new TOOLGROUP_IDENTIFY_Config();
	}

	public TOOL_MEASURE_POINT_Config createTOOL_MEASURE_POINT_Config() {
		return new TOOL_MEASURE_POINT_Config();
	}

	public TOOL_MEASURE_LINE_Config createTOOL_MEASURE_LINE_Config() {
		return new TOOL_MEASURE_LINE_Config();
	}

	public TOOL_MEASURE_AREA_Config createTOOL_MEASURE_AREA_Config() {
		return new TOOL_MEASURE_AREA_Config();
	}

	public TOOL_MEASURE_PERPENDICULAR_Config createTOOL_MEASURE_PERPENDICULAR_Config() {
		return new TOOL_MEASURE_PERPENDICULAR_Config();
	}

	public TOOL_MEASURE_ARCLENGTH_Config createTOOL_MEASURE_ARCLENGTH_Config() {
		return new TOOL_MEASURE_ARCLENGTH_Config();
	}

	public TOOL_MEASURE_CONCENTRIC_Config createTOOL_MEASURE_CONCENTRIC_Config() {
		return new TOOL_MEASURE_CONCENTRIC_Config();
	}

	public TOOL_MARKUP_Config createTOOL_MARKUP_Config() {
		return new TOOL_MARKUP_Config();
	}

	public MARKUP_STYLE_Config createMARKUP_STYLE_Config() {
		return new MARKUP_STYLE_Config();
	}

	public TOOL_MEETINGPOINT_Config createTOOL_MEETINGPOINT_Config() {
		return new TOOL_MEETINGPOINT_Config();
	}

	public MEETINGPTSYM_Config createMEETINGPTSYM_Config() {
		return new MEETINGPTSYM_Config();
	}

	public TOOL_LABEL_Config createTOOL_LABEL_Config() {
		return new TOOL_LABEL_Config();
	}

	public LABEL_STYLE_Config createLABEL_STYLE_Config() {
		return new LABEL_STYLE_Config();
	}

	public TOOL_MULTIFEATURE_LABEL_Config createTOOL_MULTIFEATURE_LABEL_Config() {
		return new TOOL_MULTIFEATURE_LABEL_Config();
	}

	public TOOLGROUP_MEASURE_Config createTOOLGROUP_MEASURE_Config() {
		return new TOOLGROUP_MEASURE_Config();
	}

	public TOOL_PRINT_Config createTOOL_PRINT_Config() {
		return new TOOL_PRINT_Config();
	}

	public PRINT_Config createPRINT_Config() {
		return new PRINT_Config();
	}

	public PRINT_TITLE_Config createPRINT_TITLE_Config() {
		return new PRINT_TITLE_Config();
	}

	public Print_Textelement createPrint_Textelement() {
		return new Print_Textelement();
	}

	public Textelement_Caption_Config createTextelement_Caption_Config() {
		return new Textelement_Caption_Config();
	}

	public Textelement_Field_Config createTextelement_Field_Config() {
		return new Textelement_Field_Config();
	}

	public PRINT_CREATOR_Config createPRINT_CREATOR_Config() {
		return new PRINT_CREATOR_Config();
	}

	public PRINT_ORGNAME_Config createPRINT_ORGNAME_Config() {
		return new PRINT_ORGNAME_Config();
	}

	public PRINT_ORGADR_Config createPRINT_ORGADR_Config() {
		return new PRINT_ORGADR_Config();
	}

	public PRINT_COMPANY_LOGO_Config createPRINT_COMPANY_LOGO_Config() {
		return new PRINT_COMPANY_LOGO_Config();
	}

	public Print_Textelement_Field createPrint_Textelement_Field() {
		return new Print_Textelement_Field();
	}

	public PRINT_COMMUNITY_LOGO_Config createPRINT_COMMUNITY_LOGO_Config() {
		return new PRINT_COMMUNITY_LOGO_Config();
	}

	public PRINT_OUTPUTNAME_Config createPRINT_OUTPUTNAME_Config() {
		return new PRINT_OUTPUTNAME_Config();
	}

	public PRINT_DISCLAIMER_Config createPRINT_DISCLAIMER_Config() {
		return new PRINT_DISCLAIMER_Config();
	}

	public PRINT_USER_FIRSTNAME_Config createPRINT_USER_FIRSTNAME_Config() {
		return new PRINT_USER_FIRSTNAME_Config();
	}

	public PRINT_USER_LASTNAME_Config createPRINT_USER_LASTNAME_Config() {
		return new PRINT_USER_LASTNAME_Config();
	}

	public PRINT_USER_EMAIL_Config createPRINT_USER_EMAIL_Config() {
		return new PRINT_USER_EMAIL_Config();
	}

	public PRINT_USER_PHONE_Config createPRINT_USER_PHONE_Config() {
		return new PRINT_USER_PHONE_Config();
	}

	public PRINT_USER_MOBILEPHONE_Config createPRINT_USER_MOBILEPHONE_Config() {
		return new PRINT_USER_MOBILEPHONE_Config();
	}

	public PRINT_USER_FAX_Config createPRINT_USER_FAX_Config() {
		return new PRINT_USER_FAX_Config();
	}

	public PRINT_GROUP_COMPANY_Config createPRINT_GROUP_COMPANY_Config() {
		return new PRINT_GROUP_COMPANY_Config();
	}

	public PRINT_GROUP_DIVISION_Config createPRINT_GROUP_DIVISION_Config() {
		return new PRINT_GROUP_DIVISION_Config();
	}

	public PRINT_GROUP_DEPARTMENT_Config createPRINT_GROUP_DEPARTMENT_Config() {
		return new PRINT_GROUP_DEPARTMENT_Config();
	}

	public PRINT_GROUP_ADDRESS_Config createPRINT_GROUP_ADDRESS_Config() {
		return new PRINT_GROUP_ADDRESS_Config();
	}

	public PRINT_GROUP_POSTAL_CODE_Config createPRINT_GROUP_POSTAL_CODE_Config() {
		return new PRINT_GROUP_POSTAL_CODE_Config();
	}

	public PRINT_GROUP_CITY_Config createPRINT_GROUP_CITY_Config() {
		return new PRINT_GROUP_CITY_Config();
	}

	public PRINT_GROUP_COUNTRY_Config createPRINT_GROUP_COUNTRY_Config() {
		return new PRINT_GROUP_COUNTRY_Config();
	}

	public PRINT_GENERIC_ELEMENTS_Config createPRINT_GENERIC_ELEMENTS_Config() {
		return new PRINT_GENERIC_ELEMENTS_Config();
	}

	public PRINT_GENERIC_ELEMENT_Config createPRINT_GENERIC_ELEMENT_Config() {
		return new PRINT_GENERIC_ELEMENT_Config();
	}

	public PRINT_DYNAMIC_LEGEND_Config createPRINT_DYNAMIC_LEGEND_Config() {
		return new PRINT_DYNAMIC_LEGEND_Config();
	}

	public PRINT_STATIC_CONTENT_Config createPRINT_STATIC_CONTENT_Config() {
		return new PRINT_STATIC_CONTENT_Config();
	}

	public Static_Content_Config createStatic_Content_Config() {
		return new Static_Content_Config();
	}

	public PRINT_SERIES_Config createPRINT_SERIES_Config() {
		return new PRINT_SERIES_Config();
	}

	public PRINT_INDEX_Config createPRINT_INDEX_Config() {
		return new PRINT_INDEX_Config();
	}

	public PRINT_OUTPUTFORMATS_Config createPRINT_OUTPUTFORMATS_Config() {
		return new PRINT_OUTPUTFORMATS_Config();
	}

	public PRINT_OUTPUTFORMAT_Config createPRINT_OUTPUTFORMAT_Config() {
		return new PRINT_OUTPUTFORMAT_Config();
	}

	public AGS_ONPREMISE_PRINT_SERVICE_Config createAGS_ONPREMISE_PRINT_SERVICE_Config() {
		return new AGS_ONPREMISE_PRINT_SERVICE_Config();
	}

	public TOOL_EPAPER_Config createTOOL_EPAPER_Config() {
		return new TOOL_EPAPER_Config();
	}

	public Tool_Base_Epaper createTool_Base_Epaper() {
		return new Tool_Base_Epaper();
	}

	public EPAPER_Config createEPAPER_Config() {
		return new EPAPER_Config();
	}

	public EPAPER_TITLE_Config createEPAPER_TITLE_Config() {
		return new EPAPER_TITLE_Config();
	}

	public EPAPER_ORGNAME_Config createEPAPER_ORGNAME_Config() {
		return new EPAPER_ORGNAME_Config();
	}

	public EPAPER_ORGADR_Config createEPAPER_ORGADR_Config() {
		return new EPAPER_ORGADR_Config();
	}

	public EPAPER_CREATOR_Config createEPAPER_CREATOR_Config() {
		return new EPAPER_CREATOR_Config();
	}

	public EPAPER_CREATEDAT_Config createEPAPER_CREATEDAT_Config() {
		return new EPAPER_CREATEDAT_Config();
	}

	public EPAPER_DISCLAIMER_Config createEPAPER_DISCLAIMER_Config() {
		return new EPAPER_DISCLAIMER_Config();
	}

	public EPAPER_SCALE_Config createEPAPER_SCALE_Config() {
		return new EPAPER_SCALE_Config();
	}

	public EPAPER_MAPVIEWS_Config createEPAPER_MAPVIEWS_Config() {
		return new EPAPER_MAPVIEWS_Config();
	}

	public EPAPER_MAPVIEW_Config createEPAPER_MAPVIEW_Config() {
		return new EPAPER_MAPVIEW_Config();
	}

	public DYNAMIC_FIELDS_Config createDYNAMIC_FIELDS_Config() {
		return new DYNAMIC_FIELDS_Config();
	}

	public DYNAMIC_FIELD_Config createDYNAMIC_FIELD_Config() {
		return new DYNAMIC_FIELD_Config();
	}

	public Dynamic_Field_Caption_Config createDynamic_Field_Caption_Config() {
		return new Dynamic_Field_Caption_Config();
	}

	public EPAPER_PROTOCOL_Config createEPAPER_PROTOCOL_Config() {
		return new EPAPER_PROTOCOL_Config();
	}

	public PROTOCOLFIELDLIST_Config createPROTOCOLFIELDLIST_Config() {
		return new PROTOCOLFIELDLIST_Config();
	}

	public Type_Protocolfield createType_Protocolfield() {
		return new Type_Protocolfield();
	}

	public PROTOCOLFIELD_Config createPROTOCOLFIELD_Config() {
		return new PROTOCOLFIELD_Config();
	}

	public AGS_ONPREMISE_EPAPER_SERVICE_Config createAGS_ONPREMISE_EPAPER_SERVICE_Config() {
		return new AGS_ONPREMISE_EPAPER_SERVICE_Config();
	}

	public TOOL_MAPEXPORT_Config createTOOL_MAPEXPORT_Config() {
		return new TOOL_MAPEXPORT_Config();
	}

	public AGS_ONPREMISE_MAPEXPORT_SERVICE_Config createAGS_ONPREMISE_MAPEXPORT_SERVICE_Config() {
		return new AGS_ONPREMISE_MAPEXPORT_SERVICE_Config();
	}

	public TOOL_EXTRACT_Config createTOOL_EXTRACT_Config() {
		return new TOOL_EXTRACT_Config();
	}

	public Tool_Base_Export createTool_Base_Export() {
		return new Tool_Base_Export();
	}

	public EXTRACTPROFILE_Config createEXTRACTPROFILE_Config() {
		return new EXTRACTPROFILE_Config();
	}

	public EXTRACT_OUTPUTFORMAT_Config createEXTRACT_OUTPUTFORMAT_Config() {
		return new EXTRACT_OUTPUTFORMAT_Config();
	}

	public EXTRACTPROFILE_RASTER_Config createEXTRACTPROFILE_RASTER_Config() {
		return new EXTRACTPROFILE_RASTER_Config();
	}

	public EXTRACT_OUTPUTFORMAT_RASTER_Config createEXTRACT_OUTPUTFORMAT_RASTER_Config() {
		return new EXTRACT_OUTPUTFORMAT_RASTER_Config();
	}

	public AGS_ONPREMISE_EXTRACT_SERVICE_Config createAGS_ONPREMISE_EXTRACT_SERVICE_Config() {
		return new AGS_ONPREMISE_EXTRACT_SERVICE_Config();
	}

	public TOOLGROUP_EXPORT_Config createTOOLGROUP_EXPORT_Config() {
		return new TOOLGROUP_EXPORT_Config();
	}

	public TOOL_ESRI_PRINT_Config createTOOL_ESRI_PRINT_Config() {
		return new TOOL_ESRI_PRINT_Config();
	}

	public ESRI_PRINT_TEMPLATE_Config createESRI_PRINT_TEMPLATE_Config() {
		return new ESRI_PRINT_TEMPLATE_Config();
	}

	public ESRI_PRINT_AUTHOR_Config createESRI_PRINT_AUTHOR_Config() {
		return new ESRI_PRINT_AUTHOR_Config();
	}

	public Esri_Print_Textelement createEsri_Print_Textelement() {
		return new Esri_Print_Textelement();
	}

	public Esri_Print_Element createEsri_Print_Element() {
		return new Esri_Print_Element();
	}

	public ESRI_PRINT_COPYRIGHT_Config createESRI_PRINT_COPYRIGHT_Config() {
		return new ESRI_PRINT_COPYRIGHT_Config();
	}

	public ESRI_PRINT_TITLE_Config createESRI_PRINT_TITLE_Config() {
		return new ESRI_PRINT_TITLE_Config();
	}

	public ESRI_PRINT_ORGNAME_Config createESRI_PRINT_ORGNAME_Config() {
		return new ESRI_PRINT_ORGNAME_Config();
	}

	public ESRI_PRINT_ORGADR_Config createESRI_PRINT_ORGADR_Config() {
		return new ESRI_PRINT_ORGADR_Config();
	}

	public ESRI_PRINT_DISCLAIMER_Config createESRI_PRINT_DISCLAIMER_Config() {
		return new ESRI_PRINT_DISCLAIMER_Config();
	}

	public ESRI_PRINT_USER_FIRSTNAME_Config createESRI_PRINT_USER_FIRSTNAME_Config() {
		return new ESRI_PRINT_USER_FIRSTNAME_Config();
	}

	public ESRI_PRINT_USER_LASTNAME_Config createESRI_PRINT_USER_LASTNAME_Config() {
		return new ESRI_PRINT_USER_LASTNAME_Config();
	}

	public ESRI_PRINT_USER_EMAIL_Config createESRI_PRINT_USER_EMAIL_Config() {
		return new ESRI_PRINT_USER_EMAIL_Config();
	}

	public ESRI_PRINT_USER_PHONE_Config createESRI_PRINT_USER_PHONE_Config() {
		return new ESRI_PRINT_USER_PHONE_Config();
	}

	public ESRI_PRINT_USER_MOBILEPHONE_Config createESRI_PRINT_USER_MOBILEPHONE_Config() {
		return new ESRI_PRINT_USER_MOBILEPHONE_Config();
	}

	public ESRI_PRINT_USER_FAX_Config createESRI_PRINT_USER_FAX_Config() {
		return new ESRI_PRINT_USER_FAX_Config();
	}

	public ESRI_PRINT_GROUP_COMPANY_Config createESRI_PRINT_GROUP_COMPANY_Config() {
		return new ESRI_PRINT_GROUP_COMPANY_Config();
	}

	public ESRI_PRINT_GROUP_DIVISION_Config createESRI_PRINT_GROUP_DIVISION_Config() {
		return new ESRI_PRINT_GROUP_DIVISION_Config();
	}

	public ESRI_PRINT_GROUP_DEPARTMENT_Config createESRI_PRINT_GROUP_DEPARTMENT_Config() {
		return new ESRI_PRINT_GROUP_DEPARTMENT_Config();
	}

	public ESRI_PRINT_GROUP_ADDRESS_Config createESRI_PRINT_GROUP_ADDRESS_Config() {
		return new ESRI_PRINT_GROUP_ADDRESS_Config();
	}

	public ESRI_PRINT_GROUP_POSTAL_CODE_Config createESRI_PRINT_GROUP_POSTAL_CODE_Config() {
		return new ESRI_PRINT_GROUP_POSTAL_CODE_Config();
	}

	public ESRI_PRINT_GROUP_CITY_Config createESRI_PRINT_GROUP_CITY_Config() {
		return new ESRI_PRINT_GROUP_CITY_Config();
	}

	public ESRI_PRINT_GROUP_COUNTRY_Config createESRI_PRINT_GROUP_COUNTRY_Config() {
		return new ESRI_PRINT_GROUP_COUNTRY_Config();
	}

	public ESRI_PRINT_COMPANY_LOGO_Config createESRI_PRINT_COMPANY_LOGO_Config() {
		return new ESRI_PRINT_COMPANY_LOGO_Config();
	}

	public ESRI_PRINT_COMMUNITY_LOGO_Config createESRI_PRINT_COMMUNITY_LOGO_Config() {
		return new ESRI_PRINT_COMMUNITY_LOGO_Config();
	}

	public ESRI_PRINT_NORTHARROW_Config createESRI_PRINT_NORTHARROW_Config() {
		return new ESRI_PRINT_NORTHARROW_Config();
	}

	public ESRI_PRINT_SYN_LEGEND_Config createESRI_PRINT_SYN_LEGEND_Config() {
		return new ESRI_PRINT_SYN_LEGEND_Config();
	}

	public ESRI_PRINT_GENERIC_ELEMENTS_Config createESRI_PRINT_GENERIC_ELEMENTS_Config() {
		return new ESRI_PRINT_GENERIC_ELEMENTS_Config();
	}

	public ESRI_PRINT_GENERIC_ELEMENT_Config createESRI_PRINT_GENERIC_ELEMENT_Config() {
		return new ESRI_PRINT_GENERIC_ELEMENT_Config();
	}

	public ESRI_PRINT_LEGEND_Config createESRI_PRINT_LEGEND_Config() {
		return new ESRI_PRINT_LEGEND_Config();
	}

	public ESRI_PRINT_OUTPUTFORMATS_Config createESRI_PRINT_OUTPUTFORMATS_Config() {
		return new ESRI_PRINT_OUTPUTFORMATS_Config();
	}

	public ESRI_PRINT_OUTPUTFORMAT_Config createESRI_PRINT_OUTPUTFORMAT_Config() {
		return new ESRI_PRINT_OUTPUTFORMAT_Config();
	}

	public AGS_REST_GPPRINTINGTOOLS_Config createAGS_REST_GPPRINTINGTOOLS_Config() {
		return new AGS_REST_GPPRINTINGTOOLS_Config();
	}

	public AGS_REST_GPSERVICE_PARAMETER_Config createAGS_REST_GPSERVICE_PARAMETER_Config() {
		return new AGS_REST_GPSERVICE_PARAMETER_Config();
	}

	public AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config createAGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config() {
		return new AGS_REST_GPSERVICE_OUTPUT_PARAMETER_Config();
	}

	public TOOL_ADD_WMS_Config createTOOL_ADD_WMS_Config() {
		return new TOOL_ADD_WMS_Config();
	}

	public WMS_LIST_Config createWMS_LIST_Config() {
		return new WMS_LIST_Config();
	}

	public WMS_SERVICE_DESC_Config createWMS_SERVICE_DESC_Config() {
		return new WMS_SERVICE_DESC_Config();
	}

	public TOOL_ADD_AGS_REST_Config createTOOL_ADD_AGS_REST_Config() {
		return new TOOL_ADD_AGS_REST_Config();
	}

	public AGS_REST_LIST_Config createAGS_REST_LIST_Config() {
		return new AGS_REST_LIST_Config();
	}

	public TOOLGROUP_ADDSERVICE_Config createTOOLGROUP_ADDSERVICE_Config() {
		return new TOOLGROUP_ADDSERVICE_Config();
	}

	public TOOL_FAVORITES_Config createTOOL_FAVORITES_Config() {
		return new TOOL_FAVORITES_Config();
	}

	public TOOL_EMAILMAP_Config createTOOL_EMAILMAP_Config() {
		return new TOOL_EMAILMAP_Config();
	}

	public TOOL_COORDSEARCH_Config createTOOL_COORDSEARCH_Config() {
		return new TOOL_COORDSEARCH_Config();
	}

	public TOOL_MAPOVERLAY_Config createTOOL_MAPOVERLAY_Config() {
		return new TOOL_MAPOVERLAY_Config();
	}

	public TOOL_GEONIS_NETTRACE_Config createTOOL_GEONIS_NETTRACE_Config() {
		return new TOOL_GEONIS_NETTRACE_Config();
	}

	public REST_GEONIS_NETTRACE_SERVICE_Config createREST_GEONIS_NETTRACE_SERVICE_Config() {
		return new REST_GEONIS_NETTRACE_SERVICE_Config();
	}

	public Rest_Service_Basetype createRest_Service_Basetype() {
		return new Rest_Service_Basetype();
	}

	public GEONIS_NETTRACES_Config createGEONIS_NETTRACES_Config() {
		return new GEONIS_NETTRACES_Config();
	}

	public GEONIS_NETTRACE_Config createGEONIS_NETTRACE_Config() {
		return new GEONIS_NETTRACE_Config();
	}

	public GEONIS_NETTRACE_LAYER_START_Config createGEONIS_NETTRACE_LAYER_START_Config() {
		return new GEONIS_NETTRACE_LAYER_START_Config();
	}

	public GEONIS_NETTRACE_LAYER_BARRIER_Config createGEONIS_NETTRACE_LAYER_BARRIER_Config() {
		return new GEONIS_NETTRACE_LAYER_BARRIER_Config();
	}

	public GEONIS_NETTRACE_LAYER_RESULT_Config createGEONIS_NETTRACE_LAYER_RESULT_Config() {
		return new GEONIS_NETTRACE_LAYER_RESULT_Config();
	}

	public TOOL_NETTRACE_OPERATIONS_Config createTOOL_NETTRACE_OPERATIONS_Config() {
		return new TOOL_NETTRACE_OPERATIONS_Config();
	}

	public Tool_Base_Nettrace createTool_Base_Nettrace() {
		return new Tool_Base_Nettrace();
	}

	public ANALYSIS_USECASE_NETTRACE_Config createANALYSIS_USECASE_NETTRACE_Config() {
		return new ANALYSIS_USECASE_NETTRACE_Config();
	}

	public NETTRACE_LAYER_START_Config createNETTRACE_LAYER_START_Config() {
		return new NETTRACE_LAYER_START_Config();
	}

	public Nettrace_Layer_Type createNettrace_Layer_Type() {
		return new Nettrace_Layer_Type();
	}

	public NETTRACE_START_MARKER_SYMBOL_Config createNETTRACE_START_MARKER_SYMBOL_Config() {
		return new NETTRACE_START_MARKER_SYMBOL_Config();
	}

	public Nettrace_Flag_Marker_Symbol_Type createNettrace_Flag_Marker_Symbol_Type() {
		return new Nettrace_Flag_Marker_Symbol_Type();
	}

	public NETTRACE_LAYER_BARRIER_Config createNETTRACE_LAYER_BARRIER_Config() {
		return new NETTRACE_LAYER_BARRIER_Config();
	}

	public NETTRACE_BARRIER_MARKER_SYMBOL_Config createNETTRACE_BARRIER_MARKER_SYMBOL_Config() {
		return new NETTRACE_BARRIER_MARKER_SYMBOL_Config();
	}

	public NETTRACE_LAYER_RESULT_Config createNETTRACE_LAYER_RESULT_Config() {
		return new NETTRACE_LAYER_RESULT_Config();
	}

	public NETTRACE_GUI_SETTINGS_Config createNETTRACE_GUI_SETTINGS_Config() {
		return new NETTRACE_GUI_SETTINGS_Config();
	}

	public TOOLGROUP_WEB_INTEGRATION_Config createTOOLGROUP_WEB_INTEGRATION_Config() {
		return new TOOLGROUP_WEB_INTEGRATION_Config();
	}

	public TOOL_GEOPROCESSING_Config createTOOL_GEOPROCESSING_Config() {
		return new TOOL_GEOPROCESSING_Config();
	}

	public Tool_Base_Advanced createTool_Base_Advanced() {
		return new Tool_Base_Advanced();
	}

	public AGS_REST_GPSERVICE_Config createAGS_REST_GPSERVICE_Config() {
		return new AGS_REST_GPSERVICE_Config();
	}

	public ANALYSIS_STYLE_Config createANALYSIS_STYLE_Config() {
		return new ANALYSIS_STYLE_Config();
	}

	public TOOLGROUP_GEOPROCESSING_Config createTOOLGROUP_GEOPROCESSING_Config() {
		return new TOOLGROUP_GEOPROCESSING_Config();
	}

	public TOOL_SPATIAL_ANALYSIS_Config createTOOL_SPATIAL_ANALYSIS_Config() {
		return new TOOL_SPATIAL_ANALYSIS_Config();
	}

	public AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config createAGS_REST_SPATIAL_ANALYSIS_SERVICE_Config() {
		return new AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config();
	}

	public SPATIAL_ANALYSIS_TASK_LIST_Config createSPATIAL_ANALYSIS_TASK_LIST_Config() {
		return new SPATIAL_ANALYSIS_TASK_LIST_Config();
	}

	public Spatial_Analysis_Task createSpatial_Analysis_Task() {
		return new Spatial_Analysis_Task();
	}

	public TOOLGROUP_DESKTOP_INTEGRATION_Config createTOOLGROUP_DESKTOP_INTEGRATION_Config() {
		return new TOOLGROUP_DESKTOP_INTEGRATION_Config();
	}

	public TOOL_EDIT_Config createTOOL_EDIT_Config() {
		return new TOOL_EDIT_Config();
	}

	public AGS_ONPREMISE_EDIT_SERVICE_Config createAGS_ONPREMISE_EDIT_SERVICE_Config() {
		return new AGS_ONPREMISE_EDIT_SERVICE_Config();
	}

	public ERROR_MESSAGE_HOLDER_Config createERROR_MESSAGE_HOLDER_Config() {
		return new ERROR_MESSAGE_HOLDER_Config();
	}

	public ERROR_MESSAGE_REPLACEMENT_Config createERROR_MESSAGE_REPLACEMENT_Config() {
		return new ERROR_MESSAGE_REPLACEMENT_Config();
	}

	public Replaced_Message_Config createReplaced_Message_Config() {
		return new Replaced_Message_Config();
	}

	public TOOL_UPLOAD_GEOTAGGED_IMAGES_Config createTOOL_UPLOAD_GEOTAGGED_IMAGES_Config() {
		return new TOOL_UPLOAD_GEOTAGGED_IMAGES_Config();
	}

	public EDITLAYER_Config createEDITLAYER_Config() {
		return new EDITLAYER_Config();
	}

	public Edit_Layer_Base createEdit_Layer_Base() {
		return new Edit_Layer_Base();
	}

	public INPUTFIELDLIST_Config createINPUTFIELDLIST_Config() {
		return new INPUTFIELDLIST_Config();
	}

	public INPUTFIELD_Config createINPUTFIELD_Config() {
		return new INPUTFIELD_Config();
	}

	public EDITABILITY_RULE_Config createEDITABILITY_RULE_Config() {
		return new EDITABILITY_RULE_Config();
	}

	public FILE_UPLOAD_Config createFILE_UPLOAD_Config() {
		return new FILE_UPLOAD_Config();
	}

	public INPUTFIELD_GROUP_Config createINPUTFIELD_GROUP_Config() {
		return new INPUTFIELD_GROUP_Config();
	}

	public Inputfield_Group_Name_Config createInputfield_Group_Name_Config() {
		return new Inputfield_Group_Name_Config();
	}

	public EDITACTIONS_Config createEDITACTIONS_Config() {
		return new EDITACTIONS_Config();
	}

	public EDITACTION_Config createEDITACTION_Config() {
		return new EDITACTION_Config();
	}

	public SNAPLAYERS_Config createSNAPLAYERS_Config() {
		return new SNAPLAYERS_Config();
	}

	public SNAPLAYERPROFILE_Config createSNAPLAYERPROFILE_Config() {
		return new SNAPLAYERPROFILE_Config();
	}

	public Snaplayer_Base createSnaplayer_Base() {
		return new Snaplayer_Base();
	}

	public SNAPLAYER_Config createSNAPLAYER_Config() {
		return new SNAPLAYER_Config();
	}

	public EXTERNALAPP_EDITING_Config createEXTERNALAPP_EDITING_Config() {
		return new EXTERNALAPP_EDITING_Config();
	}

	public KEYSET_EDITING_SEPARATED_Config createKEYSET_EDITING_SEPARATED_Config() {
		return new KEYSET_EDITING_SEPARATED_Config();
	}

	public KEY_EDITING_Config createKEY_EDITING_Config() {
		return new KEY_EDITING_Config();
	}

	public COPY_FROM_LAYERS_Config createCOPY_FROM_LAYERS_Config() {
		return new COPY_FROM_LAYERS_Config();
	}

	public COPY_FROM_LAYER_Config createCOPY_FROM_LAYER_Config() {
		return new COPY_FROM_LAYER_Config();
	}

	public Layer_Id_Mapping createLayer_Id_Mapping() {
		return new Layer_Id_Mapping();
	}

	public COPY_FROM_LAYERS_WITH_TEMPLATES_Config createCOPY_FROM_LAYERS_WITH_TEMPLATES_Config() {
		return new COPY_FROM_LAYERS_WITH_TEMPLATES_Config();
	}

	public COPY_FROM_LAYER_WITH_TEMPLATE_Config createCOPY_FROM_LAYER_WITH_TEMPLATE_Config() {
		return new COPY_FROM_LAYER_WITH_TEMPLATE_Config();
	}

	public COPY_FROM_M_LAYERS_Config createCOPY_FROM_M_LAYERS_Config() {
		return new COPY_FROM_M_LAYERS_Config();
	}

	public COPY_FROM_M_LAYER_Config createCOPY_FROM_M_LAYER_Config() {
		return new COPY_FROM_M_LAYER_Config();
	}

	public TOPOLOGY_ASSIGNMENT_LAYERS_Config createTOPOLOGY_ASSIGNMENT_LAYERS_Config() {
		return new TOPOLOGY_ASSIGNMENT_LAYERS_Config();
	}

	public TOPOLOGY_ASSIGNMENT_LAYER_Config createTOPOLOGY_ASSIGNMENT_LAYER_Config() {
		return new TOPOLOGY_ASSIGNMENT_LAYER_Config();
	}

	public TOPOLOGY_ASSIGNMENT_FIELD_Config createTOPOLOGY_ASSIGNMENT_FIELD_Config() {
		return new TOPOLOGY_ASSIGNMENT_FIELD_Config();
	}

	public TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config createTOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config() {
		return new TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config();
	}

	public EDITTYPE_DEFINED_BY_FEATURE_Config createEDITTYPE_DEFINED_BY_FEATURE_Config() {
		return new EDITTYPE_DEFINED_BY_FEATURE_Config();
	}

	public Edittype_Editfield_Type createEdittype_Editfield_Type() {
		return new Edittype_Editfield_Type();
	}

	public GPS_ATTRIBUTELIST_Config createGPS_ATTRIBUTELIST_Config() {
		return new GPS_ATTRIBUTELIST_Config();
	}

	public GPS_ATTRIBUTE_LAT_Config createGPS_ATTRIBUTE_LAT_Config() {
		return new GPS_ATTRIBUTE_LAT_Config();
	}

	public GPS_ATTRIBUTE_LON_Config createGPS_ATTRIBUTE_LON_Config() {
		return new GPS_ATTRIBUTE_LON_Config();
	}

	public GPS_ATTRIBUTE_ACCURACY_Config createGPS_ATTRIBUTE_ACCURACY_Config() {
		return new GPS_ATTRIBUTE_ACCURACY_Config();
	}

	public GPS_ATTRIBUTE_ALTITUDE_Config createGPS_ATTRIBUTE_ALTITUDE_Config() {
		return new GPS_ATTRIBUTE_ALTITUDE_Config();
	}

	public GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config createGPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config() {
		return new GPS_ATTRIBUTE_ALTITUDE_ACCURACY_Config();
	}

	public GPS_ATTRIBUTE_TIMESTAMP_Config createGPS_ATTRIBUTE_TIMESTAMP_Config() {
		return new GPS_ATTRIBUTE_TIMESTAMP_Config();
	}

	public GPS_ATTRIBUTELIST_POLE_Config createGPS_ATTRIBUTELIST_POLE_Config() {
		return new GPS_ATTRIBUTELIST_POLE_Config();
	}

	public GPS_ATTRIBUTE_POLE_HEIGHT_Config createGPS_ATTRIBUTE_POLE_HEIGHT_Config() {
		return new GPS_ATTRIBUTE_POLE_HEIGHT_Config();
	}

	public GUID_FIELD_Config createGUID_FIELD_Config() {
		return new GUID_FIELD_Config();
	}

	public AFFECTED_LAYERS_Config createAFFECTED_LAYERS_Config() {
		return new AFFECTED_LAYERS_Config();
	}

	public AFFECTED_LAYER_Config createAFFECTED_LAYER_Config() {
		return new AFFECTED_LAYER_Config();
	}

	public GEOTAGGED_ATTRIBUTELIST_Config createGEOTAGGED_ATTRIBUTELIST_Config() {
		return new GEOTAGGED_ATTRIBUTELIST_Config();
	}

	public GEOTAGGED_ATTRIBUTE_Config createGEOTAGGED_ATTRIBUTE_Config() {
		return new GEOTAGGED_ATTRIBUTE_Config();
	}

	public TOOL_UPLOAD_GEODATA_Config createTOOL_UPLOAD_GEODATA_Config() {
		return new TOOL_UPLOAD_GEODATA_Config();
	}

	public TOOL_LANGUAGE_Config createTOOL_LANGUAGE_Config() {
		return new TOOL_LANGUAGE_Config();
	}

	public LANGUAGE_Config createLANGUAGE_Config() {
		return new LANGUAGE_Config();
	}

	public TOOL_COPYRIGHTINFO_Config createTOOL_COPYRIGHTINFO_Config() {
		return new TOOL_COPYRIGHTINFO_Config();
	}

	public TOOL_HELP_Config createTOOL_HELP_Config() {
		return new TOOL_HELP_Config();
	}

	public TOOL_LOGOUT_Config createTOOL_LOGOUT_Config() {
		return new TOOL_LOGOUT_Config();
	}

	public TOOL_IDENTIFY_MAPTIP_Config createTOOL_IDENTIFY_MAPTIP_Config() {
		return new TOOL_IDENTIFY_MAPTIP_Config();
	}

	public TOOL_GEOLOCATION_Config createTOOL_GEOLOCATION_Config() {
		return new TOOL_GEOLOCATION_Config();
	}

	public NEIGHBOURS_GEO_Config createNEIGHBOURS_GEO_Config() {
		return new NEIGHBOURS_GEO_Config();
	}

	public TARGET_LAYER_GEO_Config createTARGET_LAYER_GEO_Config() {
		return new TARGET_LAYER_GEO_Config();
	}

	public GEOLOCATION_PROJECTION_Config createGEOLOCATION_PROJECTION_Config() {
		return new GEOLOCATION_PROJECTION_Config();
	}

	public TOOL_UT_SERVER_OBJECTINFO_Config createTOOL_UT_SERVER_OBJECTINFO_Config() {
		return new TOOL_UT_SERVER_OBJECTINFO_Config();
	}

	public Tool_Baral_ createTool_Baral_() {
		return new Tool_Baral_();
	}

	public CUSTOMTOOL_LEVEL_IDENTIFY_Config createCUSTOMTOOL_LEVEL_IDENTIFY_Config() {
		return new CUSTOMTOOL_LEVEL_IDENTIFY_Config();
	}

	public Customtool_Simple_Level createCustomtool_Simple_Level() {
		return new Customtool_Simple_Level();
	}

	public CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config createCUSTOMTOOL_IDENTIFY_QUERYRESULT_Config() {
		return new CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config();
	}

	public CUSTOMTOOL_LEVEL_ADVANCED_Config createCUSTOMTOOL_LEVEL_ADVANCED_Config() {
		return new CUSTOMTOOL_LEVEL_ADVANCED_Config();
	}

	public CUSTOMTOOL_LEVEL_STATIC_Config createCUSTOMTOOL_LEVEL_STATIC_Config() {
		return new CUSTOMTOOL_LEVEL_STATIC_Config();
	}

	public TOOL_UT_SERVER_SELECTION_RECTANGLE_Config createTOOL_UT_SERVER_SELECTION_RECTANGLE_Config() {
		return new TOOL_UT_SERVER_SELECTION_RECTANGLE_Config();
	}

	public TOOL_UT_SERVER_EDITMGMR_Config createTOOL_UT_SERVER_EDITMGMR_Config() {
		return new TOOL_UT_SERVER_EDITMGMR_Config();
	}

	public TOOL_UT_SERVER_OBJECTMGMR_Config createTOOL_UT_SERVER_OBJECTMGMR_Config() {
		return new TOOL_UT_SERVER_OBJECTMGMR_Config();
	}

	public TOOL_UT_SERVER_OBJECTLISTS_Config createTOOL_UT_SERVER_OBJECTLISTS_Config() {
		return new TOOL_UT_SERVER_OBJECTLISTS_Config();
	}

	public TOOL_UT_SERVER_OBJECTQUERY_Config createTOOL_UT_SERVER_OBJECTQUERY_Config() {
		return new TOOL_UT_SERVER_OBJECTQUERY_Config();
	}

	public TOOL_UT_SERVER_NETTRACE_Config createTOOL_UT_SERVER_NETTRACE_Config() {
		return new TOOL_UT_SERVER_NETTRACE_Config();
	}

	public TOOL_UT_SERVER_ADDRESSQUERY_Config createTOOL_UT_SERVER_ADDRESSQUERY_Config() {
		return new TOOL_UT_SERVER_ADDRESSQUERY_Config();
	}

	public TOOL_UT_SERVER_PARCELQUERY_Config createTOOL_UT_SERVER_PARCELQUERY_Config() {
		return new TOOL_UT_SERVER_PARCELQUERY_Config();
	}

	public TOOLGROUP_UT_SERVER_Config createTOOLGROUP_UT_SERVER_Config() {
		return new TOOLGROUP_UT_SERVER_Config();
	}

	public TOOL_WEB_CODI_OPTIONS_Config createTOOL_WEB_CODI_OPTIONS_Config() {
		return new TOOL_WEB_CODI_OPTIONS_Config();
	}

	public TOOL_WEB_CODI_IDENTIFY_Config createTOOL_WEB_CODI_IDENTIFY_Config() {
		return new TOOL_WEB_CODI_IDENTIFY_Config();
	}

	public TOOL_WEB_CODI_SELECT_Config createTOOL_WEB_CODI_SELECT_Config() {
		return new TOOL_WEB_CODI_SELECT_Config();
	}

	public TOOL_WEB_CODI_DESELECT_Config createTOOL_WEB_CODI_DESELECT_Config() {
		return new TOOL_WEB_CODI_DESELECT_Config();
	}

	public TOOL_WEB_CODI_CREATE_SYMBOL_Config createTOOL_WEB_CODI_CREATE_SYMBOL_Config() {
		return new TOOL_WEB_CODI_CREATE_SYMBOL_Config();
	}

	public TOOL_WEB_CODI_CREATE_LINE_Config createTOOL_WEB_CODI_CREATE_LINE_Config() {
		return new TOOL_WEB_CODI_CREATE_LINE_Config();
	}

	public TOOL_WEB_CODI_CREATE_AREA_Config createTOOL_WEB_CODI_CREATE_AREA_Config() {
		return new TOOL_WEB_CODI_CREATE_AREA_Config();
	}

	public TOOL_WEB_CODI_CREATE_RECTANGLE_Config createTOOL_WEB_CODI_CREATE_RECTANGLE_Config() {
		return new TOOL_WEB_CODI_CREATE_RECTANGLE_Config();
	}

	public TOOL_WEB_CODI_CREATE_TEXT_Config createTOOL_WEB_CODI_CREATE_TEXT_Config() {
		return new TOOL_WEB_CODI_CREATE_TEXT_Config();
	}

	public TOOL_WEB_CODI_CREATE_CIRCLE_Config createTOOL_WEB_CODI_CREATE_CIRCLE_Config() {
		return new TOOL_WEB_CODI_CREATE_CIRCLE_Config();
	}

	public TOOL_WEB_CODI_DELETE_CODI_OBJECTS_Config createTOOL_WEB_CODI_DELETE_CODI_OBJECTS_Config() {
		return new TOOL_WEB_CODI_DELETE_CODI_OBJECTS_Config();
	}

	public TOOL_WEB_CODI_ZOOM_CODI_OBJECTS_Config createTOOL_WEB_CODI_ZOOM_CODI_OBJECTS_Config() {
		return new TOOL_WEB_CODI_ZOOM_CODI_OBJECTS_Config();
	}

	public TOOL_WEB_CODI_CONSTRUCTION_LINE_Config createTOOL_WEB_CODI_CONSTRUCTION_LINE_Config() {
		return new TOOL_WEB_CODI_CONSTRUCTION_LINE_Config();
	}

	public TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_THROUGH_POINTS_Config createTOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_THROUGH_POINTS_Config() {
		return new TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_THROUGH_POINTS_Config();
	}

	public TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_DISTANCE_Config createTOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_DISTANCE_Config() {
		return new TOOL_WEB_CODI_CONSTRUCTION_LINE_PARALLEL_DISTANCE_Config();
	}

	public TOOL_WEB_CODI_CONSTRUCTION_LINE_NORMAL_THROUGH_POINTS_Config createTOOL_WEB_CODI_CONSTRUCTION_LINE_NORMAL_THROUGH_POINTS_Config() {
		return new TOOL_WEB_CODI_CONSTRUCTION_LINE_NORMAL_THROUGH_POINTS_Config();
	}

	public TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_Config createTOOL_WEB_CODI_CONSTRUCTION_CIRCLE_Config() {
		return new TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_Config();
	}

	public TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_THROUGH_3_POINTS_Config createTOOL_WEB_CODI_CONSTRUCTION_CIRCLE_THROUGH_3_POINTS_Config() {
		return new TOOL_WEB_CODI_CONSTRUCTION_CIRCLE_THROUGH_3_POINTS_Config();
	}

	public TOOL_WEB_CODI_DELETE_HELP_OBJECTS_Config createTOOL_WEB_CODI_DELETE_HELP_OBJECTS_Config() {
		return new TOOL_WEB_CODI_DELETE_HELP_OBJECTS_Config();
	}

	public TOOL_WEB_CODI_DIMENSION_POINT_TO_POINT_Config createTOOL_WEB_CODI_DIMENSION_POINT_TO_POINT_Config() {
		return new TOOL_WEB_CODI_DIMENSION_POINT_TO_POINT_Config();
	}

	public TOOL_WEB_CODI_CALCULATE_AREA_Config createTOOL_WEB_CODI_CALCULATE_AREA_Config() {
		return new TOOL_WEB_CODI_CALCULATE_AREA_Config();
	}

	public TOOL_WEB_CODI_CALCULATE_LENGTH_Config createTOOL_WEB_CODI_CALCULATE_LENGTH_Config() {
		return new TOOL_WEB_CODI_CALCULATE_LENGTH_Config();
	}

	public TOOL_WEB_CODI_LOAD_SKETCH_Config createTOOL_WEB_CODI_LOAD_SKETCH_Config() {
		return new TOOL_WEB_CODI_LOAD_SKETCH_Config();
	}

	public TOOL_WEB_CODI_SAVE_SKETCH_Config createTOOL_WEB_CODI_SAVE_SKETCH_Config() {
		return new TOOL_WEB_CODI_SAVE_SKETCH_Config();
	}

	public TOOLGROUP_WEB_CODI_Config createTOOLGROUP_WEB_CODI_Config() {
		return new TOOLGROUP_WEB_CODI_Config();
	}

	public TOOL_K5_LABEL_Config createTOOL_K5_LABEL_Config() {
		return new TOOL_K5_LABEL_Config();
	}

	public TOOL_AGDA_GEOOFFICE_ONLINE_Config createTOOL_AGDA_GEOOFFICE_ONLINE_Config() {
		return new TOOL_AGDA_GEOOFFICE_ONLINE_Config();
	}

	public LAYERCONFIG_Config createLAYERCONFIG_Config() {
		return new LAYERCONFIG_Config();
	}

	public LAYERLIST_Config createLAYERLIST_Config() {
		return new LAYERLIST_Config();
	}

	public LAYER_Config createLAYER_Config() {
		return new LAYER_Config();
	}

	public SELECTION_SYMBOLOGY_Config createSELECTION_SYMBOLOGY_Config() {
		return new SELECTION_SYMBOLOGY_Config();
	}

	public POLYGONSYMBOL_SELECTION_Config createPOLYGONSYMBOL_SELECTION_Config() {
		return new POLYGONSYMBOL_SELECTION_Config();
	}

	public LINESYMBOL_SELECTION_Config createLINESYMBOL_SELECTION_Config() {
		return new LINESYMBOL_SELECTION_Config();
	}

	public MULTILAYER_LINESYMBOL_SELECTION_Config createMULTILAYER_LINESYMBOL_SELECTION_Config() {
		return new MULTILAYER_LINESYMBOL_SELECTION_Config();
	}

	public MARKERLINE_SYMBOL_SELECTION_Config createMARKERLINE_SYMBOL_SELECTION_Config() {
		return new MARKERLINE_SYMBOL_SELECTION_Config();
	}

	public BUFFER_Config createBUFFER_Config() {
		return new BUFFER_Config();
	}

	public MAPTIP_Config createMAPTIP_Config() {
		return new MAPTIP_Config();
	}

	public GEONIS_NETTRACE_LAYER_Config createGEONIS_NETTRACE_LAYER_Config() {
		return new GEONIS_NETTRACE_LAYER_Config();
	}

	public RASTERCHOICE_Config createRASTERCHOICE_Config() {
		return new RASTERCHOICE_Config();
	}

	public RASTERCHOICE_POLYFC_Config createRASTERCHOICE_POLYFC_Config() {
		return new RASTERCHOICE_POLYFC_Config();
	}

	public STATIC_THEMATIC_MAPPING_Config createSTATIC_THEMATIC_MAPPING_Config() {
		return new STATIC_THEMATIC_MAPPING_Config();
	}

	public THEMATIC_MAPPING_Config createTHEMATIC_MAPPING_Config() {
		return new THEMATIC_MAPPING_Config();
	}

	public ANALYSIS_LIST_Config createANALYSIS_LIST_Config() {
		return new ANALYSIS_LIST_Config();
	}

	public ANALYSIS_Config createANALYSIS_Config() {
		return new ANALYSIS_Config();
	}

	public CLUSTERING_Config createCLUSTERING_Config() {
		return new CLUSTERING_Config();
	}

	public CLUSTER_DISPLAY_Config createCLUSTER_DISPLAY_Config() {
		return new CLUSTER_DISPLAY_Config();
	}

	public EXT_FILTER_Config createEXT_FILTER_Config() {
		return new EXT_FILTER_Config();
	}

	public MOBILE_LAYER_LEVEL_Config createMOBILE_LAYER_LEVEL_Config() {
		return new MOBILE_LAYER_LEVEL_Config();
	}

	public TRACKVIEW_ASSET_Config createTRACKVIEW_ASSET_Config() {
		return new TRACKVIEW_ASSET_Config();
	}

	public EXTRACT_PROFILE_REFERENCES_Config createEXTRACT_PROFILE_REFERENCES_Config() {
		return new EXTRACT_PROFILE_REFERENCES_Config();
	}

	public EXTRACT_PROFILE_REFERENCE_Config createEXTRACT_PROFILE_REFERENCE_Config() {
		return new EXTRACT_PROFILE_REFERENCE_Config();
	}

	public TOC_CONFIG_Config createTOC_CONFIG_Config() {
		return new TOC_CONFIG_Config();
	}

	public AGS_PORTAL_ITEM_REFERENCE_Config createAGS_PORTAL_ITEM_REFERENCE_Config() {
		return new AGS_PORTAL_ITEM_REFERENCE_Config();
	}

	public MAPSERVICE_REFERENCE_Config createMAPSERVICE_REFERENCE_Config() {
		return new MAPSERVICE_REFERENCE_Config();
	}

	public LAYERGROUPING_Config createLAYERGROUPING_Config() {
		return new LAYERGROUPING_Config();
	}

	public LAYERGROUP_Config createLAYERGROUP_Config() {
		return new LAYERGROUP_Config();
	}

	public Toc_Baselayer createToc_Baselayer() {
		return new Toc_Baselayer();
	}

	public GROUPEDLAYER_Config createGROUPEDLAYER_Config() {
		return new GROUPEDLAYER_Config();
	}

	public DEFAULT_STYLE_Config createDEFAULT_STYLE_Config() {
		return new DEFAULT_STYLE_Config();
	}

	public REFERENCED_STYLE_Config createREFERENCED_STYLE_Config() {
		return new REFERENCED_STYLE_Config();
	}

	public MAPSERVICE_REFERENCE_WMS_Config createMAPSERVICE_REFERENCE_WMS_Config() {
		return new MAPSERVICE_REFERENCE_WMS_Config();
	}

	public WMS_LAYERS_Config createWMS_LAYERS_Config() {
		return new WMS_LAYERS_Config();
	}

	public WMS_LAYER_Config createWMS_LAYER_Config() {
		return new WMS_LAYER_Config();
	}

	public Lynamewms_Config createLynamewms_Config() {
		return new Lynamewms_Config();
	}

	public MAPSERVICE_GROUP_Config createMAPSERVICE_GROUP_Config() {
		return new MAPSERVICE_GROUP_Config();
	}

	public Mapservice_Group_Name_Config createMapservice_Group_Name_Config() {
		return new Mapservice_Group_Name_Config();
	}

	public BASEMAP_MODEL_REFERENCE_Config createBASEMAP_MODEL_REFERENCE_Config() {
		return new BASEMAP_MODEL_REFERENCE_Config();
	}

	public REPMODELS_Config createREPMODELS_Config() {
		return new REPMODELS_Config();
	}

	public REPMODEL_Config createREPMODEL_Config() {
		return new REPMODEL_Config();
	}

	public BASEMAP_MODELS_Config createBASEMAP_MODELS_Config() {
		return new BASEMAP_MODELS_Config();
	}

	public BASEMAP_MODEL_BLANK_Config createBASEMAP_MODEL_BLANK_Config() {
		return new BASEMAP_MODEL_BLANK_Config();
	}

	public BASEMAP_MODEL_Config createBASEMAP_MODEL_Config() {
		return new BASEMAP_MODEL_Config();
	}

	public THREE_DIMENSIONAL_VIEWS_Config createTHREE_DIMENSIONAL_VIEWS_Config() {
		return new THREE_DIMENSIONAL_VIEWS_Config();
	}

	public TERRAINLAYERS_Config createTERRAINLAYERS_Config() {
		return new TERRAINLAYERS_Config();
	}

	public Terrainlayer_ createTerrainlayer_() {
		return new Terrainlayer_();
	}

	public TERRAINELEVATION_POLYLINE_SYMBOL_Config createTERRAINELEVATION_POLYLINE_SYMBOL_Config() {
		return new TERRAINELEVATION_POLYLINE_SYMBOL_Config();
	}

	public TERRAINLAYER_GROUP_Config createTERRAINLAYER_GROUP_Config() {
		return new TERRAINLAYER_GROUP_Config();
	}

	public EDITLAYERS_Config createEDITLAYERS_Config() {
		return new EDITLAYERS_Config();
	}

	public TABLE_ARCGIS_FEATURESERVICE_EDITING_Config createTABLE_ARCGIS_FEATURESERVICE_EDITING_Config() {
		return new TABLE_ARCGIS_FEATURESERVICE_EDITING_Config();
	}

	public EDITACTIONS_TABLE_ARCGIS_Config createEDITACTIONS_TABLE_ARCGIS_Config() {
		return new EDITACTIONS_TABLE_ARCGIS_Config();
	}

	public EDITACTION_TABLE_ARCGIS_Config createEDITACTION_TABLE_ARCGIS_Config() {
		return new EDITACTION_TABLE_ARCGIS_Config();
	}

	public EDITLAYER_WFS_Config createEDITLAYER_WFS_Config() {
		return new EDITLAYER_WFS_Config();
	}

	public EDITACTIONS_WFS_Config createEDITACTIONS_WFS_Config() {
		return new EDITACTIONS_WFS_Config();
	}

	public EDITACTION_WFS_Config createEDITACTION_WFS_Config() {
		return new EDITACTION_WFS_Config();
	}

	public FILTER_FUNCTION_Config createFILTER_FUNCTION_Config() {
		return new FILTER_FUNCTION_Config();
	}

	public FILTER_Config createFILTER_Config() {
		return new FILTER_Config();
	}

	public FILTERLAYERS_Config createFILTERLAYERS_Config() {
		return new FILTERLAYERS_Config();
	}

	public FILTERLAYER_Config createFILTERLAYER_Config() {
		return new FILTERLAYER_Config();
	}

	public PARAMETERS_Config createPARAMETERS_Config() {
		return new PARAMETERS_Config();
	}

	public PARAMETER_Config createPARAMETER_Config() {
		return new PARAMETER_Config();
	}

	public TRACKVIEW_Config createTRACKVIEW_Config() {
		return new TRACKVIEW_Config();
	}

	public IMAGELAYER_Config createIMAGELAYER_Config() {
		return new IMAGELAYER_Config();
	}

	public FILENAMEFIELD_Config createFILENAMEFIELD_Config() {
		return new FILENAMEFIELD_Config();
	}

	public ORIENTATIONFIELD_Config createORIENTATIONFIELD_Config() {
		return new ORIENTATIONFIELD_Config();
	}

	public VIDEOLAYER_Config createVIDEOLAYER_Config() {
		return new VIDEOLAYER_Config();
	}

	public ROUTEIDFIELD_Config createROUTEIDFIELD_Config() {
		return new ROUTEIDFIELD_Config();
	}

	public VIDEO_TIME_ROADSTAR_Config createVIDEO_TIME_ROADSTAR_Config() {
		return new VIDEO_TIME_ROADSTAR_Config();
	}

	public TIMEFIELD_START_Config createTIMEFIELD_START_Config() {
		return new TIMEFIELD_START_Config();
	}

	public VIDEO_TIME_DFG_Config createVIDEO_TIME_DFG_Config() {
		return new VIDEO_TIME_DFG_Config();
	}

	public ROUTELAYER_Config createROUTELAYER_Config() {
		return new ROUTELAYER_Config();
	}

	public EXTERNALAPP_TRACKVIEW_Config createEXTERNALAPP_TRACKVIEW_Config() {
		return new EXTERNALAPP_TRACKVIEW_Config();
	}

	public KEY_IMAGE_Config createKEY_IMAGE_Config() {
		return new KEY_IMAGE_Config();
	}

	public KEY_VIDEO_Config createKEY_VIDEO_Config() {
		return new KEY_VIDEO_Config();
	}

	public INTERNAL_Config createINTERNAL_Config() {
		return new INTERNAL_Config();
	}

	public VALIDATION_INFOS_Config createVALIDATION_INFOS_Config() {
		return new VALIDATION_INFOS_Config();
	}

	public VALIDATION_INFO_Config createVALIDATION_INFO_Config() {
		return new VALIDATION_INFO_Config();
	}

	public LAYERID_LIST_Config createLAYERID_LIST_Config() {
		return new LAYERID_LIST_Config();
	}

	public LAYERID_MAPPING_Config createLAYERID_MAPPING_Config() {
		return new LAYERID_MAPPING_Config();
	}

	public Layer_Or_Table_Mapping_Type createLayer_Or_Table_Mapping_Type() {
		return new Layer_Or_Table_Mapping_Type();
	}

	public DEFAULT_PRIO_TOOLS_Config createDEFAULT_PRIO_TOOLS_Config() {
		return new DEFAULT_PRIO_TOOLS_Config();
	}

	public DEFAULT_TOOLS_Config createDEFAULT_TOOLS_Config() {
		return new DEFAULT_TOOLS_Config();
	}

	public CUSTOMTOOL_LEVEL_SKETCH_Config createCUSTOMTOOL_LEVEL_SKETCH_Config() {
		return new CUSTOMTOOL_LEVEL_SKETCH_Config();
	}

	public NETTRACE_RESULT_MARKER_SYMBOL_Config createNETTRACE_RESULT_MARKER_SYMBOL_Config() {
		return new NETTRACE_RESULT_MARKER_SYMBOL_Config();
	}

	public Imageelement_Caption_Config createImageelement_Caption_Config() {
		return new Imageelement_Caption_Config();
	}

	public Imageelement_Field_Config createImageelement_Field_Config() {
		return new Imageelement_Field_Config();
	}

	public PRINT_CREATEDAT_Config createPRINT_CREATEDAT_Config() {
		return new PRINT_CREATEDAT_Config();
	}

	public PRINT_SCALE_Config createPRINT_SCALE_Config() {
		return new PRINT_SCALE_Config();
	}

	public SYNXMLS_Config createSYNXMLS_Config() {
		return new SYNXMLS_Config();
	}

	public TIMESTAMPS_Config createTIMESTAMPS_Config() {
		return new TIMESTAMPS_Config();
	}

	public Type_Timestamp createType_Timestamp() {
		return new Type_Timestamp();
	}

	public Display_Mode_Base createDisplay_Mode_Base() {
		return new Display_Mode_Base();
	}

	public Esri_Print_Imageelement createEsri_Print_Imageelement() {
		return new Esri_Print_Imageelement();
	}

	/**
	 * PROFILE is registered here alongside the other bound classes, so it is known to any context
	 * built from this factory.
	 */
	public PROFILE createPROFILE() {
		return new PROFILE();
	}

	/**
	 * GENERIC_SEARCH_CONFIG and INPUT_LIST_ADVANCED both wrap the same Input_List_Advanced type.
	 * Because the class alone cannot tell the two elements apart, the tag written on output comes
	 * from the QName inside the JAXBElement. Callers therefore have to pick the factory method
	 * that matches the element they want.
	 */
	@XmlElementDecl(namespace = "", name = "GENERIC_SEARCH_CONFIG")
	public JAXBElement<Input_List_Advanced> createGENERIC_SEARCH_CONFIG(Input_List_Advanced value) {
		// The scope argument is null, which makes this a global element declaration rather than
		// one local to a containing class. The same pattern applies to every JAXBElement factory
		// below.
		return new JAXBElement<Input_List_Advanced>(GENERIC_SEARCH_CONFIG_QNAME, Input_List_Advanced.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "INPUT_LIST_ADVANCED")
	public JAXBElement<Input_List_Advanced> createINPUT_LIST_ADVANCED(Input_List_Advanced value) {
		return new JAXBElement<Input_List_Advanced>(INPUT_LIST_ADVANCED_QNAME, Input_List_Advanced.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_POPUP")
	public JAXBElement<Display_Mode_Popup> createDISPLAY_MODE_POPUP(Display_Mode_Popup value) {
		return new JAXBElement<Display_Mode_Popup>(DISPLAY_MODE_POPUP_QNAME, Display_Mode_Popup.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_IFRAME")
	public JAXBElement<Display_Mode_Iframe> createDISPLAY_MODE_IFRAME(Display_Mode_Iframe value) {
		return new JAXBElement<Display_Mode_Iframe>(DISPLAY_MODE_IFRAME_QNAME, Display_Mode_Iframe.class, null, value);
	}

	/**
	 * SYN_BETWEEN is declared as a member of the substitution group headed by SYN_COMPARISON.
	 * Wherever the schema allows a SYN_COMPARISON element, a SYN_BETWEEN element may appear in its
	 * place, and JAXB uses this declaration to resolve it. Changing or removing the
	 * substitutionHead attributes makes such documents fail to unmarshal into Syn_Between.
	 */
	@XmlElementDecl(namespace = "", name = "SYN_BETWEEN", substitutionHeadNamespace = "", substitutionHeadName = "SYN_COMPARISON")
	public JAXBElement<Syn_Between> createSYN_BETWEEN(Syn_Between value) {
		return new JAXBElement<Syn_Between>(SYN_BETWEEN_QNAME, Syn_Between.class, null, value);
	}

	/**
	 * This is the head of the substitution group that SYN_BETWEEN, SYN_LIKE, SYN_EQUALS,
	 * SYN_GREATER and SYN_SMALLER all name. Renaming it requires the same change in every
	 * substitutionHeadName that points here, or those members stop substituting for it.
	 */
	@XmlElementDecl(namespace = "", name = "SYN_COMPARISON")
	public JAXBElement<Syn_Comparison> createSYN_COMPARISON(Syn_Comparison value) {
		return new JAXBElement<Syn_Comparison>(SYN_COMPARISON_QNAME, Syn_Comparison.class, null, value);
	}

	/**
	 * SYN_LIKE is a member of the SYN_COMPARISON substitution group, so it is accepted wherever
	 * SYN_COMPARISON is expected.
	 */
	@XmlElementDecl(namespace = "", name = "SYN_LIKE", substitutionHeadNamespace = "", substitutionHeadName = "SYN_COMPARISON")
	public JAXBElement<Syn_Like> createSYN_LIKE(Syn_Like value) {
		return new JAXBElement<Syn_Like>(SYN_LIKE_QNAME, Syn_Like.class, null, value);
	}

	/**
	 * SYN_EQUALS is a member of the SYN_COMPARISON substitution group, so it is accepted wherever
	 * SYN_COMPARISON is expected.
	 */
	@XmlElementDecl(namespace = "", name = "SYN_EQUALS", substitutionHeadNamespace = "", substitutionHeadName = "SYN_COMPARISON")
	public JAXBElement<Syn_Equals> createSYN_EQUALS(Syn_Equals value) {
		return new JAXBElement<Syn_Equals>(SYN_EQUALS_QNAME, Syn_Equals.class, null, value);
	}

	/**
	 * SYN_GREATER is a member of the SYN_COMPARISON substitution group, so it is accepted wherever
	 * SYN_COMPARISON is expected.
	 */
	@XmlElementDecl(namespace = "", name = "SYN_GREATER", substitutionHeadNamespace = "", substitutionHeadName = "SYN_COMPARISON")
	public JAXBElement<Syn_Greater> createSYN_GREATER(Syn_Greater value) {
		return new JAXBElement<Syn_Greater>(SYN_GREATER_QNAME, Syn_Greater.class, null, value);
	}

	/**
	 * SYN_SMALLER is a member of the SYN_COMPARISON substitution group, so it is accepted wherever
	 * SYN_COMPARISON is expected.
	 */
	@XmlElementDecl(namespace = "", name = "SYN_SMALLER", substitutionHeadNamespace = "", substitutionHeadName = "SYN_COMPARISON")
	public JAXBElement<Syn_Smaller> createSYN_SMALLER(Syn_Smaller value) {
		return new JAXBElement<Syn_Smaller>(SYN_SMALLER_QNAME, Syn_Smaller.class, null, value);
	}

	/**
	 * KEY_SIMPLE and KEY_SOURCE both wrap Key, so the element name is carried only by the QName.
	 */
	@XmlElementDecl(namespace = "", name = "KEY_SIMPLE")
	public JAXBElement<Key> createKEY_SIMPLE(Key value) {
		return new JAXBElement<Key>(KEY_SIMPLE_QNAME, Key.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "KEY_SOURCE")
	public JAXBElement<Key> createKEY_SOURCE(Key value) {
		return new JAXBElement<Key>(KEY_SOURCE_QNAME, Key.class, null, value);
	}

	/**
	 * KEY_TARGET and KEY_TARGET_RASTER both wrap Key_Target, so the element name is carried only
	 * by the QName.
	 */
	@XmlElementDecl(namespace = "", name = "KEY_TARGET")
	public JAXBElement<Key_Target> createKEY_TARGET(Key_Target value) {
		return new JAXBElement<Key_Target>(KEY_TARGET_QNAME, Key_Target.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "OGC_MAPSERVICE_PROPERTIES")
	public JAXBElement<Ogc_Mapservice_Properties> createOGC_MAPSERVICE_PROPERTIES(Ogc_Mapservice_Properties value) {
		return new JAXBElement<Ogc_Mapservice_Properties>(OGC_MAPSERVICE_PROPERTIES_QNAME,
				Ogc_Mapservice_Properties.class, null, value);
	}

	/**
	 * MBR, OV_DISPLAY_EXTENT, INITIAL_EXTENT, FULL_EXTENT and CENTER_EXTENT all share the Extent
	 * type. Only the QName distinguishes which extent an element represents when it is marshalled.
	 */
	@XmlElementDecl(namespace = "", name = "MBR")
	public JAXBElement<Extent> createMBR(Extent value) {
		return new JAXBElement<Extent>(MBR_QNAME, Extent.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "OV_DISPLAY_EXTENT")
	public JAXBElement<Extent> createOV_DISPLAY_EXTENT(Extent value) {
		return new JAXBElement<Extent>(OV_DISPLAY_EXTENT_QNAME, Extent.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "INITIAL_EXTENT")
	public JAXBElement<Extent> createINITIAL_EXTENT(Extent value) {
		return new JAXBElement<Extent>(INITIAL_EXTENT_QNAME, Extent.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "FULL_EXTENT")
	public JAXBElement<Extent> createFULL_EXTENT(Extent value) {
		return new JAXBElement<Extent>(FULL_EXTENT_QNAME, Extent.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "CENTER_EXTENT")
	public JAXBElement<Extent> createCENTER_EXTENT(Extent value) {
		return new JAXBElement<Extent>(CENTER_EXTENT_QNAME, Extent.class, null, value);
	}

	/**
	 * The five DISPLAY_MODE_IFRAME_* elements share the Display_Mode_Iframe type. The suffix in
	 * the QName is the only thing that records which level the setting belongs to.
	 */
	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_IFRAME_PROJECT")
	public JAXBElement<Display_Mode_Iframe> createDISPLAY_MODE_IFRAME_PROJECT(Display_Mode_Iframe value) {
		return new JAXBElement<Display_Mode_Iframe>(DISPLAY_MODE_IFRAME_PROJECT_QNAME, Display_Mode_Iframe.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_IFRAME_MAPVIEW")
	public JAXBElement<Display_Mode_Iframe> createDISPLAY_MODE_IFRAME_MAPVIEW(Display_Mode_Iframe value) {
		return new JAXBElement<Display_Mode_Iframe>(DISPLAY_MODE_IFRAME_MAPVIEW_QNAME, Display_Mode_Iframe.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_IFRAME_LAYERGROUP")
	public JAXBElement<Display_Mode_Iframe> createDISPLAY_MODE_IFRAME_LAYERGROUP(Display_Mode_Iframe value) {
		return new JAXBElement<Display_Mode_Iframe>(DISPLAY_MODE_IFRAME_LAYERGROUP_QNAME, Display_Mode_Iframe.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_IFRAME_LAYER")
	public JAXBElement<Display_Mode_Iframe> createDISPLAY_MODE_IFRAME_LAYER(Display_Mode_Iframe value) {
		return new JAXBElement<Display_Mode_Iframe>(DISPLAY_MODE_IFRAME_LAYER_QNAME, Display_Mode_Iframe.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_IFRAME_WMS_LEGEND")
	public JAXBElement<Display_Mode_Iframe> createDISPLAY_MODE_IFRAME_WMS_LEGEND(Display_Mode_Iframe value) {
		return new JAXBElement<Display_Mode_Iframe>(DISPLAY_MODE_IFRAME_WMS_LEGEND_QNAME, Display_Mode_Iframe.class,
				null, value);
	}

	/**
	 * The five DISPLAY_MODE_POPUP_* elements share the Display_Mode_Popup type. The suffix in the
	 * QName is the only thing that records which level the setting belongs to.
	 */
	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_POPUP_PROJECT")
	public JAXBElement<Display_Mode_Popup> createDISPLAY_MODE_POPUP_PROJECT(Display_Mode_Popup value) {
		return new JAXBElement<Display_Mode_Popup>(DISPLAY_MODE_POPUP_PROJECT_QNAME, Display_Mode_Popup.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_POPUP_MAPVIEW")
	public JAXBElement<Display_Mode_Popup> createDISPLAY_MODE_POPUP_MAPVIEW(Display_Mode_Popup value) {
		return new JAXBElement<Display_Mode_Popup>(DISPLAY_MODE_POPUP_MAPVIEW_QNAME, Display_Mode_Popup.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_POPUP_LAYERGROUP")
	public JAXBElement<Display_Mode_Popup> createDISPLAY_MODE_POPUP_LAYERGROUP(Display_Mode_Popup value) {
		return new JAXBElement<Display_Mode_Popup>(DISPLAY_MODE_POPUP_LAYERGROUP_QNAME, Display_Mode_Popup.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_POPUP_LAYER")
	public JAXBElement<Display_Mode_Popup> createDISPLAY_MODE_POPUP_LAYER(Display_Mode_Popup value) {
		return new JAXBElement<Display_Mode_Popup>(DISPLAY_MODE_POPUP_LAYER_QNAME, Display_Mode_Popup.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "DISPLAY_MODE_POPUP_WMS_LEGEND")
	public JAXBElement<Display_Mode_Popup> createDISPLAY_MODE_POPUP_WMS_LEGEND(Display_Mode_Popup value) {
		return new JAXBElement<Display_Mode_Popup>(DISPLAY_MODE_POPUP_WMS_LEGEND_QNAME, Display_Mode_Popup.class, null,
				value);
	}

	/**
	 * Several tool elements share Tool_Base_Basic. Swapping the QName constant here would silently
	 * write a different tool's tag.
	 */
	@XmlElementDecl(namespace = "", name = "TOOL_ZOOMIN")
	public JAXBElement<Tool_Base_Basic> createTOOL_ZOOMIN(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_ZOOMIN_QNAME, Tool_Base_Basic.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_ZOOMOUT")
	public JAXBElement<Tool_Base_Basic> createTOOL_ZOOMOUT(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_ZOOMOUT_QNAME, Tool_Base_Basic.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_PAN")
	public JAXBElement<Tool_Base_Basic> createTOOL_PAN(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_PAN_QNAME, Tool_Base_Basic.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_ZOOMFULL")
	public JAXBElement<Tool_Base_Basic> createTOOL_ZOOMFULL(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_ZOOMFULL_QNAME, Tool_Base_Basic.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_ZOOMCONTINUOUS")
	public JAXBElement<Tool_Base_Basic> createTOOL_ZOOMCONTINUOUS(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_ZOOMCONTINUOUS_QNAME, Tool_Base_Basic.class, null, value);
	}

	/**
	 * All TOOL_CUSTOM_* elements share Tool_Web_Integration_Customtool_, so the QName alone
	 * decides which custom tool slot the value is written into.
	 */
	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_NAVIGATION")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_NAVIGATION(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_NAVIGATION_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_SELECT")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_SELECT(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_SELECT_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_SELECT_CLEAR")
	public JAXBElement<Tool_Base_Basic> createTOOL_SELECT_CLEAR(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_SELECT_CLEAR_QNAME, Tool_Base_Basic.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_BUFFER")
	public JAXBElement<Tool_Base_Basic> createTOOL_BUFFER(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_BUFFER_QNAME, Tool_Base_Basic.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_IDENTIFY")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_IDENTIFY(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_IDENTIFY_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_MEASURE")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_MEASURE(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_MEASURE_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	/**
	 * The four PROTOCOLFIELD_* elements share Type_Protocolfield and differ only by QName.
	 */
	@XmlElementDecl(namespace = "", name = "PROTOCOLFIELD_USER")
	public JAXBElement<Type_Protocolfield> createPROTOCOLFIELD_USER(Type_Protocolfield value) {
		return new JAXBElement<Type_Protocolfield>(PROTOCOLFIELD_USER_QNAME, Type_Protocolfield.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "PROTOCOLFIELD_DATE")
	public JAXBElement<Type_Protocolfield> createPROTOCOLFIELD_DATE(Type_Protocolfield value) {
		return new JAXBElement<Type_Protocolfield>(PROTOCOLFIELD_DATE_QNAME, Type_Protocolfield.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "PROTOCOLFIELD_EPAPER")
	public JAXBElement<Type_Protocolfield> createPROTOCOLFIELD_EPAPER(Type_Protocolfield value) {
		return new JAXBElement<Type_Protocolfield>(PROTOCOLFIELD_EPAPER_QNAME, Type_Protocolfield.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "PROTOCOLFIELD_FIDSET")
	public JAXBElement<Type_Protocolfield> createPROTOCOLFIELD_FIDSET(Type_Protocolfield value) {
		return new JAXBElement<Type_Protocolfield>(PROTOCOLFIELD_FIDSET_QNAME, Type_Protocolfield.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_EXPORT")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_EXPORT(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_EXPORT_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_GRAPHICS_EXCHANGE")
	public JAXBElement<Tool_Base_Basic> createTOOL_GRAPHICS_EXCHANGE(Tool_Base_Basic value) {
		return new JAXBElement<Tool_Base_Basic>(TOOL_GRAPHICS_EXCHANGE_QNAME, Tool_Base_Basic.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_ADDSERVICE")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_ADDSERVICE(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_ADDSERVICE_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_WEB_INTEGRATION")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_WEB_INTEGRATION(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_WEB_INTEGRATION_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	/**
	 * The spatial analysis task elements share Spatial_Analysis_Task and differ only by QName.
	 */
	@XmlElementDecl(namespace = "", name = "AggregatePoints")
	public JAXBElement<Spatial_Analysis_Task> createAggregatePoints(Spatial_Analysis_Task value) {
		return new JAXBElement<Spatial_Analysis_Task>(AGGREGATE_POINTS_QNAME, Spatial_Analysis_Task.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "CreateBuffers")
	public JAXBElement<Spatial_Analysis_Task> createCreateBuffers(Spatial_Analysis_Task value) {
		return new JAXBElement<Spatial_Analysis_Task>(CREATE_BUFFERS_QNAME, Spatial_Analysis_Task.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "FindHotSpots")
	public JAXBElement<Spatial_Analysis_Task> createFindHotSpots(Spatial_Analysis_Task value) {
		return new JAXBElement<Spatial_Analysis_Task>(FIND_HOT_SPOTS_QNAME, Spatial_Analysis_Task.class, null, value);
	}

	/**
	 * TOOL_DESKTOP_INTEGRATOR, TOOL_DESKTOP_GDBONLINE, TOOL_DESKTOP_DKMONLINE and
	 * TOOL_PASSWORDCHANGE all wrap Tool_Base_Standard.
	 */
	@XmlElementDecl(namespace = "", name = "TOOL_DESKTOP_INTEGRATOR")
	public JAXBElement<Tool_Base_Standard> createTOOL_DESKTOP_INTEGRATOR(Tool_Base_Standard value) {
		return new JAXBElement<Tool_Base_Standard>(TOOL_DESKTOP_INTEGRATOR_QNAME, Tool_Base_Standard.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_DESKTOP_GDBONLINE")
	public JAXBElement<Tool_Base_Standard> createTOOL_DESKTOP_GDBONLINE(Tool_Base_Standard value) {
		return new JAXBElement<Tool_Base_Standard>(TOOL_DESKTOP_GDBONLINE_QNAME, Tool_Base_Standard.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_DESKTOP_DKMONLINE")
	public JAXBElement<Tool_Base_Standard> createTOOL_DESKTOP_DKMONLINE(Tool_Base_Standard value) {
		return new JAXBElement<Tool_Base_Standard>(TOOL_DESKTOP_DKMONLINE_QNAME, Tool_Base_Standard.class, null,
				value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_CUSTOM_DESKTOP_INTEGRATION")
	public JAXBElement<Tool_Web_Integration_Customtool_> createTOOL_CUSTOM_DESKTOP_INTEGRATION(
			Tool_Web_Integration_Customtool_ value) {
		return new JAXBElement<Tool_Web_Integration_Customtool_>(TOOL_CUSTOM_DESKTOP_INTEGRATION_QNAME,
				Tool_Web_Integration_Customtool_.class, null, value);
	}

	/**
	 * The three EDITTYPE_EDITFIELD_* elements share Edittype_Editfield_Type and differ only by
	 * QName.
	 */
	@XmlElementDecl(namespace = "", name = "EDITTYPE_EDITFIELD_GEOMETRY")
	public JAXBElement<Edittype_Editfield_Type> createEDITTYPE_EDITFIELD_GEOMETRY(Edittype_Editfield_Type value) {
		return new JAXBElement<Edittype_Editfield_Type>(EDITTYPE_EDITFIELD_GEOMETRY_QNAME,
				Edittype_Editfield_Type.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "EDITTYPE_EDITFIELD_ATTRIBUTES")
	public JAXBElement<Edittype_Editfield_Type> createEDITTYPE_EDITFIELD_ATTRIBUTES(Edittype_Editfield_Type value) {
		return new JAXBElement<Edittype_Editfield_Type>(EDITTYPE_EDITFIELD_ATTRIBUTES_QNAME,
				Edittype_Editfield_Type.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "EDITTYPE_EDITFIELD_DELETE")
	public JAXBElement<Edittype_Editfield_Type> createEDITTYPE_EDITFIELD_DELETE(Edittype_Editfield_Type value) {
		return new JAXBElement<Edittype_Editfield_Type>(EDITTYPE_EDITFIELD_DELETE_QNAME, Edittype_Editfield_Type.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "TOOL_PASSWORDCHANGE")
	public JAXBElement<Tool_Base_Standard> createTOOL_PASSWORDCHANGE(Tool_Base_Standard value) {
		return new JAXBElement<Tool_Base_Standard>(TOOL_PASSWORDCHANGE_QNAME, Tool_Base_Standard.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "CUSTOMTOOL_LEVEL_SIMPLE")
	public JAXBElement<Customtool_Simple_Level> createCUSTOMTOOL_LEVEL_SIMPLE(Customtool_Simple_Level value) {
		return new JAXBElement<Customtool_Simple_Level>(CUSTOMTOOL_LEVEL_SIMPLE_QNAME, Customtool_Simple_Level.class,
				null, value);
	}

	@XmlElementDecl(namespace = "", name = "KEY_TARGET_RASTER")
	public JAXBElement<Key_Target> createKEY_TARGET_RASTER(Key_Target value) {
		return new JAXBElement<Key_Target>(KEY_TARGET_RASTER_QNAME, Key_Target.class, null, value);
	}

	/**
	 * ELEVATIONLAYER, SLOPELAYER, EXPOSITIONLAYER and ELEVATIONLAYER_DSM all wrap Terrainlayer_,
	 * so the QName identifies the layer role.
	 */
	@XmlElementDecl(namespace = "", name = "ELEVATIONLAYER")
	public JAXBElement<Terrainlayer_> createELEVATIONLAYER(Terrainlayer_ value) {
		return new JAXBElement<Terrainlayer_>(ELEVATIONLAYER_QNAME, Terrainlayer_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "SLOPELAYER")
	public JAXBElement<Terrainlayer_> createSLOPELAYER(Terrainlayer_ value) {
		return new JAXBElement<Terrainlayer_>(SLOPELAYER_QNAME, Terrainlayer_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "EXPOSITIONLAYER")
	public JAXBElement<Terrainlayer_> createEXPOSITIONLAYER(Terrainlayer_ value) {
		return new JAXBElement<Terrainlayer_>(EXPOSITIONLAYER_QNAME, Terrainlayer_.class, null, value);
	}

	@XmlElementDecl(namespace = "", name = "ELEVATIONLAYER_DSM")
	public JAXBElement<Terrainlayer_> createELEVATIONLAYER_DSM(Terrainlayer_ value) {
		return new JAXBElement<Terrainlayer_>(ELEVATIONLAYER_DSM_QNAME, Terrainlayer_.class, null, value);
	}

}
