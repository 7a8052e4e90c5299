package com.tormerel.core.util;

import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;

import org.apache.log4j.Logger;

/**
 * All codes used to log server side problems (configuration, connections, services...).
 * 
 * Unlike CLIENT_ERROR_CODE, the severity of a log code is fixed at its declaration, and the codes are
 * never displayed as such on the client: a failure reaches the user only through a CLIENT_ERROR_CODE,
 * or, for FAILOVER, through the generic message of UncheckedException.
 */
public enum LOG_ERROR_CODE implements ErrorCode {
	/**
	 * Invisible, do not use! 
	 * Fallback for names that match no code (see ErrorCode.fromName).
	 */
	DEFAULT (Logs.UTIL, ELogLevel.WARN, true),
	/**
	 * Each code fixes its log category, its level and whether it is recoverable. The level and the
	 * name also form the key, so changing either changes getKey.
	 */
	AUTHENTICATION_PORTAL_NOT_CONFIGURED (Logs.AUTHORIZATION, ELogLevel.WARN, false),
	AUTHENTICATION_PORTAL_UNKNOWN_GROUP (Logs.AUTHORIZATION, ELogLevel.WARN, false),
	AUTHENTICATION_PORTAL_UNKNOWN_USER (Logs.AUTHORIZATION, ELogLevel.WARN, false),
	CLIENT_NOT_SUPPORTED (Logs.CLIENT, ELogLevel.WARN, true),
	CLIENT_TIMEOUT (Logs.CLIENT, ELogLevel.INFO, true),
	INVALID_HTTP_PARAMETER (Logs.CLIENT, ELogLevel.WARN, true),
	ASSIGN_ACTION_CONFIG_INVALID (Logs.CONFIG, ELogLevel.WARN, true),
	ASSIGN_ACTION_FAILED (Logs.CONFIG, ELogLevel.WARN, true),
	EXTAPP_FIELD_UNKNOWN (Logs.CONFIG, ELogLevel.WARN, true),
	EXTAPP_MISSING_KEY_VALUE (Logs.CONFIG, ELogLevel.WARN, true),
	EXTERNALAPP_URL_INVALID (Logs.CONFIG, ELogLevel.WARN, true),
	FIELDS_HAVE_SAME_ORDER (Logs.CONFIG, ELogLevel.WARN, true),
	FIELD_DOES_NOT_EXIST (Logs.CONFIG, ELogLevel.WARN, true),
	FIELD_NOT_SEARCHABLE (Logs.CONFIG, ELogLevel.WARN, true),
	FILTERLAYER_EXCLUDED (Logs.CONFIG, ELogLevel.INFO, true),
	FILTER_EXCLUDED (Logs.CONFIG, ELogLevel.INFO, true),
	GROUP_CONTAINS_UNKNOWN_PROJECT (Logs.CONFIG, ELogLevel.WARN, true),
	I18N_INCONSISTENT_LEVEL (Logs.CONFIG, ELogLevel.ERROR, false),
	I18N_KEY_MALFORMED (Logs.CONFIG, ELogLevel.WARN, true),
	I18N_LANGUAGE_NOT_INSTALLED (Logs.CONFIG, ELogLevel.WARN, true),
	I18N_MALFORMED_TRANSLATION_FILE (Logs.CONFIG, ELogLevel.ERROR, true),
	I18N_MISSING_TRANSLATION (Logs.CONFIG, ELogLevel.WARN, true),
	I18N_NO_TRANSLATION_FILE (Logs.CONFIG, ELogLevel.WARN, true),
	I18N_UNKNOWN_CODE (Logs.CONFIG, ELogLevel.WARN, true),
	I18N_UNKNOWN_LEVEL (Logs.CONFIG, ELogLevel.WARN, true),
	I18N_UNSUPPORTED_LOCALE (Logs.CONFIG, ELogLevel.WARN, true),
	IGNORE_DEFAULT_VALUE (Logs.CONFIG, ELogLevel.INFO, true),
	INCONSISTENT_SYNONYM_DEFINITIONS (Logs.CONFIG, ELogLevel.WARN, true),
	INVALID_CONFIG (Logs.CONFIG, ELogLevel.WARN, false),
	INVALID_EXTENT (Logs.CONFIG, ELogLevel.WARN, true),
	INVALID_MAPTIP_RESULTS_CONFIG (Logs.CONFIG, ELogLevel.WARN, true),
	INVALID_SERVICE_CONFIGURATION (Logs.CONFIG, ELogLevel.WARN, false),
	INVALID_TEMPLATE (Logs.CONFIG, ELogLevel.WARN, true),
	INVALID_TEMPLATE_FIELD (Logs.CONFIG, ELogLevel.WARN, true),
	LOOKUP_DATA (Logs.CONFIG, ELogLevel.WARN, true),
	LOOKUP_OVERRIDEN (Logs.CONFIG, ELogLevel.INFO, true),
	MANY_JOINING_QUERYRESULTS (Logs.CONFIG, ELogLevel.WARN, true),
	MAX_FEATURE_COUNT_TOO_BIG (Logs.CONFIG, ELogLevel.WARN, true),
	MISSING_PRINT_FIELD_CONFIGURATION (Logs.CONFIG, ELogLevel.WARN, true),
	NO_DYNAMIC_SELECTION (Logs.CONFIG, ELogLevel.WARN, true),
	NO_JOINING_LAYER (Logs.CONFIG, ELogLevel.WARN, true),
	NO_LOOKUP_DESCRIPTION_FIELD (Logs.CONFIG, ELogLevel.WARN, true),
	NO_MATCHING_EXTRACT_OUTPUTFORMAT (Logs.CONFIG, ELogLevel.WARN, true),
	NO_NORTHARROW (Logs.CONFIG, ELogLevel.WARN, true),
	NO_SCALEBAR (Logs.CONFIG, ELogLevel.WARN, true),
	NO_TEMPLATE (Logs.CONFIG, ELogLevel.WARN, true),
	NO_TIMESTAMP_IN_COPYRIGHT (Logs.CONFIG, ELogLevel.WARN, true),
	OUT_OF_DATE (Logs.CONFIG, ELogLevel.WARN, false),
	OV_DISPLAY_EXTENT_OUT_OF_BOUNDS (Logs.CONFIG, ELogLevel.WARN, true),
	PRINT_FIELD_NOT_IN_TEMPLATE (Logs.CONFIG, ELogLevel.WARN, true),
	PRINT_FIELD_VALUE_INVALID (Logs.CONFIG, ELogLevel.WARN, true),
	SEARCH_OPERATOR (Logs.CONFIG, ELogLevel.WARN, true),
	SHAPE_DERIVED_FIELD_MISSING_FOR_EDITING (Logs.CONFIG, ELogLevel.WARN, true),
	SHAPE_FIELD_MISSING_FOR_EDITING (Logs.CONFIG, ELogLevel.WARN, true),
	SHAPE_FIELD_MISSING_FOR_QUERY (Logs.CONFIG, ELogLevel.WARN, true),
	SNAP_LAYER_EXCLUDED (Logs.CONFIG, ELogLevel.INFO, true),
	SUBTYPE_VALUE_HAS_DIFFERENT_CODES (Logs.CONFIG, ELogLevel.WARN, true),
	TOOL_CAN_NOT_BE_CHECKED (Logs.CONFIG, ELogLevel.WARN, true),
	UNEXPECTED_DEFAULT_VALUE (Logs.CONFIG, ELogLevel.WARN, true),
	UNKNOWN_TEMPLATE (Logs.CONFIG, ELogLevel.WARN, true),
	UNRESOLVED_REFERENCE (Logs.CONFIG, ELogLevel.WARN, true),
	APPLI_CAN_NOT_START (Logs.CONTROLLER, ELogLevel.FATAL, false),
	APPLI_RELOADED (Logs.CONTROLLER, ELogLevel.INFO, true),
	ATTRIBUTE_NOT_IN_SESSION (Logs.CONTROLLER, ELogLevel.INFO, true),
	QUERYSTRING_PARAMETER_IS_MISSING (Logs.CONTROLLER, ELogLevel.WARN, true),
	REQUEST_CAN_NOT_BE_PARSED (Logs.CONTROLLER, ELogLevel.WARN, true),
	REQUEST_FORBIDDEN (Logs.CONTROLLER, ELogLevel.WARN, false),
	SESSION_SPOOFING (Logs.CONTROLLER, ELogLevel.ERROR, false),
	WEB_DESCRIPTOR_CHANGED (Logs.CONTROLLER, ELogLevel.ERROR, false),
	CUSTOM_EXTENSION_INIT_ERROR (Logs.CUSTOM, ELogLevel.ERROR, true),
	CUSTOM_HANDLER_ERROR (Logs.CUSTOM, ELogLevel.ERROR, true),
	CUSTOM_XML_REQUEST_ERROR (Logs.CUSTOM, ELogLevel.ERROR, true),
	FTS_CONFIG_NO_FTS_INDEX (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_CONFIG_NO_QUERIES (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_CONFIG_PHONETIC_ALIGNMENT (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_CONFIG_PROXIMITY_FACTOR (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_CONFIG_SYNONYMS (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_CONFIG_WEIGHT (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_CONFIG_WORD_DELIMITERS (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_DEBUG (Logs.FTS_INDEX, ELogLevel.DEBUG, true),
	FTS_SUBINDICES_MISSING (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_SUBINDICES_PARTIALLY_MISSING (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_UNEXPECTED_SCHEMA_VERSION (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_UNEXPECTED_SOLR_VERSION (Logs.FTS_INDEX, ELogLevel.WARN, true),
	FTS_WARNING (Logs.FTS_INDEX, ELogLevel.WARN, true),
	EDITING_ON_JOIN_FIELDS (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	EDIT_ACTION_COPY_NOT_POSSIBLE (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	EDIT_ACTION_NOT_POSSIBLE (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	EDIT_EXTERNAL_APPLICATION_NOT_VALID (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	EDIT_FIELD_NOT_DISPLAYED (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	EDIT_INVALID_FIELD_HIERARCHY (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	EDIT_NO_DIMENSIONNING (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	EDIT_SKIPPING_FILE_UPLOAD_FIELD (Logs.FUNCTIONS_EDITING, ELogLevel.WARN, true),
	AGS_DOMAIN_OVERRIDEN (Logs.GEOSERVER, ELogLevel.INFO, true),
	AGS_TOKEN_REQUIRED (Logs.GEOSERVER, ELogLevel.WARN, true),
	CREDENTIALS_MISSING_FOR_ACQUIRING_TOKEN (Logs.GEOSERVER, ELogLevel.WARN, true),
	DISCRETE_SCALES_UNKNOWN (Logs.GEOSERVER, ELogLevel.WARN, true),
	EMPTY_AGS_DOMAIN_OR_SUBTYPE_VALUES (Logs.GEOSERVER, ELogLevel.WARN, true),
	GML_DEFINITION_NOT_SUPPORTED (Logs.GEOSERVER, ELogLevel.WARN, true),
	INTERNET_SERVICE_NOT_ALLOWED (Logs.GEOSERVER, ELogLevel.WARN, false),
	LAYER_ID_NOT_ASCENDING (Logs.GEOSERVER, ELogLevel.WARN, true),
	LAYER_NOT_EDITABLE (Logs.GEOSERVER, ELogLevel.WARN, true),
	LAYER_NOT_FOUND (Logs.GEOSERVER, ELogLevel.WARN, true),
	MAP_SERVICE_LAYER_HIERARCHY_ERROR (Logs.GEOSERVER, ELogLevel.WARN, true),
	MAP_SERVICE_NOT_ALLOWED (Logs.GEOSERVER, ELogLevel.WARN, false),
	NO_DYNAMIC_OR_CACHED_SERVICE (Logs.GEOSERVER, ELogLevel.WARN, true),
	NO_LOD (Logs.GEOSERVER, ELogLevel.WARN, true),
	NO_SPATIAL_REF (Logs.GEOSERVER, ELogLevel.WARN, true),
	NO_TILE_CACHE (Logs.GEOSERVER, ELogLevel.WARN, true),
	OGC_MULTI_BOUNDINGBOX_NOT_SUPPORTED (Logs.GEOSERVER, ELogLevel.WARN, true),
	OGC_SERVER_ERROR (Logs.GEOSERVER, ELogLevel.WARN, true),
	OGC_SERVICE_NOT_NEGOTIABLE (Logs.GEOSERVER, ELogLevel.WARN, true),
	OSM_NO_VALID_SUBDOMAIN (Logs.GEOSERVER, ELogLevel.WARN, true),
	OUTPUT_SERVICE_NOT_AVAILABLE (Logs.GEOSERVER, ELogLevel.WARN, true),
	REST_CAPABILITY_FAILURE (Logs.GEOSERVER, ELogLevel.WARN, true),
	REST_CAPABILITY_PENDING (Logs.GEOSERVER, ELogLevel.WARN, true),
	REST_LAYER_DOES_NOT_SUPPORT_STATISTICS (Logs.GEOSERVER, ELogLevel.WARN, true),
	SERVER_OBJECT_EXTENSION_NOT_FOUND (Logs.GEOSERVER, ELogLevel.WARN, true),
	SERVICE_INIT_FAILED (Logs.GEOSERVER, ELogLevel.ERROR, true),
	SERVICE_NOT_INITIALIZED (Logs.GEOSERVER, ELogLevel.WARN, true),
	TILE_NOT_SUPPORTED (Logs.GEOSERVER, ELogLevel.WARN, true),
	TOC_INCOMPLETE (Logs.GEOSERVER, ELogLevel.WARN, true),
	TOKEN_ERROR (Logs.GEOSERVER, ELogLevel.WARN, true),
	UNSUPPORTED_ARCGIS_TYPE (Logs.GEOSERVER, ELogLevel.WARN, false),
	WFS_FIELD_WITH_MULTIPLE_OCCURENCE (Logs.GEOSERVER, ELogLevel.WARN, true),
	WFS_UNKNOWN_CAPABILITIES_EXTENSION (Logs.GEOSERVER, ELogLevel.WARN, true),
	WMS_GETMAP_FAILED (Logs.GEOSERVER, ELogLevel.WARN, true),
	WMS_LEGEND_FAILED (Logs.GEOSERVER, ELogLevel.WARN, true),
	JDBC_CANT_NOT_CLOSE_POOL (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_CAN_NOT_CREATE_POOL (Logs.JDBC, ELogLevel.ERROR, true),
	JDBC_CONNECT_FAILED (Logs.JDBC, ELogLevel.ERROR, true),
	JDBC_FAILURE (Logs.JDBC, ELogLevel.ERROR, true),
	JDBC_INTEGRITY_CONSTRAINT_VIOLATED (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_INVALID_NAME (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_INVALID_SQL_SYNTAX (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_INVALID_SQL_VALUE (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_NO_DRIVER (Logs.JDBC, ELogLevel.ERROR, false),
	JDBC_NO_METADATA (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_SELECT_FAILED (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_TABLE_NOT_FOUND (Logs.JDBC, ELogLevel.WARN, true),
	JDBC_UNSUPPORTED_DATATYPE (Logs.JDBC, ELogLevel.WARN, true),
	SQL_MALFORMED (Logs.JDBC, ELogLevel.WARN, true),
	LDAP_BASE_DN_CANNOT_BE_RESOLVED (Logs.LDAP, ELogLevel.WARN, true),
	LDAP_SEARCH_FAILED (Logs.LDAP, ELogLevel.WARN, true),
	LDAP_UNAUTHENTICATED_BIND_NOT_SUPPORTED (Logs.LDAP, ELogLevel.WARN, true),
	LDAP_USER_PROPERTIES_UNKNOWN (Logs.LDAP, ELogLevel.WARN, true),
	JVM_CAN_NOT_CAST (Logs.MEMORY, ELogLevel.ERROR, true),
	JVM_INSTALLATION (Logs.MEMORY, ELogLevel.FATAL, false),
	JSON_REQUEST_FAILED (Logs.NET, ELogLevel.ERROR, true),
	PROXY_NOT_FOUND (Logs.NET, ELogLevel.WARN, true),
	SOAP_FAILURE (Logs.NET, ELogLevel.ERROR, true),
	BACKGROUND_THREAD_ERROR (Logs.THREAD, ELogLevel.ERROR, true),
	TASK_WAIT_TIMEOUT (Logs.THREAD, ELogLevel.WARN, true),
	THREAD_INTERRUPTED (Logs.THREAD, ELogLevel.INFO, true),
	USER_QUERIES_CAN_NOT_BE_READ (Logs.USER, ELogLevel.WARN, true),
	CONFIG_UM (Logs.USERMANAGEMENT, ELogLevel.WARN, false),
	UM_ANONYMOUS_LOGIN_NOT_RECOGNIZED (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_CAN_NOT_READ_JDBC_RIGHTS (Logs.USERMANAGEMENT, ELogLevel.ERROR, true),
	UM_EDIT_FIELD_CONFIGURED_TWICE (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_EDIT_FIELD_TOO_SMALL (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_EDIT_FIELD_UNDEFINED (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_EDIT_FIELD_WRONG_TYPE (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY (Logs.USERMANAGEMENT, ELogLevel.WARN, false),
	UM_NOT_WRITABLE (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_NO_PRINT_PROFILE (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_NO_TEMPLATE (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	UM_SERVICE_NAME_NOT_NORMALIZED (Logs.USERMANAGEMENT, ELogLevel.WARN, true),
	CAN_NOT_GENERATE_XML (Logs.UTIL, ELogLevel.ERROR, true),
	CAN_NOT_READ_FILE (Logs.UTIL, ELogLevel.ERROR, true),
	CAN_NOT_VALIDATE_XML (Logs.UTIL, ELogLevel.WARN, true),
	CAN_NOT_WRITE_FILE (Logs.UTIL, ELogLevel.ERROR, true),
	CAN_NOT_WRITE_IN_LOG_FILE (Logs.UTIL, ELogLevel.ERROR, true),
	CSV_ROW_INVALID (Logs.UTIL, ELogLevel.WARN, true),
	/**
	 * Used by L.log for failures the caller gets round another way.
	 */
	FAILOVER (Logs.UTIL, ELogLevel.ERROR, true),
	FILE_NOT_FOUND (Logs.UTIL, ELogLevel.WARN, true),
	MISSING_FILE (Logs.UTIL, ELogLevel.WARN, true),
	MISSING_LIBRARY (Logs.UTIL, ELogLevel.FATAL, false),
	NOT_IMPLEMENTED (Logs.UTIL, ELogLevel.ERROR, false),
	NOT_SUPPORTED (Logs.UTIL, ELogLevel.WARN, false),
	OS_NOT_SUPPORTED (Logs.UTIL, ELogLevel.FATAL, false),
	UNEXPECTED_STATE (Logs.UTIL, ELogLevel.ERROR, true),
	NO_XSD_VALIDATION (Logs.XML, ELogLevel.WARN, true),
	XML_DEFINITION_NOT_FOUD (Logs.XML, ELogLevel.WARN, true);

	/** The log category, for example Logs.JDBC or Logs.GEOSERVER. */
	private final Logger logger;
	/** The severity with which the code is logged. */
	private final ELogLevel level;
	/** Whether the failure may go away by itself (for example a server that is down for a while). */
	private final boolean recoverable;

	/**
	 * Codes declared with the same Logs category share one logger.
	 */
	LOG_ERROR_CODE(Logger logger, ELogLevel level, boolean recoverable) {
		this.logger = logger;
		this.level = level;
		this.recoverable = recoverable;
	}

	/** Log codes are for the administrator; the client sees the message of a CLIENT_ERROR_CODE. */
	@Override
	public boolean shouldBeDisplayedOnClient() {
		// Always false, whatever the level or recoverability.
		return false;
	}

	@Override
	public boolean isRecoverable() {
		return this.recoverable;
	}

	/** For example "SERVER.WARN.JDBC_TABLE_NOT_FOUND", built like the keys of CLIENT_ERROR_CODE. */
	@Override
	public String getKey() {
		// The level is part of the key: moving a code from WARN to ERROR changes it.
		return SERVER_PREFIX + getLevel() + DOT + this.name();
	}

	@Override
	public ELogLevel getLevel() {
		return level;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public boolean isHigherThan(ErrorCode other) {
		// Only the levels count; category and recoverability play no part, and the other code may
		// be a CLIENT_ERROR_CODE.
		return this.getLevel().isHigherThan(other.getLevel());
	}

}
