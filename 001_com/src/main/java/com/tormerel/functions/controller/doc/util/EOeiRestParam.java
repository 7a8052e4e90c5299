/*
 * Maps each custom HTTP request parameter to the literal name that appears in the request, read
 * back through getName. For every feature layer there are two constants: a ly_ name and a
 * featureIdsLy name. EOeiFeatureLayer links each of its layers to both. PARAM_FEATURE_IDS is the
 * general ids name without a layer suffix.
 */
package com.tormerel.functions.controller.doc.util;

/**
 * Enum der OEI Custom HttpParameter aus dem Request.
 *
 */
public enum EOeiRestParam {

	PARAM_CLIENT_ID("clientId"),

	PARAM_USER("user"),

	PARAM_USER_GROUP("userGroup"),

	PARAM_LAYER_ID("layerId"),

	PARAM_FEATURE_LY_DOCUMENT("ly_document"),

	PARAM_FEATURE_LY_DANGER("ly_danger"),

	PARAM_FEATURE_LY_INFO("ly_info"),

	PARAM_FEATURE_LY_ALERT_PLAN("ly_alert_plan"),

	PARAM_FEATURE_LY_WATER("ly_water"),

	PARAM_FEATURE_LY_ADDRESS("ly_address"),

	PARAM_FEATURE_LY_TIGAS("ly_tigas"),

	PARAM_FEATURE_IDS("featureIds"),

	PARAM_FEATURE_IDS_LY_DOCUMENT("featureIdsLyDocument"),

	PARAM_FEATURE_IDS_LY_DANGER("featureIdsLyDanger"),

	PARAM_FEATURE_IDS_LY_INFO("featureIdsLyInfo"),

	PARAM_FEATURE_IDS_LY_ALERT_PLAN("featureIdsLyAlertPlan"),

	PARAM_FEATURE_IDS_LY_WATER("featureIdsLyWater"),

	PARAM_FEATURE_IDS_LY_ADDRESS("featureIdsLyAddress"),

    PARAM_FEATURE_IDS_LY_TIGAS("featureIdsLyTigas"),

	PARAM_MAINGROUPS("docAttributeMaingroups");

	/**
	 * Name des Parameters
	 */
	private final String name;

	/**
	 * Ctor
	 * 
	 * @param name Name des Parameter
	 */
	private EOeiRestParam(String name) {

		this.name = name;
	}

	/**
	 * Returns the exact parameter name passed to the constructor, for example "featureIdsLyTigas"
	 * for PARAM_FEATURE_IDS_LY_TIGAS.
	 */
	public String getName() {

		return this.name;
	}
}
