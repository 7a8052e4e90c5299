package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.OVERVIEW_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.AgsRestNetworkServiceFactory;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.impl.overview.OverviewServiceResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Static helpers that build service objects from project configuration.
 */
public class ProjectServices {
	private ProjectServices() {
	}

	/*

	 **************************************************************************************************
	                                     MAPSERVICES
	 **************************************************************************************************
	  */
	/**
	 * Services of the map view TOC
	 *
	 * @return services in use within the project
	 * @see Service
	 */
	public static List<ServiceSource<?>> getMapServices(final Project project) {
		// Assumes the map collection config exists; a missing one throws NullPointerException.
		final List<Service> allconfigservices = new ArrayList<>(project.getConfig(MAPCOLLECTION_Config.class).getElements());

		final Optional<Service> action = loadOverviewService(project);
		action.ifPresent(allconfigservices::add);

		// Create services and ensure only one instance exists
		final List<ServiceSource<?>> gisservices = new ArrayList<>();
		// Disabled services are skipped; the overview service, if any, is appended last so map
		// services keep their order.
		allconfigservices.stream().filter(service -> !service.isDisabled()).forEach(service -> addServiceIfValid(service, gisservices));

		return gisservices;
	}


	private static void addServiceIfValid(final Service service, final List<ServiceSource<?>> services) {
		try {
			final ServiceSource servx = MapServiceLookup.fromService(service);
			// Deduplication uses equals of the built source, keeping the first instance; lookup
			// failures are logged and that service is skipped.
			if (servx == null || services.contains(servx)) {
				return;
			}

			services.add(servx);
		}
		catch (final Exception e) {
			ThrowableUtil.create("Unsupported service configuration", e, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION).log();
		}
	}


	private static Optional<Service> loadOverviewService(final Project project) {
		OVERVIEW_Config overviewcfg = project.getConfig(OVERVIEW_Config.class);
		if (overviewcfg == null) {
			return Optional.empty();
		}

		return Optional.ofNullable(OverviewServiceResolver.resolveService(overviewcfg));
	}


	/*

	 **************************************************************************************************
	                                     CREDENTIALS UID/PWD
	 **************************************************************************************************
	  */

	/**
	 * loads a list of arcgisserver which are using user credentials (Uid/Pwd) like named user
	 * authentication
	 *
	 * @return a list of arcgisserver which are using user credentials (Uid/Pwd) like named user
	 */
	public static List<AbstractRestService> getNamedUserServices(final Project project) {
		// Looks at every configured Service, not only the map collection, and keeps REST services
		// whose token type is NAMED_USER.
		final List<Service> adminservices = Arrays.asList(project.getAllParameters(Service.class));

		final List<AbstractRestService> serviceswithcredentials = new ArrayList<>();
		for (final Service service : adminservices) {
			if (service.isDisabled()) {
				continue;
			}

			final ServiceDefinition<?> galservice = createGeoService(service);
			if (galservice != null && AbstractRestService.class.isAssignableFrom(galservice.getClass())) {
				final AbstractRestService restservice = (AbstractRestService) galservice;
				if (restservice.getTokenType() == LoginType.NAMED_USER) {
					serviceswithcredentials.add(restservice);
				}
			}
		}
		return serviceswithcredentials;
	}

	/**
	 * check for service type by configuration, otherwise resolve it as a regular map service
	 *
	 * @param configuredservice service dedfinition
	 * @return service entity or null if not valid for extracting the login type
	 */
	private static ServiceDefinition<?> createGeoService(final Service configuredservice) {
		try {
			if (configuredservice instanceof AGS_REST_NETWORKSERVICE_Config) {
				return AgsRestNetworkServiceFactory.create(configuredservice);
			}

			return MapServiceLookup.fromService(configuredservice);
		}
		catch (final UncheckedException e) {
			ErrorHandler2.handleThrowable((Throwable) e);
			return null;
		}
	}

}
