package com.tormerel.functions.geoserver;

import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.entity.ServiceType;

/**
 * Services are cached application-wide for a long time.
 */
@Cached(type = Cached.CacheType.APPLI_LONG, name = "GIS services")
public interface GisService<T extends ServiceType> extends ManagedResource {
	ServiceSettings<T> getCapability();
	ServiceStatus getRequestBuilder();
	ConfigReferenceRegistry getServiceSettings();

	/**
	 * True when starting the service may be tried again: no error is stored, or the stored one is
	 * recoverable.
	 */
	default boolean isRetryable() {
		final UncheckedException error = getError();
		return error == null || error.isRecoverable();
	}

	/** Starts the service once more, e.g. after it was found unavailable without an error. */
	default void retryInit() {
		start();
	}
}
