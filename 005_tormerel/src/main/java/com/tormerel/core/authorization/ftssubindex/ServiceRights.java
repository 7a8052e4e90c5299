/*
 * Decides which map layers of a project a user may use, by matching the project's layers against
 * the services the user token reports from user management. The constructor first builds the
 * rights map: each layer that matches a service gets its layer list and optional query filter.
 * Each unmatched layer is logged, may get a warning, and causes an exception if it is the primary
 * service. The service list is then derived from that map. Without a token, the rights map is
 * empty and every project layer counts as a service.
 */
package com.tormerel.core.authorization.ftssubindex;

import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.permissions.layers.AuthorizedLayer;
import com.tormerel.core.authorization.permissions.layers.LayerRights;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tracking.ProgressLog;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.geoserver.LayerSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceRights {

	/**
	 * Separates a service URL's base from its query string, both when trimming unauthorized URLs
	 * and when searching for authorized services with the same base.
	 */
	private static final String WILDCARD = "?";

	/**
	 * Permitted map services of the project.
	 */
	private List<LayerSource<?>> services;

	/**
	 * Mapping of the service's layer rights.
	 */
	private Map<LayerSource<?>, LayerRights> layerRights;

	public ServiceRights(final AuthorizedProject authorizedProject, final IUserToken userToken, final ProgressLog log) {
		// This must run first because the service list below is taken from the keys of this map.
		layerRights = buildLayerRights(authorizedProject, userToken, log);

		services = selectServiceList(authorizedProject, userToken, layerRights);
	}

	/**
	 * Builds up the mapping of the permitted service's layer rights.
	 */
	private static Map<LayerSource<?>, LayerRights> buildLayerRights(final AuthorizedProject authorizedProject,
			final IUserToken userToken, final ProgressLog log) {
		// With no token, user management is not queried at all; selectServiceList then falls back
		// to all project layers.
		if (userToken == null) {
			return Collections.emptyMap();
		}

		final List<IGeoService> authorizedServices = fetchServices(userToken);
		// Copies the layers into a local list so that unauthorized ones can be removed through the
		// iterator without touching the project's own layer collection.
		final List<LayerSource<?>> projectLayers = new ArrayList<>();
		for (final LayerSource<?> layer : authorizedProject.getProject().getMapLayers()) {
			projectLayers.add(layer);
		}

		final Iterator<LayerSource<?>> projectLayersIt = projectLayers.iterator();

		final Map<LayerSource<?>, LayerRights> serviceRights = new HashMap<>();
		while (projectLayersIt.hasNext()) {
			final LayerSource<?> mapLayer = projectLayersIt.next();

			// findService returns the first authorized service whose name the layer matches, or
			// null, which sends the layer down the rejection path.
			final IGeoService authorizedService = findService(authorizedServices, mapLayer);
			if (authorizedService == null) {
				removeUnauthorizedService(authorizedProject, authorizedServices, mapLayer, log, projectLayersIt);
			} else {
				serviceRights.put(mapLayer, toLayerRights(userToken, authorizedService));
				log.log("Getting the layer rights on the service " + LayerLookup.getLayerName(mapLayer));
			}
		}
		log.log("Authorized services, done!");

		return serviceRights;
	}

	private static void removeUnauthorizedService(final AuthorizedProject authorizedProject,
			final List<IGeoService> authorizedServices, final LayerSource<?> mapLayer, final ProgressLog log,
			final Iterator<LayerSource<?>> projectLayerIt) {

		// Removes the layer from the local copy only; its only lasting effect is that the layer
		// never becomes a key in the rights map.
		projectLayerIt.remove();

		final String unauthorizedServiceUrl = mapLayer.getServiceUrl();
		final StringBuilder logMessage = new StringBuilder("Service ").append(unauthorizedServiceUrl).append(
				" not authorized.");

		// collect authorized services sharing the same base URL
		final List<String> possibleAlternatives = new ArrayList<>();

		// For a URL "svc?map=a" the base becomes "svc"; a URL without "?" is used whole as the
		// base.
		String baseUrl = unauthorizedServiceUrl;
		if (unauthorizedServiceUrl.contains(WILDCARD)) {
			baseUrl = unauthorizedServiceUrl.substring(0, unauthorizedServiceUrl.indexOf(WILDCARD));
		}

		final String baseUrlWithWildcard = baseUrl + WILDCARD;

		for (final IGeoService allAuthorizedService : authorizedServices) {
			// Only names that start with base plus "?" count, so for base "svc" a service named
			// "svc?map=b" is suggested but one named exactly "svc" is not.
			final boolean hasServiceWithSameBaseUrl = allAuthorizedService.getName().startsWith(baseUrlWithWildcard);
			if (hasServiceWithSameBaseUrl) {
				possibleAlternatives.add(allAuthorizedService.getName());
			}
		}

		if (!possibleAlternatives.isEmpty()) {
			logMessage.append(" Authorized services: ").append(possibleAlternatives);
			// Adds the warning at most once per layer, and only when alternatives exist; otherwise
			// the message is only logged.
			if (!mapLayer.getWarnings().hasWarning(LOG_ERROR_CODE.INTERNET_SERVICE_NOT_ALLOWED)) {
				mapLayer.getWarnings().addWarning(logMessage.toString(), null, LOG_ERROR_CODE.INTERNET_SERVICE_NOT_ALLOWED);
			}
		}

		log.log(logMessage.toString());

		// An unauthorized primary service is fatal: the exception ends buildLayerRights and so the
		// constructor, and no rights object is created.
		if (authorizedProject.getProject().getMapServices().getPrimaryService().equals(mapLayer)) {
			throw new UncheckedException(
					"The main map service "
							+ mapLayer.toString()
							+ " is configured as primary map service in the project "
							+ authorizedProject.getProject().getProjectId()
							+ " but the user group "
							+ authorizedProject.getUserGroupName()
							+ " is not authorized to use it",
							null,
							CLIENT_ERROR_CODE.PRIMARY_SERVICE_NOT_ALLOWED);
		}

		// For a non-primary layer the exception is only created so it can be logged, not thrown,
		// and the loop carries on with the next layer.
		final UncheckedException unauthorizedMapService = new UncheckedException("The map service "
				+ mapLayer.toString() + " is configured in the project " + authorizedProject.getProject().getProjectId()
				+ " but the user group " + authorizedProject.getUserGroupName() + " is not authorized to use it",
				null, LOG_ERROR_CODE.MAP_SERVICE_NOT_ALLOWED);
		unauthorizedMapService.log();
	}

	private static LayerRights toLayerRights(final IUserToken userToken, final IGeoService authorizedService) {
		// The rights start from the token's layer list for this service name; a query filter is
		// added only when the service defines one.
		final LayerRights rights = new LayerRights(userToken.getLayers(authorizedService.getName()));
		final IGeoQueryFilter geoQueryFilter = authorizedService.getQueryFilter();
		if (geoQueryFilter != null) {
			rights.addQueryFilter(new AuthorizedLayer(geoQueryFilter));
		}
		return rights;
	}

	private static List<IGeoService> fetchServices(final IUserToken userToken) {
		try {
			return userToken.getServices();
		} catch (final UserMgmtException e) {
			final String errorMsg = String.format("Getting authorized services from UM failed: %s", e);
			Logs.AUTHORIZATION.error(errorMsg);

			throw e;
		}
	}

	private static IGeoService findService(final List<IGeoService> authorizedServices, final LayerSource<?> mapLayer) {
		for (final IGeoService authorizedService : authorizedServices) {
			if (mapLayer.matchesName(authorizedService.getName())) {
				return authorizedService;
			}
		}

		return null;
	}

	private static List<LayerSource<?>> selectServiceList(final AuthorizedProject authorizedProject,
			final IUserToken userToken, final Map<LayerSource<?>, LayerRights> unmodLayerRights) {
		// A null project gives an empty list; otherwise the token decides between the authorized
		// subset and the full layer list.
		if (authorizedProject == null) {
			return Collections.emptyList();
		} else if (userToken != null) {
			return toServiceList(unmodLayerRights);
		} else {
			return allServices(authorizedProject);
		}
	}

	private static List<LayerSource<?>> toServiceList(final Map<LayerSource<?>, LayerRights> unmodLayerRights) {
		// An unmodifiable snapshot of the map's keys, whose order follows the HashMap and not the
		// project's layer order.
		return Collections.unmodifiableList(new ArrayList<LayerSource<?>>(unmodLayerRights.keySet()));
	}

	private static List<LayerSource<?>> allServices(final AuthorizedProject authorizedProject) {
		// Keeps the project's layer order because it copies getMapLayers directly.
		return Collections.unmodifiableList(new ArrayList<LayerSource<?>>(authorizedProject.getProject().getMapLayers()));
	}

	public List<LayerSource<?>> getServices() {
		return services;
	}

	/**
	 * Returns the map itself, unwrapped: a mutable HashMap when a token was given, otherwise the
	 * immutable empty map.
	 */
	public Map<LayerSource<?>, LayerRights> getLayerRights() {
		return layerRights;
	}
}
