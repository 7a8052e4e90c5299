/*
 * Static helpers that read the configuration objects enclosing or referenced by a stored query,
 * reached through StoredQueryWrapper's package-private getStoredQuery. The ancestor lookups return
 * whatever getAncestor finds for the requested config class, or null. The query result and search
 * category come from references and are cast to their config types.
 */
package com.tormerel.functions.impl.querying.storedquery;

import com.tormerel.core.config.project.EXTERNALAPP_STATICLINK_Config;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.SEARCHCATEGORY_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.DynamicLayer;

public class StoredQueryAncestors {

	/**
	 * The private constructor blocks instantiation, since every member is static.
	 */
	@SuppressWarnings("unused")
	private StoredQueryAncestors() {
	}

	/**
	 * Returns the enclosing layer config, but null when that layer resolves to a feature layer
	 * without a shape field; a missing ancestor also comes back as null.
	 */
	public static LAYER_Config getVisibleLayer(StoredQueryWrapper storedQuery) {
		LAYER_Config ancestor = storedQuery.getStoredQuery().getAncestor(LAYER_Config.class);
		if (hasNoShapeField(ancestor)) {
			return null;
		}
		return ancestor;
	}

	/**
	 * Returns false for a null config and when no feature layer is found, so only a found layer
	 * that lacks a shape field counts.
	 */
	private static boolean hasNoShapeField(LAYER_Config layerConfig) {
		if(layerConfig == null) {
			return false;
		}
		DynamicLayer layer = LayerLookup.getFeatureLayer(LayerMappingFactory.create(layerConfig));
		return layer != null && layer.getShapeField() == null;
	}

	public static TABLE_Config getTable(StoredQueryWrapper storedQuery) {
		return storedQuery.getStoredQuery().getAncestor(TABLE_Config.class);
	}

	public static TABLE_ARCGIS_FEATURESERVICE_Config getTableArcgisFeatureservice(StoredQueryWrapper storedQuery) {
		return storedQuery.getStoredQuery().getAncestor(TABLE_ARCGIS_FEATURESERVICE_Config.class);
	}

	public static GEOLOCATOR_Config getGeolocator(StoredQueryWrapper storedQuery) {
		return storedQuery.getStoredQuery().getAncestor(GEOLOCATOR_Config.class);
	}

	public static FEATURE_TYPE_Config getFeatureType(StoredQueryWrapper storedQuery) {
		return storedQuery.getStoredQuery().getAncestor(FEATURE_TYPE_Config.class);
	}

	public static QUERYRESULT_Config getQueryResult(StoredQueryWrapper storedQuery) {
		// The cast assumes the reference is a QUERYRESULT_Config and fails with ClassCastException
		// otherwise.
		return (QUERYRESULT_Config) storedQuery.getStoredQuery().getRef_Queryresult();
	}

	public static SEARCHCATEGORY_Config getSearchCategory(StoredQueryWrapper storedQuery) {
		return (SEARCHCATEGORY_Config) storedQuery.getStoredQuery().getRef_Searchcategory();
	}

	public static EXTERNALAPP_STATICLINK_Config getExternalAppStaticLink(StoredQueryWrapper storedQuery) {
		return storedQuery.getStoredQuery().getEXTERNALAPP_STATICLINK();
	}
}
