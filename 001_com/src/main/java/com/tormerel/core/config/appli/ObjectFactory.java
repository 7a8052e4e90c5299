package com.tormerel.core.config.appli;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the classes of the application configuration (application_config.xsd). XmlBinder builds
 * its JAXB context from this package name, which needs this registry to find the element classes.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public ANTI_AUTOMATION_Config createANTI_AUTOMATION_Config() {
		return new ANTI_AUTOMATION_Config();
	}

	public APPLICATION_Config createAPPLICATION_Config() {
		return new APPLICATION_Config();
	}

	public AUTHENTICATION_BASIC_Config createAUTHENTICATION_BASIC_Config() {
		return new AUTHENTICATION_BASIC_Config();
	}

	public AUTHENTICATION_DIGEST_Config createAUTHENTICATION_DIGEST_Config() {
		return new AUTHENTICATION_DIGEST_Config();
	}

	public AUTHENTICATION_HTTP_Config createAUTHENTICATION_HTTP_Config() {
		return new AUTHENTICATION_HTTP_Config();
	}

	public AUTHENTICATION_JNDI_LDAP_Config createAUTHENTICATION_JNDI_LDAP_Config() {
		return new AUTHENTICATION_JNDI_LDAP_Config();
	}

	public AUTHENTICATION_NTLM_Config createAUTHENTICATION_NTLM_Config() {
		return new AUTHENTICATION_NTLM_Config();
	}

	public AUTHENTICATION_OAUTH_2_Config createAUTHENTICATION_OAUTH_2_Config() {
		return new AUTHENTICATION_OAUTH_2_Config();
	}

	public AUTHENTICATION_SSO_Config createAUTHENTICATION_SSO_Config() {
		return new AUTHENTICATION_SSO_Config();
	}

	public AUTHENTICATION_UM_Config createAUTHENTICATION_UM_Config() {
		return new AUTHENTICATION_UM_Config();
	}

	public BATCHADMIN_USER_Config createBATCHADMIN_USER_Config() {
		return new BATCHADMIN_USER_Config();
	}

	public CLEANUP_AGS_SERVICES_Config createCLEANUP_AGS_SERVICES_Config() {
		return new CLEANUP_AGS_SERVICES_Config();
	}

	public CLEANUP_AGS_SERVICE_Config createCLEANUP_AGS_SERVICE_Config() {
		return new CLEANUP_AGS_SERVICE_Config();
	}

	public CLEANUP_DATA_SHARES_Config createCLEANUP_DATA_SHARES_Config() {
		return new CLEANUP_DATA_SHARES_Config();
	}

	public CLEANUP_DATA_SHARE_Config createCLEANUP_DATA_SHARE_Config() {
		return new CLEANUP_DATA_SHARE_Config();
	}

	public COMMON_Config createCOMMON_Config() {
		return new COMMON_Config();
	}

	public CUSTOM_EXTENSIONS_Config createCUSTOM_EXTENSIONS_Config() {
		return new CUSTOM_EXTENSIONS_Config();
	}

	public CUSTOM_EXTENSION_Config createCUSTOM_EXTENSION_Config() {
		return new CUSTOM_EXTENSION_Config();
	}

	public DATA_SHARES_Config createDATA_SHARES_Config() {
		return new DATA_SHARES_Config();
	}

	public DATA_SHARE_Config createDATA_SHARE_Config() {
		return new DATA_SHARE_Config();
	}

	public Dbconnect createDbconnect() {
		return new Dbconnect();
	}

	public EDITING_Config createEDITING_Config() {
		return new EDITING_Config();
	}

	public FTS_HTTP_CLIENT_CONFIGURATION_Config createFTS_HTTP_CLIENT_CONFIGURATION_Config() {
		return new FTS_HTTP_CLIENT_CONFIGURATION_Config();
	}

	public FTS_INDEX_Config createFTS_INDEX_Config() {
		return new FTS_INDEX_Config();
	}

	public FTS_LANGUAGE_Config createFTS_LANGUAGE_Config() {
		return new FTS_LANGUAGE_Config();
	}

	public FTS_SYNONYM_Config createFTS_SYNONYM_Config() {
		return new FTS_SYNONYM_Config();
	}

	public Groupname_Config createGroupname_Config() {
		return new Groupname_Config();
	}

	public HTTP_PROXY_Config createHTTP_PROXY_Config() {
		return new HTTP_PROXY_Config();
	}

	public IMAGE_BLENDING createIMAGE_BLENDING() {
		return new IMAGE_BLENDING();
	}

	public INTERNAL_Config createINTERNAL_Config() {
		return new INTERNAL_Config();
	}

	public JNDI_LDAP_Config createJNDI_LDAP_Config() {
		return new JNDI_LDAP_Config();
	}

	public LANDING_PAGE_CONTENT_SEARCH_Config createLANDING_PAGE_CONTENT_SEARCH_Config() {
		return new LANDING_PAGE_CONTENT_SEARCH_Config();
	}

	public LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config createLANDING_PAGE_CONTENT_SEARCH_SOURCES_Config() {
		return new LANDING_PAGE_CONTENT_SEARCH_SOURCES_Config();
	}

	public LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config createLANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config() {
		return new LANDING_PAGE_CONTENT_SEARCH_SOURCE_AGOL_Config();
	}

	public LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config createLANDING_PAGE_CONTENT_SEARCH_SOURCE_Config() {
		return new LANDING_PAGE_CONTENT_SEARCH_SOURCE_Config();
	}

	public LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config createLANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config() {
		return new LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config();
	}

	public LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config createLANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config() {
		return new LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config();
	}

	public LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config createLANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config() {
		return new LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config();
	}

	public LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config createLANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config() {
		return new LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config();
	}

	public LANDING_PAGE_Config createLANDING_PAGE_Config() {
		return new LANDING_PAGE_Config();
	}

	public LANDING_PAGE_FEEDBACK_TILE_Config createLANDING_PAGE_FEEDBACK_TILE_Config() {
		return new LANDING_PAGE_FEEDBACK_TILE_Config();
	}

	public LANDING_PAGE_FOOTER_Config createLANDING_PAGE_FOOTER_Config() {
		return new LANDING_PAGE_FOOTER_Config();
	}

	public LANDING_PAGE_FOOTER_LEGAL_NOTICE_Config createLANDING_PAGE_FOOTER_LEGAL_NOTICE_Config() {
		return new LANDING_PAGE_FOOTER_LEGAL_NOTICE_Config();
	}

	public LANDING_PAGE_GENERIC_TILES_Config createLANDING_PAGE_GENERIC_TILES_Config() {
		return new LANDING_PAGE_GENERIC_TILES_Config();
	}

	public LANDING_PAGE_GENERIC_TILE_Config createLANDING_PAGE_GENERIC_TILE_Config() {
		return new LANDING_PAGE_GENERIC_TILE_Config();
	}

	public LANDING_PAGE_GENERIC_TILE_GROUP_Config createLANDING_PAGE_GENERIC_TILE_GROUP_Config() {
		return new LANDING_PAGE_GENERIC_TILE_GROUP_Config();
	}

	public LANDING_PAGE_HEADER_Config createLANDING_PAGE_HEADER_Config() {
		return new LANDING_PAGE_HEADER_Config();
	}

	public LANDING_PAGE_HEADER_TITLE_AND_TEXT_Config createLANDING_PAGE_HEADER_TITLE_AND_TEXT_Config() {
		return new LANDING_PAGE_HEADER_TITLE_AND_TEXT_Config();
	}

	public LANDING_PAGE_HEADER_URL_ONLY_Config createLANDING_PAGE_HEADER_URL_ONLY_Config() {
		return new LANDING_PAGE_HEADER_URL_ONLY_Config();
	}

	public LANDING_PAGE_INFO_TILE_Config createLANDING_PAGE_INFO_TILE_Config() {
		return new LANDING_PAGE_INFO_TILE_Config();
	}

	public LANDING_PAGE_NEWS_TICKER_TILES_Config createLANDING_PAGE_NEWS_TICKER_TILES_Config() {
		return new LANDING_PAGE_NEWS_TICKER_TILES_Config();
	}

	public LANDING_PAGE_NEWS_TICKER_TILE_Config createLANDING_PAGE_NEWS_TICKER_TILE_Config() {
		return new LANDING_PAGE_NEWS_TICKER_TILE_Config();
	}

	public LANDING_PAGE_PROJECT_TILES_Config createLANDING_PAGE_PROJECT_TILES_Config() {
		return new LANDING_PAGE_PROJECT_TILES_Config();
	}

	public LANDING_PAGE_PROJECT_TILE_Config createLANDING_PAGE_PROJECT_TILE_Config() {
		return new LANDING_PAGE_PROJECT_TILE_Config();
	}

	public LDAP_USER_PROPERTIES_Config createLDAP_USER_PROPERTIES_Config() {
		return new LDAP_USER_PROPERTIES_Config();
	}

	public LIMITS createLIMITS() {
		return new LIMITS();
	}

	public LOG_Config createLOG_Config() {
		return new LOG_Config();
	}

	public Landing_Page_Footer_Legal_Notice_Link_Config createLanding_Page_Footer_Legal_Notice_Link_Config() {
		return new Landing_Page_Footer_Legal_Notice_Link_Config();
	}

	public Landing_Page_Footer_Legal_Notice_Title_Config createLanding_Page_Footer_Legal_Notice_Title_Config() {
		return new Landing_Page_Footer_Legal_Notice_Title_Config();
	}

	public Landing_Page_Generic_Tile_Site_Url_Config createLanding_Page_Generic_Tile_Site_Url_Config() {
		return new Landing_Page_Generic_Tile_Site_Url_Config();
	}

	public Landing_Page_Header_Text_Config createLanding_Page_Header_Text_Config() {
		return new Landing_Page_Header_Text_Config();
	}

	public Landing_Page_Header_Title_Config createLanding_Page_Header_Title_Config() {
		return new Landing_Page_Header_Title_Config();
	}

	public Landing_Page_Header_Url_Config createLanding_Page_Header_Url_Config() {
		return new Landing_Page_Header_Url_Config();
	}

	public Landing_Page_News_Ticker_Rss_Url_Config createLanding_Page_News_Ticker_Rss_Url_Config() {
		return new Landing_Page_News_Ticker_Rss_Url_Config();
	}

	public Landing_Page_Tile_Description_Config createLanding_Page_Tile_Description_Config() {
		return new Landing_Page_Tile_Description_Config();
	}

	public Landing_Page_Tile_Description_Url_Config createLanding_Page_Tile_Description_Url_Config() {
		return new Landing_Page_Tile_Description_Url_Config();
	}

	public Landing_Page_Tile_Group_Title_Config createLanding_Page_Tile_Group_Title_Config() {
		return new Landing_Page_Tile_Group_Title_Config();
	}

	public Landing_Page_Tile_Title_Config createLanding_Page_Tile_Title_Config() {
		return new Landing_Page_Tile_Title_Config();
	}

	public MEMBERPROJECT_Config createMEMBERPROJECT_Config() {
		return new MEMBERPROJECT_Config();
	}

	public MUTUAL_TLS_Config createMUTUAL_TLS_Config() {
		return new MUTUAL_TLS_Config();
	}

	public OBJECT_CACHING_Config createOBJECT_CACHING_Config() {
		return new OBJECT_CACHING_Config();
	}

	public PORTAL_SESSION_HEADERS_Config createPORTAL_SESSION_HEADERS_Config() {
		return new PORTAL_SESSION_HEADERS_Config();
	}

	public PORTAL_SESSION_HEADER_Config createPORTAL_SESSION_HEADER_Config() {
		return new PORTAL_SESSION_HEADER_Config();
	}

	public PROJECTGROUPS_Config createPROJECTGROUPS_Config() {
		return new PROJECTGROUPS_Config();
	}

	public PROJECTGROUP_Config createPROJECTGROUP_Config() {
		return new PROJECTGROUP_Config();
	}

	public PROJECTSWITCHINGS_Config createPROJECTSWITCHINGS_Config() {
		return new PROJECTSWITCHINGS_Config();
	}

	public PROJECTSWITCHING_Config createPROJECTSWITCHING_Config() {
		return new PROJECTSWITCHING_Config();
	}

	public PROJECTS_Config createPROJECTS_Config() {
		return new PROJECTS_Config();
	}

	public PROJECT_INFO_Config createPROJECT_INFO_Config() {
		return new PROJECT_INFO_Config();
	}

	public PROJECT_INITIALIZATION createPROJECT_INITIALIZATION() {
		return new PROJECT_INITIALIZATION();
	}

	public PUBLISHERS_Config createPUBLISHERS_Config() {
		return new PUBLISHERS_Config();
	}

	public PUBLISHER_Config createPUBLISHER_Config() {
		return new PUBLISHER_Config();
	}

	public RESOURCE_Config createRESOURCE_Config() {
		return new RESOURCE_Config();
	}

	public RESTRICTIONS_GENERIC_Config createRESTRICTIONS_GENERIC_Config() {
		return new RESTRICTIONS_GENERIC_Config();
	}

	public RESTRICTION_GENERIC_Config createRESTRICTION_GENERIC_Config() {
		return new RESTRICTION_GENERIC_Config();
	}

	public SECURITY_Config createSECURITY_Config() {
		return new SECURITY_Config();
	}

	public SESSION_LOCKOUTS_Config createSESSION_LOCKOUTS_Config() {
		return new SESSION_LOCKOUTS_Config();
	}

	public STATE_RESOLVES_Config createSTATE_RESOLVES_Config() {
		return new STATE_RESOLVES_Config();
	}

	public STATE_RESOLVE_Config createSTATE_RESOLVE_Config() {
		return new STATE_RESOLVE_Config();
	}

	public SWITCH_DESTINATION_Config createSWITCH_DESTINATION_Config() {
		return new SWITCH_DESTINATION_Config();
	}

	public SYNADMIN_USER_Config createSYNADMIN_USER_Config() {
		return new SYNADMIN_USER_Config();
	}

	public State_Name_Config createState_Name_Config() {
		return new State_Name_Config();
	}

	public Support_Mail_Body_Config createSupport_Mail_Body_Config() {
		return new Support_Mail_Body_Config();
	}

	public Support_Mail_Subject_Config createSupport_Mail_Subject_Config() {
		return new Support_Mail_Subject_Config();
	}

	public TEMPORARY_LOCKOUT_Config createTEMPORARY_LOCKOUT_Config() {
		return new TEMPORARY_LOCKOUT_Config();
	}

	public TIMEOUTS_Config createTIMEOUTS_Config() {
		return new TIMEOUTS_Config();
	}

	public TIMEOUT_EPAPER_Config createTIMEOUT_EPAPER_Config() {
		return new TIMEOUT_EPAPER_Config();
	}

	public TIMEOUT_ESRI_PRINT_Config createTIMEOUT_ESRI_PRINT_Config() {
		return new TIMEOUT_ESRI_PRINT_Config();
	}

	public TIMEOUT_EXTRACT_Config createTIMEOUT_EXTRACT_Config() {
		return new TIMEOUT_EXTRACT_Config();
	}

	public TIMEOUT_GEOPROCESSING_Config createTIMEOUT_GEOPROCESSING_Config() {
		return new TIMEOUT_GEOPROCESSING_Config();
	}

	public TIMEOUT_PRINT_Config createTIMEOUT_PRINT_Config() {
		return new TIMEOUT_PRINT_Config();
	}

	public TIMEOUT_QUERY_Config createTIMEOUT_QUERY_Config() {
		return new TIMEOUT_QUERY_Config();
	}

	public TIMEOUT_ROUTE_Config createTIMEOUT_ROUTE_Config() {
		return new TIMEOUT_ROUTE_Config();
	}

	public TIMEOUT_SET_PROJECTION_GEODATA_Config createTIMEOUT_SET_PROJECTION_GEODATA_Config() {
		return new TIMEOUT_SET_PROJECTION_GEODATA_Config();
	}

	public TIMEOUT_UPLOAD_GEODATA_Config createTIMEOUT_UPLOAD_GEODATA_Config() {
		return new TIMEOUT_UPLOAD_GEODATA_Config();
	}

	public TRUSTSTORE_Config createTRUSTSTORE_Config() {
		return new TRUSTSTORE_Config();
	}

	public TRUSTSTORE_WEBOFFICE_Config createTRUSTSTORE_WEBOFFICE_Config() {
		return new TRUSTSTORE_WEBOFFICE_Config();
	}

	public URM_CONNECT_READ_Config createURM_CONNECT_READ_Config() {
		return new URM_CONNECT_READ_Config();
	}

	public USERMANAGEMENT_CACHING_Config createUSERMANAGEMENT_CACHING_Config() {
		return new USERMANAGEMENT_CACHING_Config();
	}

	public USERMANAGEMENT_Config createUSERMANAGEMENT_Config() {
		return new USERMANAGEMENT_Config();
	}

	public USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config createUSERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config() {
		return new USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config();
	}

	public USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config createUSERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config() {
		return new USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config();
	}

	public USERNAME_LOCKOUTS_Config createUSERNAME_LOCKOUTS_Config() {
		return new USERNAME_LOCKOUTS_Config();
	}

	public WEBGIS_Config createWEBGIS_Config() {
		return new WEBGIS_Config();
	}

}
