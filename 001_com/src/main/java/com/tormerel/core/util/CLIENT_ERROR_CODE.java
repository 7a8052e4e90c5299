package com.tormerel.core.util;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;

import org.apache.log4j.Logger;

/**
 * All possible codes used to display messages on the client.
 * 
 * NOTE: If not deprecated, every error code needs a localized entry "SERVER.[SEVERITY].[KEY]",
 * 	and the severity (WARN, INFO, ERROR, FATAL...) must be the same in all languages.
 */
public enum CLIENT_ERROR_CODE implements ErrorCode {
	/**
	 * Invisible, do not use! 
	 * This is only used to define the hierarchy of CLIENT_ERROR_CODEs.
	 * Associated to the util Appender.
	 */
	DEFAULT (Logs.UTIL, true),

	/**
	 * The second argument is the recoverable flag reported by isRecoverable(). The first is the
	 * logger returned by getLogger().
	 */
	NO_PROJECT_CONFIG (Logs.CLIENT, true),

	/**
	 * An invalid project has been loaded.
	 */
	NO_PROJECT_LOADED (Logs.CONFIG, true),

	/**
	 * Unlike most configuration codes above, this one is declared non-recoverable.
	 */
	INVALID_PROJECT_CONFIG (Logs.CONFIG, false),

	PROJECT_OUT_OF_DATE (Logs.CLIENT, true),
	PROJECT_UNAVAILABLE (Logs.UTIL, true),

	MISSING_FIELD (Logs.CONFIG, false),

	/**
	 * A requested Query does not exist in the project
	 */
	MISSING_STOREDQUERY (Logs.CONFIG, true),

	/**
	 * A service has been called, while the session has been interrupted and expired
	 */
	SESSION_EXPIRED (Logs.CLIENT, true),

	/**
	 * Search did not deliver any results
	 */
	NO_FEATURES_FOUND (Logs.CLIENT, true),

	/**
	 * Search request resulted in too many results than allowed
	 */
	TOO_MANY_FEATURES_FOUND (Logs.CLIENT, true),

	/**
	 * Spatial search resulted in too many results on at least one layer
	 */
	TOO_MANY_FEATURES_FOUND_ON_SOME_LAYERS (Logs.CLIENT, true),

	/**
	 * Search request resulted in too much data to be serialized
	 */
	TOO_MANY_DATA_FOUND (Logs.CLIENT, true),

	/**
	 * Snap search resulted in too many results (takes more time than allowed)
	 */
	TOO_MANY_SNAP_FEATURES_FOUND (Logs.CLIENT, true),

	/**
	 * Snap search resulted in too many results on at least one layer
	 */
	TOO_MANY_SNAP_FEATURES_FOUND_ON_SOME_LAYERS (Logs.CLIENT, true), 
	
	TOO_MANY_FEATURES_ON_ALL_LAYERS (Logs.CLIENT, true), 

	/**
	 * Search did not deliver any results because the layers it searches on are excluded by the configuration
	 */
	ALL_LAYERS_EXCLUDED (Logs.CLIENT, true),

	/**
	 * MetaData query did not find any entries in the database.
	 */
	NO_CATALOG_ENTRIES_FOUND (Logs.CLIENT, true),

	MISSING_MAP_SERVICE (Logs.GEOSERVER, true),

	/**
	 * Project globally has Inconsistencies to MapService.
	 * It is usually courteous to provide in addition the list of detailed errors on layer and fields.
	 */
	INCONSISTENT_MAP_SERVICE (Logs.GEOSERVER, true),

	/**
	 * Map Service is not available (too many requests, down, ...)
	 */
	UNAVAILABLE_MAP_SERVICE (Logs.GEOSERVER, true),

	/**
	 * Map Service request timed out (too many requests, down, ...)
	 */
	TIMEOUT_MAP_SERVICE  (Logs.GEOSERVER, true),

	/**
	 * INCOMPATIBLE Projection between application view and bridge service
	 */
	INCOMPATIBLE_PROJECTION (Logs.GEOSERVER, true),

	/**
	 * Requested map service renders no content on the current map extent
	 */
	NO_VISIBLE_CONTENT (Logs.GEOSERVER, true),

	/**
	 * Invalid Configuration of the SVG - template
	 */
	INVALID_PRINT_CONFIGURATION (Logs.CONFIG, true),

	/**
	 * Invalid Configuration of the ESRI print SVG - template
	 */
	INVALID_ESRIPRINT_CONFIGURATION(Logs.CONFIG, true),

	/**
	 * Invalid Configuration of the SVG - extract
	 */
	INVALID_EXTRACT_CONFIGURATION (Logs.CONFIG, true),

	/**
	 * Requested extract print is too large to render
	 */
	EXTRACT_EXTENT_TOO_LARGE (Logs.CLIENT, true),

	/**
	 * Requested extract print is too large to render
	 */
	EXTRACT_EXTENT_TOO_LARGE_AREA (Logs.CLIENT, true),

	/**
	 * A Function is configured to be executed by a bridge service
	 * but the bridge service is not configured
	 */
	MISSING_GEONIS_TRACE_SERVICE (Logs.CONFIG, true),

	/**
	 * A flag for the client to indicate that a barrier cannot be used as startpoint
	 */
	INVALID_BARRIER_IS_STARTPOINT (Logs.CLIENT, true),

	/**
	 * A searchField is not resolvable in the current hyperlinkQuery
	 */
	EXTCALL_SEARCHFIELD_UNRESOLVABLE (Logs.CLIENT, true),

	/**
	 * A query is not resolvable in the current hyperlinkQuery
	 */
	EXTCALL_QUERY_UNRESOLVABLE (Logs.CLIENT, true),

	/**
	 * A filter is not resolvable in the current hyperlinkQuery
	 */
	EXTCALL_FILTER_UNRESOLVABLE (Logs.CLIENT, true),

	/**
	 * An extern call needs a query but did not find it
	 */
	EXTCALL_NO_STOREDQUERY (Logs.CLIENT, true),

	/**
	 * An extern call needs a key but did not find it
	 */
	EXTCALL_INVALID_KEY (Logs.CLIENT, true),

	/**
	 * An extern call with lat-lon did not get lat-lon values
	 */
	EXTCALL_INVALID_LATLON (Logs.CLIENT, true),


	/**
	 * An extern call with bookmark did not find the bookmark
	 */
	EXTCALL_INVALID_GEO_BOOKMARK (Logs.CONFIG, true),

	/**
	 * Invalid m values on vector layer selection
	 */
	INVALID_M_VALUES (Logs.CLIENT, true),
	CLIPPED_M_VALUES (Logs.CLIENT, true),

	/**
     * A parameter defined twice trough query string and POST method
     */
	HTTP_PARAMETER_DEFINED_TWICE(Logs.CLIENT, true),
	
    /**
     * Not all the requested external object could be found
     */
	EXTCALL_NOT_ALL_OBJECTS_FOUND(Logs.CLIENT, false),

    /**
     * More external object than requested were found
     */
	EXTCALL_MORE_OBJECTS_FOUND(Logs.CLIENT, false),

	/**
	 * Raster choice pattern is different than expected
	 */
	RASTERCHOICE_UNEXPECTED_COUNT(Logs.CLIENT, false),

    /**
     * Not all the requested tool are not possible to run in the GIS
     */
	EXTCALL_TOOL_NOT_POSSIBLE(Logs.CLIENT, false),

	/**
	 * When the query builder contains some invalid characters
	 */
	QB_INVALIDBRACKETS(Logs.CLIENT, true),


	/**
	 * Login failed: wrong Credentials
	 */
	LOGIN_FAILED (Logs.AUTHORIZATION, true),

    /**
     * The login failed because the login password expired
     */
	LOGIN_PASSWORD_EXPIRED(Logs.AUTHORIZATION, true),


	/**
	 * After a certain amount of login failures, the login is locked
	 */
	TOO_MANY_LOGIN_FAILURES (Logs.AUTHORIZATION, false),

	/**
	 * Basic Authentication is not allowed if not from the container.
	 */
	AUTHENTICATION_BASIC_NOT_IN_CONTAINER(Logs.CONTROLLER, false),

	AUTHENTICATION_SSO_NOT_CORRECTLY_CONFIGURED(Logs.CONTROLLER, true),

	/**
	 * Portal project is missing Organisation or MapServer for the selected User
	 */
	AUTHENTICATION_PORTAL_MISSING_CREDENTIAL(Logs.CONTROLLER, true),


	UM_USER_DOES_NOT_EXIST(Logs.CONFIG, false),

	/**
	 * Group id does not exist
	 */
	GROUP_ID_DOES_NOT_EXIST(Logs.CLIENT, true),

	/**
	 * Group id does not have any allowed projects
	 */
	GROUP_ID_WITHOUT_ALLOWED_PROJECT(Logs.CLIENT, true),
	
	/**
	 * Group id does not have any available projects
	 */
	GROUP_ID_WITHOUT_AVAILABLE_PROJECT(Logs.CLIENT, true),

	/**
	 * Login failed: user has no group
	 */
	UM_NO_GROUP(Logs.CONFIG, false),

	/**
	 * Unable to change password, not editable in UM
	 */
	UM_PASSWORD_CAN_NOT_BE_CHANGED (Logs.AUTHORIZATION, false),
	/**
	 * Unable to change password, new password does not respect the policies
     */
	UM_NEW_PASSWORD_NOT_VALID (Logs.AUTHORIZATION, false),

	/**
	 * Unable to change password, new password does not respect the password lengh
	 */
	UM_NEW_PASSWORD_TOO_SHORT (Logs.AUTHORIZATION, false),

	/**
	 * Unable to change password, new password is equals to the login
	 */
	UM_NEW_PASSWORD_EQUALS_LOGIN (Logs.AUTHORIZATION, false),

	/**
	 * Unable to change password, new password is equals to the old password
	 */
	UM_NEW_PASSWORD_EQUALS_OLD_PASSWORD (Logs.AUTHORIZATION, false),

	/**
	 * Requested project is configured but not allowed (e.g. restricted project)
	 */
	PROJECT_NOT_ALLOWED (Logs.AUTHORIZATION, false),

	/**
	 * The current user has no project defined at all, neither is it allowed to open the config wizard
	 */
	NO_PROJECT_ALLOWED (Logs.AUTHORIZATION, true),

	/**
	 * The last loaded valid project was not editable for the current user and could not load after a new valid config has been saved
	 */
	NO_ALLOWED_PROJECT_LOADED (Logs.AUTHORIZATION, true),

	/**
	 * Search for related features in an unsearchable layer is not allowed, mostly due to user rights
	 */
	LAYER_SEARCH_NOT_ALLOWED (Logs.AUTHORIZATION, false),

	/**
	 * Identify request to an unidentifiable layer is not allowed, mostly due to user rights
	 */
	LAYER_IDENTIFY_NOT_ALLOWED (Logs.AUTHORIZATION, false),

	/**
	 * The requested primary service is either not present nor configured or settings do not allow to submit its map image
	 */
	PRIMARY_SERVICE_NOT_ALLOWED (Logs.USER, false),

	/**
	 * There is no license file or it is not valid
	 */
	LICENSE_NO_VALID_FILE (Logs.CONFIG, false) ,

    /**
     * The product level of the application is not allowed by the license
     */
	LICENSE_PRODUCT_LEVEL_NOT_ALLOWED(Logs.CONFIG, false) ,
		
    /**
     * There is no product level
     */
	LICENSE_NO_PRODUCT_LEVEL(Logs.CONFIG, false) ,

	/**
	 * This one is logged to Logs.CLIENT, while the other license codes next to it use Logs.CONFIG.
	 */
	LICENSE_FILE_NAME_INVALID (Logs.CLIENT, false),

    /**
     * The new license file is not able to persist
     */
	LICENSE_FILE_CAN_NOT_BE_SAVED (Logs.CLIENT, false) ,

    /**
     * The XSD has changed since last generation.
     */
	XSD_CHANGED (Logs.CONFIG, false),

    /**
     * OutOfMemory Exception for users can occur, but clients should try to avoid
     */
	INSUFFICIENT_MEMORY (Logs.MEMORY, true),

    /**
     * Object a client asks for is no more in cache
     */
	OBJECT_NO_MORE_IN_CACHE (Logs.CLIENT, true),


	/**
	 * Error while querying for possible values of a selection field
	 */
	CAN_NOT_GET_POSSIBLE_VALUES (Logs.CLIENT, true),

	/**
	 * Too many records for creating combo box
	 */
	TOO_MANY_VALUES (Logs.CLIENT, true),

	/**
	 * The list can't be fully filled to avoid use out of memory exception on server
	 */
	MORE_VALUES (Logs.CLIENT, true),

	TOO_BIG_TABLE (Logs.CLIENT, false),

	/**
	 * Missing field.
	 */
	MANDATORY_FIELD (Logs.CLIENT, true),

	/**
	 * User has no group in UM
	 */
	UM_GROUP_DOES_NOT_EXIST (Logs.CONFIG, false),

	/**
	 * Group with distinct maps and print window was not chosen yet
	 */
	UM_GROUP_WITH_DISTINCT_EXTENTS_AND_PRINT_PROFILE_NOT_CHOSEN_YET(Logs.AUTHORIZATION, true),

	/**
	 * Group which works without aggregation is not chosen yet
	 */
	UM_GROUP_WHEN_WORKING_WITHOUT_AGGREGATION_NOT_CHOSEN_YET(Logs.AUTHORIZATION, true),
		
	/**
	 * The SavedState which an extern call wants to open is not found
	 */
	SAVED_STATE_NOT_FOUND (Logs.CLIENT, true),

    /**
     * The SavedState which an Extern call wants to open is not found  remotely
     */
	SAVED_STATE_NOT_FOUND_REMOTELY (Logs.CLIENT, true),

    /**
     * A new SavedState could not be created
     */
	SAVED_STATE_CREATE_ERROR (Logs.CLIENT, true),


	/**
	 * The savedstate xml sent by the client side is invalid
	 */
	SAVED_STATE_INVALID (Logs.CLIENT, true),


	/**
	 * The profile which an extern call wants to open is not found
	 */
	PROFILE_NOT_FOUND (Logs.CLIENT, true),	

	/**
	 * The profile xml sent by the client side is invalid
	 */
	PROFILE_INVALID (Logs.CLIENT, true),

    /**
     * A new Profile could not be created
     */
	PROFILE_CREATE_ERROR (Logs.CLIENT, true),	

	/**
	 * The savedstate xml sent by the client side is invalid due to extent check
	 */
	SAVED_STATE_INVALID_EXTENT (Logs.CLIENT, true),	

	/**
	 * The extent given in the extern call parameter is invalid
	 */
	EXTCALL_INVALID_EXTENT (Logs.CLIENT, true),	

	EXTCALL_INVALID_EDIT_ATTRIBUTES (Logs.FUNCTIONS_EDITING, true),

	EXTCALL_REPMODEL_NOT_FOUND (Logs.CLIENT, true),

	EXTCALL_BASEMAP_MODEL_NOT_FOUND (Logs.CLIENT, true),

	/**
	 * Communication with the server has encountered a server error HTTP code in its response in order to indicate problem in the HTTP request
	 */
	INVALID_URL ( Logs.NET, true), 
	INVALID_RESPONSE ( Logs.NET, true), 
	ERROR_IN_RESPONSE ( Logs.NET, true ), 

    /**
     * the extents of the GIS are too high to be computed
     */
	INSUFFICIENT_IMAGE_SIZE_CONFIG (Logs.GEOSERVER, true),
		
	/**
	 * Users select hundreds or thousands objects for Identify
	 */
	INSUFFICIENT_SOE_MEMORY ( Logs.MEMORY, true),
	
	/**
	 * HTTP code 5** from the server host
	 * Could be because service is down
	 */
	HTTP_SERVER_ERROR(Logs.NET, true),
	
	/**
	 * HTTP code 4** from server host
	 * Could be that HTTP parameters are wrong
	 */
	HTTP_CLIENT_ERROR(Logs.NET, true),
	
	
	/**
	 * the OGC WMS Server in AGS or geoserver is available, but it has other issues to init (SRS? License?)
	 */
	WMS_INIT_FAILED(Logs.GEOSERVER, true),
	
	/**
	 * the ArcGIS REST Server in AGS or geoserver is available, but it has other issues to init (SRS? License?)
	 */
	REST_INIT_FAILED(Logs.GEOSERVER, true),

	/**
	 * the version of proxy identify is not supported
	 */
	OGC_VERSION_NOT_SUPPORTED (Logs.GEOSERVER, false),
	
	AGSW_INIT_FAILED (Logs.GEOSERVER, true),
	
	
	/**
     * Join relate failure
     */
	JOIN_RELATE_FAILED (Logs.JDBC, false),

    /**
     * Server initialized, but does not accept the given jdbc connectionstring. The connectionstring shall be modified.
     */
	JDBC_UNSUPPORTED_URL (Logs.JDBC, false),

    /**
     * A lookUp value for combo box population has not been found in code list
     */
	NO_LOOKUP (Logs.JDBC, false),

    /**
     * Application initialization failed because of invalid config files
     */
	INVALID_APPLI_CONFIG (Logs.CONFIG, false),

    /**
     * Authentication connection error
     */
	LDAP_NO_CONNECTION (Logs.CONFIG, true),

    /*
     * Invalid ldap search configuration
     */
	LDAP_INVALID_SEARCH_CONFIGURATION (Logs.CONFIG, true),

    /**
     * DB connection error
     */
	UM_NO_CONNECTION (Logs.CONFIG, true),

    /**
     * Missing UM license
     */
	UM_NO_LICENSE (Logs.CONFIG, false),

	MISSING_OVERVIEW_SERVICE (Logs.GEOSERVER, true),

    /**
     * The extent of a requested layer could not be computed
     */
	LAYER_EXTENT_UNKNOWN (Logs.GEOSERVER, true),

    /**
     * The request to a web Catalog failed
     */
	CATALOG_REQUEST_FAILED(Logs.GEOSERVER, true),


	/**
	 * UM and Project configuration discrepancy for the full extent bounds.
	 * Config requests a changed fulllextent bounds in the project configuration!
	 */
	CONFIG_UM_VS_CONFIG_PROJECT_FULLEXTENT(Logs.CONFIG, true),

	/**
	 * UM and Project configuration discrepancy.
	 */
	CONFIG_UM_VS_CONFIG_PROJECT(Logs.CONFIG, true),
	
    /**
     * UM and Project configuration discrepancy
     */
	UM_RELOADED (Logs.CLIENT, true),

	/**
	 * SQL statement contains forbidden words
	 */
	SQL_MALFORMED_FORBIDDEN_WORDS (Logs.CONFIG, true),

    /**
     * Language could not be set
     */
	I18N_LANGUAGE_NOT_SUPPORTED(Logs.CLIENT, false),

	/**
	 * Invalid or missing parameters (eg redirectUrl)
	 */
	INVALID_SERVICE_PARAMS (Logs.CLIENT, true),


	/**
	 * Service configured WMS in project which is initalized by the user using GUI and is not allowed.
	 */
	ADD_WMS_NOT_ALLOWED(Logs.CLIENT, true),
	
	
	/**
	 * ArcGIS REST Service configured WMS in project which is initalized by the user using GUI and is not allowed.
	 */
	ADD_AGS_REST_NOT_ALLOWED(Logs.CLIENT, true),
	
	
	/**
	 * A request in the client side occurred, when a project is not loaded at all.
	 * Requests in the GUI are no more allowed at all.
	 * Hint for editor.
	 */
	PROJECT_NOT_DEFINED (Logs.CLIENT, true),

	/**
	 * That happens when users try to INJECT XML with some suspicious characters like <?... etc...
	 */
	CAN_NOT_PARSE_XML (Logs.XML, true),

	/**
	 * Date Format is not correct
	 */
	DATE_FORMAT (Logs.CLIENT, true),

    
	/**
	 * A user query with the same name exists
	 */
	USER_QUERY_NAME_CONFLICT (Logs.CLIENT, true),
	
	/**
	 * Layer passed in AJAX is not found in the Feature Service
	 */
	EDIT_LAYER_NOT_FOUND (Logs.FUNCTIONS_EDITING, false),
	
	/**
	 * Field Attribute passed in AJAX is not found in the feature Service Layer
	 */
	EDIT_FIELD_NOT_FOUND (Logs.FUNCTIONS_EDITING, false),
	
	/**
	 * Field is not editable, but input field was filled 
	 */
	FIELD_NOT_EDITABLE (Logs.FUNCTIONS_EDITING, false),
	
	/**
	 * Action is not possible
	 */
	EDIT_ACTION_NOT_POSSIBLE (Logs.CLIENT, false),
	
	/**
	 * Feature to create already exists
	 */
	EDIT_FEATURE_ALREADY_EXISTS (Logs.FUNCTIONS_EDITING, false),
	
		/** 
	 * Feature to edit not found
	 */
	EDIT_FEATURE_NOT_FOUND (Logs.FUNCTIONS_EDITING, false),
	
	
		/**
	 * there is no user query (favorite filter) with the given name
	 */
	USER_QUERY_DOES_NOT_EXIST (Logs.USER, true),

	/**
	 * Error when filler a value is too long
	 */
	VALUE_TOO_LONG (Logs.CLIENT, true),

	/**
	 * Error when filler a value does not respect any number pattern
	 */
	INVALID_NUMBER (Logs.CLIENT, true),
	
	/**
	 * Geometry input is not valid
	 */
	INVALID_GEOMETRY (Logs.CLIENT, true),

	/**
	 * Geometry definition could not be found or not applied to record
	 */
	NO_GEOMETRY (Logs.GEOSERVER, true),
	
	/**
	 * Operation not allowed for SinglePart
	 */
	EDIT_OPERATION_MP_ONLY (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * Operation not allowed for MultiPart
	 */
	EDIT_OPERATION_SP_ONLY (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * Error code if there is more than one line within the sketch tool
	 */
	INVALID_CUT_OPERATION (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * The given coord is outside the defined extent for the current map
     */
	COORD_OUT_OF_DOMAIN (Logs.CLIENT, true),

	/**
	 * The number of records which should be retieved exceed the reduceRecordcount
     */
	NO_REDUCE_RECORDSET (Logs.CLIENT, true),

	/**
	 * The rasterchoice is not visible
	 */
	RASTERCHOICE_LAYER_NOT_VISIBLE (Logs.CLIENT, true),
	
	/**
	 * Geometry definition of an AGS (ESRI) Feature Service is a multipart and not supported
	 */
	INVALID_AGS_GEOMETRY_MULTIPART (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * Geometry definition of an AGS (ESRI) Feature Service is a multipart and not supported in this user interaction
	 */
	INVISIBLE_AGS_GEOMETRY_MULTIPART (Logs.CLIENT, true),
	
	/**
	 * Geometry definition of an AGS (ESRI) Feature Service has a non-linear part and is not supported
	 */
	INVALID_AGS_GEOMETRY_NONLINEAR (Logs.CLIENT, true),
	
	/**
	 * Problem with latitude longitude format which needs to be changed into coordinate in searched projection
	 */
	COORD_FORMAT (Logs.CLIENT, true),
	
	/**
	 * Rotated map print is not possible when using a rotated map viewer 
	 */
	ROTATED_MAP_NOT_SUPPORTED (Logs.CLIENT, false),	
	
	/**
	 * The linemaster content has not been set up to Geometries at all. This means the result will miss expected coordinates.     
	 */
	GEOMETRY_MERGE_FAILED (Logs.CLIENT, true),	
	
	/**
	 * The given upload format is not supported 
	 */
	INVALID_MIME_TYPE (Logs.CLIENT, true),	
	
	/**
	 * The uploaded file is not a multipart form
	 */
	NOT_MULTIPART (Logs.CLIENT, true),	
	
	/**
	 * There is no geodata embedded in the uploaded file 
	 */
	NO_GEODATA_CONTAINED (Logs.CLIENT, true),	
	
	/**
	 * The file upload import has failed
	 */
	CHECK_GEODATA_FILENAME (Logs.CLIENT, true),
	
	
	/**
	 * The file upload reprojection has failed
	 */
	PROJECTION_GEODATA_FAILED (Logs.CLIENT, true),
	
    
    /**
     * The temporary layer has been removed
     */
	TEMPORARY_LAYER_REMOVED(Logs.CLIENT, true),
	
	/**
	 * The user quota for file upload has been exceeded, can not upload further documents
	 */
	UPLOAD_QUOTA_EXCEEDED(Logs.CLIENT, true),
	
	/**
	 * Before performing this action, the user needs to be identified
	 */
	AUTHENTICATION_REQUIRED(Logs.CLIENT, false),	
	
	
	/**
	 * The file upload import has failed
	 */
	UPDLOAD_GEODATA_FAILED (Logs.CLIENT, true),
	
	/**
	 * The file must contains only OGC Compliant layers.  Some read OGC Layers are not OGC Compliants
	 */
	OGC_IMPORT_WARNINGS (Logs.UTIL, true),
	
	/**
	 * There are some errors in the file and file can not be saved
	 */
	OGC_IMPORT_ERRORS (Logs.CLIENT, true),
	
	/** 
	 * The value send to GP task is not parseable
	 */
	GP_VALUE_NOT_PARSEABLE (Logs.GEOSERVER, true),

	/**
	 * Errors occured on GP on job step
	 */
	GP_EXECUTION_ERRORS (Logs.CLIENT, true),

	
	/**
	 * Warnings on occured on GP on job step
	 */
	GP_EXECUTION_WARNINGS (Logs.CLIENT, true),
	
	/**
	 * Errors on uploading input file in GP
	 */
	GP_UPLOAD_ERROR(Logs.CLIENT, true),
	
	/**
	 * The geolocation is outside the full extent.
	 */
	GEOLOCATION_OUTSIDE_FULL_EXTENT (Logs.CLIENT, true),
	
	/**
	 * A localized "SERVER.[SEVERITY].GP_EXECUTION_TOOL_DISABLED" entry is required, as for every
	 * non-deprecated constant.
	 */
	GP_EXECUTION_TOOL_DISABLED (Logs.CLIENT, true),
	
	
	WFS_FEATURE_TYPE_NOT_DEFINED (Logs.GEOSERVER, false),

	/**
	 * Only definition Query is implemented
	 */
	WFS_SPATIAL_SEARCH_NOT_IMPLEMENTED (Logs.UTIL, false),
	
	/**
	 * An error occured in a custom extension implementation 
	 */
	CUSTOM_EXTENSION_ERROR(Logs.CUSTOM, true),
	
	/**
	 * A warning occured in a custom extension implementation 
	 */
	CUSTOM_EXTENSION_WARN(Logs.CUSTOM, true),
	
	/**
	 * The layerId is missing in the extern call
	 */
	EXTCALL_NO_LAYERID (Logs.CLIENT, true),	

	/**
	 * The layerId belonging to a layer in the current extern call does not exist in the loaded layer set
	 */
	EXTCALL_INVALID_LAYERID (Logs.CLIENT, true),	

	/**
	 * The given edit action has not been provided in the extern call
	 */
	EXTCALL_NO_EDITACTION (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * The selected action wase not found in the given target layer
	 */
	EXTCALL_INVALID_EDITACTION (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * The select layer has not create rights 
	 */
	EXTCALL_CREATE_NOT_POSSIBLE (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * The select layer has no edit rights 
	 */
	EXTCALL_EDIT_NOT_POSSIBLE (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * The select layer has not delete rights 
	 */
	EXTCALL_DELETE_NOT_POSSIBLE (Logs.FUNCTIONS_EDITING, true),
	
	/**
	 * The extrenal call editing requires a geometry but it is not provided
	 */
	EXTCALL_NO_GEOMETRY (Logs.CLIENT, true), 
	
	/**
	 * Unable to parse geometry edited 
	 */
	EXTCALL_INVALID_GEOMETRY (Logs.CLIENT, true), 
	
	/**
	 * The primary key used in the extcall returned value doesn't match the layer
	 */
	EXTCALL_INVALID_RETURNKEY (Logs.CLIENT, true), 
	
	/**
	 * To avoid “invalid” messages in this generic way it checks only for not-nullable attributes and leaves out all other tests.
	 */
	INVALID_NOTNULLABLE (Logs.CLIENT, true), 

	/**
	 * The Field should be nulled by not-nullable attributes and out of range attributes.
	 */
	INVALID_OUT_OF_RANGE (Logs.CLIENT, true), 

	/**
	 * Any feature from BingMaps or other Geocode Service found.
	 */
	BING_NO_FEATURE_FOUND  (Logs.CLIENT, true),

	/**
	 * Rotated map does not (fully) support serieprint.
	 */
	NOROTATEDMULTIPRINT (Logs.CLIENT, true),

    /**
     * Too many series page for serie print found.
     */
	TOO_MANY_SERIES_PAGE (Logs.CLIENT, true),

	/**
	 * Download of terrain raster exceeded the consuming limit
	 */
	TERRAIN_EXTENT_EXCEEDED (Logs.CLIENT, true),

	/**
	 * BingMaps token is not available or is invalid
	 */
	BING_TOKEN_INVALID  (Logs.CONFIG, false),
	
	/**
	 * Error during full text indexing
	 */
	FTS_ERROR  (Logs.FTS_INDEX, true),
	
	/**
	 * A mandatory subindex is not available. Indexing will fail until this is fixed.
	 */
	FTS_SUBINDEX_NOT_FOUND (Logs.FTS_INDEX, true), 
	
	/**
	 * Indexing terminated with error
	 */
	FTS_NO_INDEX_CONNECTION (Logs.FTS_INDEX, true),

	/**
	 * The index format has changed and a re-index is necessary.
	 */
	FTS_WRONG_INDEX_VERSION(Logs.FTS_INDEX, true),
	
	/**
	 * Index write-lock active, possibly read locked for indexing
	 * Wait until its been released and try again!
	 */
	FTS_WRITE_LOCK (Logs.FTS_INDEX, true),
	
	/**
	 * The indexing has been aborted due to configuration and a project dependent reason.
	 */
	FTS_INDEXING_ABORTED (Logs.FTS_INDEX, true),

	/**
	 * The indexing has failed because the definition hides the ObjectId of one or more layers.
	 */
	FTS_INDEXING_FAILED_HIDDEN_OBJECTID (Logs.FTS_INDEX, true),	

	/**
	 * The indexing has failed while CALCULATING minmax objectIds for each layer
	 */
	FTS_INDEXING_FAILED_STATISTICS_FAILED (Logs.FTS_INDEX, true),	

	/**
	 * The indexing has failed, usually due to wrong ObjectId configuration, leading to an invalid index creation. 
	 */
	FTS_INDEXING_FAILED_INVALID_CONFIG (Logs.FTS_INDEX, true),	

	/**
	 * The indexing has failed, usually due to joins not being able to be established. e.g. because of FromTable modifications.
	 */
	FTS_INDEXING_FAILED_INVALID_JOIN (Logs.FTS_INDEX, true),	

	/**
	 * The indexing has failed due to insufficient JAVA memory 
	 */
	FTS_INDEXING_FAILED_OUT_OF_MEMORY (Logs.FTS_INDEX, true),

	/**
	 * The indexing has reached by timeout.
	 * Usually the line count limit has to be set for database source
	 */
	FTS_INDEXING_TIMEOUT (Logs.FTS_INDEX, true),	
	
	/**
	 * There should not purposely be a search field to prevent searching the index table.
	 */
	FTS_NO_SEARCHFIELD (Logs.FTS_INDEX, true),
	
	/**
	 * Search returned, but might be not complete, due to index access errors. 
	 * Please start the indexing in the backend, if this is no temporary issue
	 */
	FTS_RESULT_MAY_BE_INCOMPLETE (Logs.FTS_QUERY, true),
	
	/**
	 * Search could not even start due to failure in index access errors. 
	 * Please start the indexing in the backend, if this is no temporary issue
	 */
	FTS_RESULT_FAILED (Logs.FTS_QUERY, true),

    /**
     * The GPX version is not supported
     */
	GPX_VERSION_NOT_SUPPORTED (Logs.CLIENT, false),	
    /**
     * The SRS is not supported
     */
	SRS_NOT_SUPPORTED (Logs.GEOSERVER, false),

	/**
	 * This is non-recoverable and logged under Logs.GEOSERVER.
	 */
	AGS_GEOMETRY_ERROR (Logs.GEOSERVER, false),

	/**
	 * This is non-recoverable and logged under Logs.CONFIG.
	 */
	PERMISSION_DENIED (Logs.CONFIG, false),

	INVALID_PRINT_TEMPLATE (Logs.CLIENT, false),
	
	/**
	 * The migration to the tabbed design is not solved properly
	 */
	NOT_MIGRATED (Logs.UTIL, false),
    
			
	/**
	 * The distance select for buffer is too small
	 */
	BUFFER_DISTANCE_TOO_SMALL (Logs.CLIENT, false),

	NA_SOLVE_TOO_FEW_STOPS (Logs.CLIENT, false),

	/**
     * Ignoring the invalid locations was set up, but all stops were skipped because they were all invalid (e.g. geocode value could not be found)
     */		
	NA_SOLVE_SKIPPED_STOPS (Logs.CLIENT, false),

	/**
     * No optimal path on the network was found, as request was successfully executed, but returned Geometry List being empty yet.
     */		
	NA_SOLVE_NO_RESULT (Logs.CLIENT, false),

	/**
     * An error occurred while parsing a template for printing on the server in base of a successful optimal path on the network
     */		
	NA_SOLVE_PRINT_FAILED (Logs.CLIENT, false),

    /**
     * Gear Upload Geotagged Images. Not all selected files could be processed. More details in log file or further messages.
     */		
	UPLOAD_GEOTAGGED_IMAGES_SKIPPED_FILES (Logs.UTIL, true),

    /**
     * None of selected images contains GPS geotag data.
     */		
	UPLOAD_GEOTAGGED_IMAGES_NO_VALID_FILES (Logs.UTIL, true),

    /**
     * Gear Upload Geotagged Images. Could not crate Geometry from the geoTagData of image.
     */		
	UPLOAD_GEOTAGGED_IMAGES_INVALID_DATA (Logs.UTIL, true),

    /**
     * Content can not be displayed for the saved geometry
     */
	MARKUP_CONTENT_NOT_DISPLAYABLE(Logs.UTIL, true),

    /**
     * Some records could not be saved properly into the oracle collection.
     */
	DATA_EXTRACT_FAILED(Logs.UTIL, false),
    

    /**
     * Copyright URL does not exist
     */
	COPYRIGHTINFO_INVALID_URL(Logs.CONFIG, false),
	   
    /**
     * OAuth 2 login failure
     */
	OAUTH_LOGIN_FAILURE(Logs.CLIENT, false),
	
	/**
	 * A tool or specific workflow is usually configured in Geoprocessing-Service
	 * but the bridge service is not configured
	 */
	MISSING_GP_SERVICE (Logs.GEOSERVER, true),
	
	/**
	 * Timeout while waiting for an response from an URL Request
	 */
	URL_TIMEOUT(Logs.CLIENT, false),
	
	/**
	 * Layer could not be included in the projection object generation because of e.g Runtime Exception
	 */
	LEGEND_LAYER_INVALID(Logs.CLIENT, false),	
	
	/**
	 * Raster data bounds differ too strong to the selected area, slivers could occur
	 */
	INCOMPLETE_RASTER_DATA(Logs.CLIENT, true),
	
	/**
	 * The selected geometry for terrain statistic calculation produces to much slivers and can not be applied
	 */
	GEOMETRY_TOO_LARGE_FOR_TERRAIN_STATISTICS(Logs.CLIENT, true),
	
	/**
	 * In the searchField, no preset is selected..  
	 */
	BUFFER_BASE_SELECTION_NOT_PRESENT(Logs.CLIENT, false),
	
	/**
	 * The initialisation on context to K5 service has failed.
	 */
	K5_SERVICE_SETUP_FAILED( Logs.NET, false),
	
	K5_SERVICE_CALL_FAILED( Logs.NET, false),
	
	/*
	 * The K5 service returned an empty response.
	 */
	K5_SERVICE_RESP_EMTPY( Logs.NET, false),
	
	
    DOC_SERVICE_CALL_FAILED(Logs.NET, false),
	
	/**
	 * Reprojection of layer features (if needed) has failed
	 */
	REPROJECTION_FAILED(Logs.CLIENT, false),
	
	/**
	 * Not all layers (sub layers) could be delivered together with this response. 
	 * Maybe some layers can not request or delivered.
	 */
	SYNTOPO_INCOMPLETE(Logs.CLIENT, false),
	
	
	/**
	 * The response was not valid. Some layers don't come.
	 */
	SYNTOPO_FAILURE(Logs.CLIENT, false),
	
	/**
	 * Imported data multipoint or sdo_multipoint can't be handled at the moment
	 */
	GEOMETRY_TYPE_UNSUPPORTED( Logs.UTIL, false),
	
	
	/**
	 * Use of import geometry without any geometry object
	 */
	UPDLOAD_GEODATA_MISSING_DATA(Logs.UTIL, false),
	
	/**
	 * Use of import geometry without any geometry object
	 */
	UPLOAD_GEODATA_FAILED (Logs.UTIL, false),
	
	TOO_MANY_INDEXPLOT_PAGES( Logs.UTIL, false),
	
	
	
	/**
	 * This is the only constant logged to Logs.THREAD.
	 */
	TIMEOUT(Logs.THREAD, false),
	
	/**
	 * Default Failure for the SOE edit calls
	 */
	SOE_EDIT_FAILURE_MESSAGE(Logs.CLIENT, false),
	
	/**
	 * A Field api Name is not valid according to the naming conventions
	 */
	PROTOCOL_FIELD_INVALID (Logs.CLIENT, false),
	
	COORD_MARKER_IMAGE_NOT_FOUND(Logs.CONFIG, true),
	
	/**
	 * This is logged under Logs.FTS_INDEX like the other indexing failures, and is recoverable.
	 */
	FTS_INDEXING_FAILED_MIN_MAX_OBJECTID_UNKNOWN ( Logs.FTS_INDEX, true),
	
	TEMPLATE_HAS_INVALID_SCALES_CONFIGURED (Logs.CONFIG, true),
	
	INVALID_RELATE_FIELD_CONFIG (Logs.CONFIG, true), 
	
	/**
	 * This is recoverable and logged under Logs.CLIENT.
	 */
	THEMATIC_MAPPING_FAILED (Logs.CLIENT, true), 
	
	/**
	 * The mime type specified during it's creation (by the factory) is not a valid one. Please check the factory method used.
	 */
	
	INVALID_MIME_TYPE_UPLOAD_GEODATA (Logs.CLIENT, true), 
	
	/**
	 * trying to change the password from the GUI
	 */
	PASSWORD_CAN_NOT_BE_CHANGED(Logs.AUTHORIZATION, false), 

	/**
	 * trying to set a category description for URL's to a existing topological field
	 */
	FIELD_ASSIGNED_TO_TOPOLOGY(Logs.CONFIG, false), 

	/**
	 * saved state could not be restored correctly (during start index loading process)
	 */
	SAVED_STATE_NOT_CORRECTLY_RESTORED(Logs.CONFIG, false), 
	
	/**
	 * Instead of a unique GeoImage Identify geoRaster will select all the visible one an make a query on WMS service.
	 * All visible Images stack will be displayed on the layer raster button.
	 */
	SELECT_ALL_DISPLAYED_RASTER_IMAGES_TO_HIDE(Logs.CLIENT, false), 
	
	/**
	 * Geometry merge requires that all geometries are adjacent
	 */
	MERGE_ADJACENT_OBJECTS_ONLY(Logs.CLIENT, false), 
	
	
	
	/**
	 * Deprecated constants stay in the enum, so any code or stored name that still refers to them
	 * keeps compiling and resolving. The class note exempts them from needing a localized entry.
	 * Without one, their level remains DEBUG.
	 */
	@Deprecated
	MAPTIP_NOT_QUERYABLE (Logs.CONFIG, true),

	@Deprecated
	NETTRACE_MORE_FEATURES_FOUND (Logs.FUNCTIONS_NETTRACE, true), 

	/**
	 * Search did not deliver any results
	 * @deprecated, replaced with NO_FEATURES_FOUND
	 */
	@Deprecated
	NO_MAPTIP_FEATURES_FOUND (Logs.CLIENT, true),

	/**
	 * Search request resulted in too many results than allowed
	 * @deprecated, replaced with TOO_MANY_FEATURES_FOUND
	 */
	@Deprecated
	TOO_MANY_MAPTIP_FEATURES_FOUND (Logs.CLIENT, true),

	/**
	 * Search did not deliver any results because the layers it searches on are excluded by the configuration
	 * @deprecated, replaced with ALL_LAYERS_EXCLUDED
	 */
	@Deprecated
	MAPTIP_LAYERS_EXCLUDED (Logs.CLIENT, true),

	/**
	 * A full text search on no query results in an error
	 * @deprecated, replaced with ALL_LAYERS_EXCLUDED
	 */
	@Deprecated
	MULTILAYER_QUERIES_EXLUDED (Logs.CLIENT, true),

	/**
	 * Selection not found
	 * @deprecated, unused
	 */
	@Deprecated
	SELECTION_NOT_FOUND (Logs.CLIENT, false),

	/**
     * No Selection query definition available on Geoserver
	 * @deprecated, unused
     */
	@Deprecated
	NO_DATABASE_SEARCH(Logs.JDBC, true),
	
	@Deprecated
	INVALID_SERVER_CONTEXT(Logs.GEOSERVER, true),
	
	@Deprecated
	MAP_SERVER_HOST_NOT_FOUND(Logs.GEOSERVER, true),
	
	@Deprecated
	DCOM_ACCESS(Logs.GEOSERVER, true),
	
	@Deprecated
	DCOM_SERVER(Logs.GEOSERVER, true),
	
	@Deprecated
	DCOM_REJECT(Logs.GEOSERVER, true),

	@Deprecated
	MAP_NOT_FOUND(Logs.GEOSERVER, true),

	@Deprecated
	MISSING_SELECTION_SERVICE (Logs.GEOSERVER, true),

	@Deprecated
	EXTRACT_NO_CONTENT (Logs.CLIENT, true),

	@Deprecated
	AUTHENTICATION_NTLM_NOT_CORRECTLY_CONFIGURED (Logs.CONTROLLER, true),

	@Deprecated
	OGC_SERVICE_DOES_NOT_SUPPORT_SRS(Logs.CONFIG, false),

	@Deprecated
	JDBC_DATABASE_INIT_TIMEOUT (Logs.JDBC, true),

	@Deprecated
	JDBC_INIT_IN_PROGRESS (Logs.JDBC, true),

	@Deprecated
	SDE_CAN_NOT_CONNECT (Logs.GEOSERVER, true),
	
    /**
     * Bad configuration of the application
     * @deprecated, unused
     */
	@Deprecated
	CONFIG_UM_VS_CONFIG_MAPSERVER(Logs.CONFIG, true),

	/**
	 * @deprecated, unused
	 */
	@Deprecated
	MAP_SERVICE_RELOADED(Logs.CLIENT, false),

	/**
     * At the moment no rotation for ArcGIS Server is supported
     * @deprecated, rotated services are no more supported
     */
	@Deprecated
	MAPSERVICE_ROTATION_NOT_SUPPORTED(Logs.CLIENT, false),


	/**
     * SOAP Service can not be added as now service
     * @deprecated, since config based service initialisation, unused
     */
	@Deprecated
	ADD_AGS_SOAP_NOT_ALLOWED(Logs.CLIENT, true),
	
	/**
	 * Editing version is not equal to default version. This error is shown when edit action is canceled.
	 */
	@Deprecated
	EDIT_VERSION_MODIFIED(Logs.FUNCTIONS_EDITING, true),

	/**
	 * Drawed polygon is intersecting itself
	 * @deprecated, unused since DRAW mode has been removed
	 */
	@Deprecated
	POLY_INTERSECTING(Logs.FUNCTIONS_EDITING, true),
	
	/**
     * Raster Choice is not supported for rotated cache map services
	 * @deprecated, rotated services are no more supported
     */
	@Deprecated
	ROTATED_CACHE_NOT_SUPPORTED(Logs.CLIENT, false),

	/**
	 * Invalid object content found at loading shape file
	 */
	@Deprecated
	INVALID_FILE_CONTENT(Logs.CLIENT, true),

	/**
	 * Error while trying to archive to a plot server
	 */
	@Deprecated
	PLOT_FAILED(Logs.UTIL, true),
	
	/**
	 * @deprecated, unused, can be removed
	 */
	@Deprecated
	WMS_IDENTIFY_FAILED(Logs.CLIENT, true),

	/**
	 * @deprecated , no use of DCOM Servers on MapServer side anymore
	 */
	@Deprecated
	DCOM_NO_CONNECTION (Logs.GEOSERVER, true),
    
    /**
     * the version of ArcGIS (ArcWeb) Server is not supported
     * @deprecated , if unused (SOAP Ags)
     */
	@Deprecated
	AGS_VERSION_NOT_SUPPORTED(Logs.CLIENT, false),

	/**
	 * It keeps its FTS_INDEX category so any remaining reference still logs to the indexing
	 * category.
	 */
	@Deprecated
	FTS_INDEXING_FAILED_MAP_SERVICE (Logs.FTS_INDEX, true),

	@Deprecated
	FTS_INDEXING_FAILED_FTS_INDEX (Logs.FTS_INDEX, true),

    /**
     * EPAPER processing functionality is not available in the current environment (e.g. SOLR)
     */
	@Deprecated
	EPAPER_ARCHIVE_FAILURE (Logs.CLIENT, false),
    
    /**
     * @deprecated, obsolete
     */
	@Deprecated
	TERRAIN_UNACCEPTABLE_VALUE(Logs.UTIL, false),
    
    /**
     * @deprecated, Server does not split lines anymore
     */
	@Deprecated
	INVALID_SPLIT_OPERATION(Logs.UTIL, false),

	@Deprecated
	MAP_SERVICE_REMOVED(Logs.UTIL, false),

	@Deprecated
	COM_UTILITY_NOT_FOUND(Logs.UTIL, false);

	


	/**
	 * This field starts as null and is filled only through setLevel. It is not final, because the
	 * severity comes from localization files rather than from the constant's declaration.
	 */
	private ELogLevel level;

	/**
	 * This is the log category given at declaration, for example Logs.CLIENT or Logs.GEOSERVER. It
	 * is returned unchanged by getLogger().
	 */
	private final Logger logger;
	/**
	 * This flag is fixed at declaration and returned as-is by isRecoverable(). It does not depend
	 * on the localized severity.
	 */
	private final boolean recoverable;

	/**
	 * The constructor takes the log category and the recoverable flag. The severity is
	 * deliberately left out and is supplied later by setLevel.
	 */
	CLIENT_ERROR_CODE(Logger logger, boolean recoverable) {
		this.logger = logger;
		this.recoverable = recoverable;
	}

	@Override
	public boolean shouldBeDisplayedOnClient() {
		// DEFAULT is the only constant hidden from the client, since it only anchors the
		// hierarchy. Every other constant, deprecated ones included, reports true here.
		return this != DEFAULT;
	}

	@Override
	public boolean isRecoverable() {
		return this.recoverable;
	}

	/**
	 * Records the severity parsed from a localized "SERVER.[SEVERITY].[KEY]" entry. Each language
	 * file calls this for the same constant, so the first non-null level wins and every later call
	 * must agree with it. A null level is ignored and leaves any earlier value untouched. Passing
	 * a different level throws an UncheckedException tagged I18N_INCONSISTENT_LEVEL. This enforces
	 * the class note that the severity must match across all languages. The field is mutable state
	 * on an enum constant, so it is shared by the whole JVM and lives as long as the class.
	 */
	void setLevel(final ELogLevel level) {
		if (level == null) {
			return;
		}
		// Passing the same level again is accepted, so loading several language files that agree
		// does not fail. Only a real mismatch between two non-null levels is rejected.
		if (this.level != null && this.level != level) {
			// getKey() here reports the key built from the level already stored, not from the
			// conflicting one just passed in.
			throw new UncheckedException("The message " + getKey() + " has not the same severity definition (SERVER.[SEVERITY].[KEY]) in all languages.", null, LOG_ERROR_CODE.I18N_INCONSISTENT_LEVEL);
		}
		this.level = level;
	}

	/**
	 * Only used for entries with errorcode type for logging (previous level ERROR, INFO, WARN entries)
	 * */
	@Override
	public String getKey() {
		// The key is derived from the current effective level, so it is not fixed. For example, a
		// constant whose localized severity is WARN yields "SERVER.WARN.TIMEOUT". Before its level
		// is set, the same constant yields "SERVER.DEBUG.TIMEOUT". Renaming a constant changes the
		// key, so the matching localized entries must be renamed with it.
		return "SERVER." + getLevel() + "." +  this.name();
	}

	/**
	 * Should be the severity for the logging, even if not affecting an exception
	 * (ie use both Logger and ExceptionUtil)
	 * The default method returns the severity defined in the localization file
	 * */
	@Override
	public ELogLevel getLevel() {
		// Until setLevel has run with a non-null value, the code reports DEBUG. That also applies
		// to constants with no localized entry. getKey() then builds "SERVER.DEBUG.<NAME>", which
		// differs from the key used once localization has loaded. Code that looks entries up by
		// key before or without localization gets that DEBUG form.
		if (level != null) {
			// NOT_MIGRATED is downgraded to INFO unless running a development build outside Flex/Flash
			if (this == NOT_MIGRATED && !(BuildInfo.isDevelopmentBuild() && !ClientFacade.isFlexFlash()) && level.isHigherThan(ELogLevel.INFO)) {
				return ELogLevel.INFO;
			}
			return level;
		}
		return ELogLevel.DEBUG;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public boolean isHigherThan(ErrorCode other) {
		// The comparison uses getLevel() on both sides. Any downgrade for NOT_MIGRATED and the
		// DEBUG fallback for an unset level therefore take part in the ordering.
		return this.getLevel().isHigherThan(other.getLevel());
	}

}
