/*
 * Finds the UserLayer that the current session user is authorized for and that matches a query
 * parameter, a geo layer or a recordset. Every lookup scans the list from allowedQueryContainers,
 * which asks the current user to filter its authorized UserLayer objects. When there is no current
 * user, that list is empty and every lookup returns empty. findByDataObject first matches on the
 * recordset's config, then falls back to the recordset's data source when that source is a
 * BaseLayer.
 */
package com.tormerel.functions.impl.querying.user;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.query.QueryConfig;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.query.AbstractRecordset;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class UserQueryLookup {

	private UserQueryLookup() {
	}

	public static Optional<UserLayer> findByParameter(ConfigParameter queryParameter) {
		// A parameter that yields no query config cannot match any layer, so the scan is skipped.
		QUERY_Config queryConfig = QueryConfig.from(queryParameter);
		if (queryConfig == null) {
			return Optional.empty();
		}

		// The first equal config in the order returned by filterAuthorized wins; later duplicates
		// are never reached.
		for (UserLayer userLayer : allowedQueryContainers()) {
			QUERY_Config containerQueryConfig = userLayer.getQueryConfig();
			if (containerQueryConfig != null && containerQueryConfig.equals(queryConfig)) {
				return Optional.of(userLayer);
			}
		}

		return Optional.empty();
	}

	public static Optional<ConfigurableUserLayer> findByLayer(BaseLayer<?> resourceLayer) {
		for (UserLayer userLayer : allowedQueryContainers()) {
			// Only AbstractQueryLayer instances expose a geo layer, so any other UserLayer is
			// passed over.
			if (userLayer instanceof AbstractQueryLayer
					&& ((AbstractQueryLayer) userLayer).getGeoLayer().equals(resourceLayer)) {
				return Optional.of((ConfigurableUserLayer) userLayer);
			}
		}

		// The guard avoids building the message, and a second authorization scan, unless debug
		// logging is on.
		if (Logs.CONTROLLER.isDebugEnabled()) {
			Logs.CONTROLLER.debug("Cannot find AUserLayerQuery for ResourceLayer: " + resourceLayer
					+ ", list of allowed userQueryContainers: " + allowedQueryContainers());
		}
		return Optional.empty();
	}

	public static Optional<UserLayer> findByDataObject(AbstractRecordset<?, ?> layer) {
		if (layer == null) {
			return Optional.empty();
		}

		UserLayer userLayer = null;
		if (layer.getConfig() != null) {
			// A config that matches no authorized layer leaves userLayer null, so the data-source
			// lookup below still runs.
			userLayer = findByParameter(layer.getConfig()).orElse(null);
		}
		if (userLayer != null) {
			return Optional.of(userLayer);
		}
		return findByDataLayer(layer);
	}

	private static Optional<UserLayer> findByDataLayer(AbstractRecordset<?, ?> layer) {
		DataSource source = layer.getDescriptor().getDataSource();
		if (source instanceof BaseLayer<?>) {
			// The result is rewrapped because an Optional of ConfigurableUserLayer cannot be
			// returned as an Optional of UserLayer.
			return Optional.ofNullable(findByLayer((BaseLayer<?>) source).orElse(null));
		}
		return Optional.empty();
	}

	public static boolean isShowNullValues() {
		return GroupProjectSession.requireGroupProject().getProject().getParameter(DEFAULTS_WEBGIS_Config.class)
				.isShow_Null_Values();
	}

	private static List<UserLayer> allowedQueryContainers() {
		// A null current user maps to an empty list rather than null, so callers can iterate
		// without a check.
		return Optional.ofNullable(SessionUserResolver.getCurrentUser())
				.map(user -> user.filterAuthorized(UserLayer.class, null)).orElse(Collections.emptyList());
	}
}
