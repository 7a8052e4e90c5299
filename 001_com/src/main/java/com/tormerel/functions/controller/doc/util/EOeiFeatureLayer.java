package com.tormerel.functions.controller.doc.util;

/**
 * Enthält die Featurelayer, welche für die Responseverarbeitung notwendig sind.
 */
public enum EOeiFeatureLayer {

	// @formatter:off
	/** Namensgebung der Featurelayer für die Verarbeitung der RestResponse. */
	LY_ADDRESS(
			EOeiFeatureLayerId	.ID_ADDRESS,
			EOeiRestParam		.PARAM_FEATURE_LY_ADDRESS,
			EOeiRestParam		.PARAM_FEATURE_IDS_LY_ADDRESS),
	
	/**
	 * Each constant ties a layer id to the two request parameters that carry that layer and its
	 * feature ids; a new layer needs entries in EOeiFeatureLayerId and EOeiRestParam as well.
	 */
	LY_WATER(
			EOeiFeatureLayerId	.ID_WATER,
			EOeiRestParam		.PARAM_FEATURE_LY_WATER,
			EOeiRestParam		.PARAM_FEATURE_IDS_LY_WATER),
	
	LY_INFO(
			EOeiFeatureLayerId	.ID_INFO,
			EOeiRestParam		.PARAM_FEATURE_LY_INFO,
			EOeiRestParam		.PARAM_FEATURE_IDS_LY_INFO),
	
	LY_DANGER(
			EOeiFeatureLayerId	.ID_DANGER,
			EOeiRestParam		.PARAM_FEATURE_LY_DANGER,
			EOeiRestParam		.PARAM_FEATURE_IDS_LY_DANGER),
	
	LY_DOCUMENT(
			EOeiFeatureLayerId	.ID_DOCUMENT,
			EOeiRestParam		.PARAM_FEATURE_LY_DOCUMENT,
			EOeiRestParam		.PARAM_FEATURE_IDS_LY_DOCUMENT),
	
	LY_ALERT_PLAN(
			EOeiFeatureLayerId	.ID_ALERT_PLAN,
			EOeiRestParam		.PARAM_FEATURE_LY_ALERT_PLAN,
			EOeiRestParam		.PARAM_FEATURE_IDS_LY_ALERT_PLAN),

	LY_TIGAS(
	        EOeiFeatureLayerId	.ID_TIGAS,
	        EOeiRestParam		.PARAM_FEATURE_LY_TIGAS,
	        EOeiRestParam		.PARAM_FEATURE_IDS_LY_TIGAS);
	
	// @formatter:on
	/**
	 * Id der Layer, welche an der Schnittstelle mitgegeben werden sollten.
	 */
	private final EOeiFeatureLayerId featureLayerId;

	/**
	 * Parameter der Featurelayer.
	 */
	private final EOeiRestParam restFeatureLyParam;

	/**
	 * Parameter der Featureids.
	 */
	private final EOeiRestParam restFeaturesIdsParam;

	/**
	 * Ctor
	 */
	private EOeiFeatureLayer(EOeiFeatureLayerId featureLayerId, EOeiRestParam restFeatureLyParam, EOeiRestParam restFeatureIdsParam) {

		// The constructor does not check the ids for null; each constant must name a distinct id,
		// because get returns the first match in declaration order.
		this.featureLayerId = featureLayerId;
		this.restFeatureLyParam = restFeatureLyParam;
		this.restFeaturesIdsParam = restFeatureIdsParam;
	}

	/**
	 * Gibt die Featurelayer für die Verarbeitung der RestResponse zurück.
	 * 
	 * @return featuralayer mit Parametern, welche für die Responseverarbeitung notwendig sind.
	 */
	public EOeiRestParam getRestFeatureLyParam() {

		return this.restFeatureLyParam;
	}

	/**
	 * Gibt die FeaturelayerIds für die Verarbeitung der RestResponse zurück.
	 * 
	 * @return featuralayerids mit Parametern, welche für die Responseverarbeitung notwendig sind.
	 */
	public EOeiRestParam getRestFeatureIdsParam() {

		return this.restFeaturesIdsParam;
	}

	/**
	 * Ermittelt die Enum-Variante der FeatureLayers, anhand eines {@link EOeiFeatureLayerId}
	 * 
	 * @param enumByName
	 *            Id des Layers
	 * @return FeatureLayerEnum
	 */
	public static EOeiFeatureLayer get(EOeiFeatureLayerId enumByName) {

		// Lookup by identity on the enum id; a null id or an id with no layer gives null, so
		// callers must check the result.
		EOeiFeatureLayer result = null;

		// Check für null
		if (enumByName == null) {
			return result;
		}

		// Suche nach dem Enum. Gibt es keinen Layer mit der Id, bleibt result null.
		for (EOeiFeatureLayer each : EOeiFeatureLayer.values()) {

			// Enum constants are singletons, so == is enough here.
			if (each.featureLayerId == enumByName) {
				result = each;
				break;
			}
		}
		return result;
	}
}
