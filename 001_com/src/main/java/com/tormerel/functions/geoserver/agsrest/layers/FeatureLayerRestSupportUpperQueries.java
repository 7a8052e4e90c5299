/*
 * Finds out whether a layer accepts case-insensitive (UPPER) text queries by sending it a real
 * text-search query. The outcome is cached per workspace UUID in a static map shared by all
 * instances, so layers in one workspace are probed once. isTrue reflects the outcome only after
 * evaluate has run. Before that, and for layers that are not query-enabled or have no text field,
 * result stays null and isTrue returns true.
 */
package com.tormerel.functions.geoserver.agsrest.layers;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.QueryDescLayerTextSearch;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.BooleanUtils;

class FeatureLayerRestSupportUpperQueries implements Evaluable {
	/**
	 * Keyed by workspace UUID. A cached FALSE is kept as well, so a failed probe is not repeated.
	 */
	private static final Map<String, Boolean> upperQueryCache = new HashMap<>();

	private final FeatureLayerRest layer;
	/**
	 * Null means not evaluated; it stays null when evaluate skips the probe.
	 */
	private Boolean result;

	public FeatureLayerRestSupportUpperQueries(final FeatureLayerRest layer) {
		this.layer = layer;
	}


	public void evaluate() {
		Boolean supported = null;
		if (layer.isQueryEnabled() && layer.hasTextField()) {
			if (layer.hasUuidWorkspace() && upperQueryCache.containsKey(layer.getUuidWorkspace())) {
				supported = upperQueryCache.get(layer.getUuidWorkspace());
			}
			// Reached either without a cache hit or when the layer has no workspace UUID. In the
			// second case the probe runs on every call.
			if (supported == null) {
				// probe the service with a case insensitive text query
				try {
					final SpatialQuery query = AAQuery.ofSingle(new QueryDescLayerTextSearch(layer));
					layer.getMapService().queryFeatures(query);
					// Success means only that the query did not throw; the returned features are
					// not inspected.
					supported = Boolean.TRUE;
				} catch (final Throwable e) {
					ThrowableUtil.logAt(Logs.GEOSERVER, "REST Layer " + layer.getName() + " does not support UPPER.", null, ELogLevel.DEBUG);
					supported = Boolean.FALSE;
				}
				if (layer.hasUuidWorkspace()) {
					synchronized (upperQueryCache) {
						upperQueryCache.put(layer.getUuidWorkspace(), supported);
					}
				}
			}

			// supported is non-null at this point, so unboxing it cannot fail.
			if (supported) {
				Logs.GEOSERVER.trace("Service '" + layer.getMapService()
											.toString() + "',  Layer '" + layer.getName() + "' supports case insensitive search (UPPER)");
			}
		}
		result = supported;
	}


	@Override
	public boolean isEvaluated() {
		return result != null;
	}


	@Override
	public boolean isTrue() {
		// An unevaluated layer is assumed to support UPPER.
		if (!isEvaluated()) {
			return true;
		}
		return BooleanUtils.isTrue(result);
	}
}
