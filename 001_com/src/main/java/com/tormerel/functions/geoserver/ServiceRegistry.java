/*
 * Answers three questions about the GisService handles known to ResourceManager: which ones are
 * ServiceConnection instances, which other services have configured layers, and which have no
 * service object. Each scan catches an UncheckedException from a single handle, hides it from the
 * client, hands it to ErrorHandler2 and continues with the next handle.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ResourceManager;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;
import com.tormerel.functions.geoserver.bing.BingServiceRegistry;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegistry {

	private ServiceRegistry() {
		// utility class
	}

	/**
	 * Returns all configured {@link ServiceConnection} services.
	 */
	public static List<ServiceConnection> getAgsRestServices() {
		List<ServiceConnection> result = new ArrayList<>();
		for (ApplicationHandle ref : ResourceManager.referencesOf(GisService.class)) {
			try {
				GisService service = (GisService) ref.getApplication();
				if ((service != null) && (service instanceof ServiceConnection)) {
					result.add((ServiceConnection) service);
				}
			} catch (UncheckedException e) {
				e.hideFromClient();
				ErrorHandler2.handleThrowable((Throwable) e);
			}
		}
		return result;
	}

	/**
	 * Returns all configured services that are no {@link ServiceConnection} and
	 * have configured layers, followed by the Bing services with configured layers.
	 */
	public static List<GisService<?>> getServices() {
		List<GisService<?>> result = new ArrayList<>();
		for (ApplicationHandle ref : ResourceManager.referencesOf(GisService.class)) {
			try {
				GisService service = (GisService) ref.getApplication();
				// The contains check keeps a service reached through several handles only once. It
				// compares with equals, so the scan is quadratic in the number of services.
				if ((service != null) && !(service instanceof ServiceConnection) && !result.contains(service) && hasConfiguredLayers(service)) {
					result.add(service);
				}
			} catch (UncheckedException e) {
				e.hideFromClient();
				ErrorHandler2.handleThrowable((Throwable) e);
			}
		}
		// Bing services come after all others and are not checked against the list for duplicates.
		addBingServices(result);
		return result;
	}

	private static void addBingServices(List<GisService<?>> result) {
		for (GisService<?> bingService : BingServiceRegistry.getAllServices()) {
			if (hasConfiguredLayers(bingService)) {
				result.add(bingService);
			}
		}
	}

	public static List<ApplicationHandle<GisService>> getUnconfiguredServices() {
		List<ApplicationHandle<GisService>> result = new ArrayList<>();
		for (ApplicationHandle ref : ResourceManager.referencesOf(GisService.class)) {
			try {
				GisService service = (GisService) ref.getApplication();
				// A handle whose lookup throws is reported through ErrorHandler2 but not added, so
				// only handles that return null are listed.
				if (service == null) {
					result.add(ref);
				}
			} catch (UncheckedException e) {
				e.hideFromClient();
				ErrorHandler2.handleThrowable((Throwable) e);
			}
		}
		return result;
	}

	private static boolean hasConfiguredLayers(GisService<?> service) {
		// False for null settings or an empty identifier list, so a service counts only when at
		// least one reference is registered.
		ConfigReferenceRegistry settings = service.getServiceSettings();
		return settings != null && !settings.getReferenceIdentifiers().isEmpty();
	}
}
