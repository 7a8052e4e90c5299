package com.tormerel.functions.geoserver;

import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.Cached;
import com.tormerel.functions.geoserver.entity.ServiceType;

/**
 * Services are cached application-wide for a long time.
 */
@Cached(type = Cached.CacheType.APPLI_LONG, name = "GIS services")
public interface GisService<T extends ServiceType> extends ManagedResource {
	ServiceSettings<T> getCapability();
	ServiceStatus getRequestBuilder();
	ConfigReferenceRegistry getServiceSettings();
}
