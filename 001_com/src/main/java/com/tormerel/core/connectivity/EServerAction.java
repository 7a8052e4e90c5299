/*
 * Enumerates server actions, each carrying an optional tracking label and a maximum tracking time
 * in minutes; fromLabel maps a label back to an action. Every constructor chains to the
 * two-argument one. A label alone gets 1 minute, a number alone gets no label, no argument gives
 * no label and 1 minute, and an action argument copies that action's pair. Two labels occur twice,
 * so a lookup returns the first constant in declaration order.
 */
package com.tormerel.core.connectivity;

/**
 * The enumeration defines the actions that can be performed 
 * on the server
 */
public enum EServerAction {	
	/**
	 * The label PROJECT_STOP differs from the constant name, and fromLabel compares against the
	 * label, never the name.
	 */
	CLIENTQUIT("PROJECT_STOP"),
	EDIT_CREATE_FEATURE("EDIT_CREATE"),
	/**
	 * With no argument the label is null and the time 1 minute; fromLabel never returns such
	 * constants, since a non-null label does not equal null.
	 */
	EDIT_CANCEL,
	EDIT_DELETE_FEATURE("EDIT_DELETE"),
	EDIT_ASSIGN_FEATURE("EDIT_ASSIGN"),
	EDIT_EDIT_FEATURE("EDIT_UPDATE"),
	EDIT_GET_FEATURES("EDIT_GET"),
	EDIT_GET_COPYFROMFEATURE,
	EDIT_COPY_FEATURE,
	EDIT_SPLIT_FEATURE,
	EDIT_GET_FIELDS,
	EDIT_GET_VALUES,

	EDIT_MERGE_PREVIEW,
	EDIT_MERGE_MP_PREVIEW,
	EDIT_MERGE_FEATURE,
	EDIT_MERGE_MP_FEATURE,
	EDIT_EXPLODE_MP_FEATURE,
	EDIT_SPLIT_MP_FEATURE,
	EDIT_CUT_MP_FEATURE,
	EDIT_GET_COPYFROMLAYERS,
	EDIT_COPYFROM_FEATURE,
	EDIT_GET_UPLOADED_GEOMETRY,
	EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES,
	EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES,
	EDIT_COPYFROMTEMPLATE_FEATURE,
	
	GEONIS_NETTRACE_GET_FLAG,
	/**
	 * A bare number sets only the time, here 3 minutes, and leaves the label null.
	 */
	GEONIS_NETTRACE_RUN_ANALYSIS(3),
	
	GET_ADD_AGSSOAP("ADD_AGSSOAP"),
	GET_ADD_AGSREST("ADD_AGSREST"),
	GET_ADD_WMS("ADD_WMS"),
	GET_ADD_WMS_IDENTIFY,
	GET_BUFFER_RESULTS,
	GET_BUFFER_RESULTS_MULTILAYER_FILTERED,
	GET_CATALOG_SEARCH(3),
	GET_CLIENT_INFO,
	GET_DISPLAY_RESULTS,
	GET_EXPORT("GET_EXPORT"),
	GET_EXTAPP_URL,
	GET_EXTCALL_RESULTS,
	GET_LOGOUT("USER_LOGOUT"),
	/**
	 * The explicit 0 gives a zero-minute limit, not the 1-minute default of argument-free
	 * constants.
	 */
	GET_NEIGHBOUR_RESULTS(0),
	GET_NEIGHBOUR_RESULTS_GEO,
	GET_CUSTOMTOOL_RESULTS,
	GET_GUICOMPONENT,
	GET_IMAGE("GET_IMAGE"),
	GET_SERVICE_COLLECTION("GET_SERVICE_COLLECTION"),
	GET_INIT("PROJECT_START"),
	GET_JDBC,
	GET_JDBC_METADATA,
	GET_LOGS,
	GET_MAP_EXPORT,
	GET_MANAGE_BOOKMARK,
	GET_MAP_SERVICES,
	GET_FTS_ADMIN,
	GET_MAPTIP("GET_MAPTIP"),
	GET_METAINFO_BY_ID("GET_CATALOG_METAINFO"),
	GET_OVERLAY_IMAGE("GET_OVERLAY_IMAGE"),
	GET_OVERVIEW_IMAGE("GET_OVERVIEW_IMAGE"),
	GET_PRINT("GET_PRINT", 20),
	GET_PRINT_INDEXENVELOPES("GET_PRINT_INDEXENVELOPES"),
	GET_PROJECT_MAP_SERVICES,
	GET_PROJECT_INIT_DETAILS,
	GET_EPAPER("GET_EPAPER", 5),
	GET_EXTRACT("GET_EXTRACT", 10),
	GET_EXTEDIT,
	GET_PROJECTION("GET_PROJECTION"),
	GET_QUERY_FULL_TEXT,
	GET_QUERYRESULT,
	GET_RASTERINFO("GET_RASTERINFO"),
	SET_RASTERCHOICE,
	SET_THEMATIC_STYLE,
	GET_REMOVE_AGSSOAP,
	GET_REMOVE_AGSREST,
	GET_REMOVE_WMS,
	GET_REMOVE_LAYER,
	GET_REPMODEL,
	GET_BASEMAP_MODEL,
	GET_RESOURCES,
	GET_RESULTS("GET_RESULTS"),
	GET_SAVE_PROFILE("GET_SAVE_PROFILE"),
	GET_SAVE_STATE,
	GET_SNAP,
	GET_STATISTICS,
	GET_SUGGESTIONS,
	GET_SYSTEM,
	GET_SWITCH_DESTINATION,
	GET_TILE("GET_TILE"),
	GET_VALUES,
	GET_VERSIONS,
	GET_WMS_PROJECTIONS,

	SERVER_TIMEOUT("SESSION_TIMEOUT"),
	SERVER_LOGIN("LOGIN"),
	SERVER_STOP("APPLICATION STOP"),
	SERVER_RELOAD("RELOAD"),
	SERVER_MULTI_IMAGE("GET_MULTI_IMAGE"),
	SERVER_MULTI_TILE("GET_MULTI_TILE"),
	SERVER_MULTI_PREPMAPTIP("GET_MULTI_PREPMAPTIP"),

	SET_CLEARSELECTION,
	SET_CLEAREDIT,
	SET_CONFIGURATION("SET_CONFIGURATION"),
	SET_TOC_STATECHANGE,
	SET_TOF_STATECHANGE,
	SET_TOF_TIMECHANGE,
	SET_DEBUG,
	SET_USER_QUERY("SET_USER_QUERY"),
	UPLOAD_GEODATA("UPLOAD_GEODATA", 5),
	SET_PROJECTION_GEODATA,
	GET_LABEL_FEATURES,
	GET_MULTIFEATURE_LABELS,
	GET_LABEL_STYLES,
	GET_MULTIFEATURE_LABEL_STYLES,
	GET_K5_LABEL_FEATURES,
	GET_USERS,
	CHANGE_PASSWORD("PASSWORD_CHANGE"),
	GET_GEOPROCESSING("GEOPROCESSING", 10),
	GET_WFS_METADATA,
	SET_INITLOCATION,
	GET_CLUSTER_DATA,
	GET_REST("GET_REST", 30),
	GET_MULTILANG_LEGEND,
	GET_TILEBYTES,
	GET_CUSTOM_CALL(30),
	GET_MAPLAYERS,
	GET_EXTCALL_FILTERS,
	GET_MEASURE_3D,
	GET_CUSTOMTOOL_IDENTIFY,
	UPLOAD_EDIT,
	UPLOAD_GEOPROCESSING,
	UPLOAD_GEOTAGGEDIMAGES(5),
	GET_EDIT_EXTVALUES,
	GET_REST_TOKEN,
	GET_UPLOAD_LICENSE,
	EXT_CALL("EXTERNAL_CALL"),
	GET_ROUTE(3),
	GET_ROUTE_STOP,
	GET_ROUTE_PRINT,
	GET_ESRI_PRINT("GET_ESRI_PRINT", 20),
	GET_PRINT_PROJECTIONGEOM("GET_PRINT_PROJECTIONGEOM"),
	GET_TOOL_STATE("GET_TOOL_STATE"),
	GET_INIT_MAPWIDGET("MAPWIDGET_START"),
	GET_LEGEND,
	GET_RESULTSET,
	GET_ATTACHMENT_INFO,
	GET_ATTACHMENT,
	GET_TRACKVIEW,
	AGOL_WEBMAP_SAVE,
	GET_QUERY_GEOMETRIES,
	GET_CREATE_RESULT,
	GET_MAPTIP_RELATE,
	NETTRACE_GET_FLAG_OR_BARRIER,
	NETTRACE_GET_FLAGS_AND_BARRIERS,
	NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS,
	NETTRACE_GET_SNAP_PROFILES,
	NETTRACE_RUN_ANALYSIS(3),
	SET_GUIMODULE_CLOSE,
	SPATIALANALYSIS_GET_FIELDS,
	/**
	 * Copies GET_GEOPROCESSING's label and time, GEOPROCESSING and 10 minutes, so
	 * fromLabel("GEOPROCESSING") still returns GET_GEOPROCESSING as the earlier match.
	 */
	GET_SPATIALANALYSIS(EServerAction.GET_GEOPROCESSING),
	
	/**
	 * Copies label EDIT_CREATE and 1 minute, so a lookup of EDIT_CREATE resolves to
	 * EDIT_CREATE_FEATURE.
	 */
	EDIT_CREATE_FEATURES(EServerAction.EDIT_CREATE_FEATURE)
	;
	
	/**
	 * May be null; it is the only key fromLabel searches.
	 */
	private final String trackingLabel;
	private final int maxTrackingTimeInMinutes;
	
	private EServerAction(
			String trackingLabel, int maxTrackingTimeInMinutes) {
		
		this.trackingLabel = trackingLabel;
		this.maxTrackingTimeInMinutes = maxTrackingTimeInMinutes;
	}
	private EServerAction(String trackingLabel) {
		this(trackingLabel, 1);
	}
	private EServerAction(int maxMinutes) {
		this(null, maxMinutes);
	}
	/**
	 * The argument must be declared earlier, because a later constant is still null here and
	 * reading its fields would throw NullPointerException.
	 */
	private EServerAction(EServerAction act) {
		this(act.trackingLabel, act.maxTrackingTimeInMinutes);
	}
	/**
	 * The cast to String selects the label constructor over the EServerAction one, which a bare
	 * null would make ambiguous, giving a null label and 1 minute.
	 */
	private EServerAction() {
		this((String) null);
	}
	
	public int getTimeoutInMinutes() {
		return maxTrackingTimeInMinutes;
	}

	
	public String getTrackingLabel() {
		return trackingLabel;
	}
	
	/**
	 * Returns an enumerator of type {@link EServerAction}
	 * for a given tracking label of type String.
	 * If the tracking label matches any of the defined tracking labels in
	 * the enumerator {@link EServerAction}, then the correct {@link EServerAction}
	 * enumerator is returned.<br>
	 * The method returns null if the given tracking label could not be
	 * mapped to an enumerator! 
	 * 
	 * @param trackingLabel the tracking label to look up
	 * @return the matching action, or null
	 */
	public static EServerAction fromLabel(Object trackingLabel) {
		if (trackingLabel == null) {
			return null;
		}
		else {
			// Scans in declaration order and returns the first hit; an unknown label falls through
			// to null.
			for (EServerAction action : EServerAction.values()) {
				if (trackingLabel.equals(action.trackingLabel)) {
					return action;
				}
			}
			return null;
		}
	}
}
