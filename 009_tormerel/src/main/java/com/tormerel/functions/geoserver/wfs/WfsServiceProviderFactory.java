/*
 * Supplies WFS data services through request contexts: createRequestContext wraps the OGC request
 * and installs WfsDataService::create as the context's factory, and create builds a WfsDataService
 * and stores it on the context. Unlike WfsServiceCreator, this class attaches the new service with
 * setService instead of registering it in a registry.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotations.ConfigurableMarker;
import com.tormerel.core.util.annotations.ServiceMarker;
import com.tormerel.functions.geoserver.definition.ServiceDefinition;
import com.tormerel.functions.geoserver.ogc.AbstractOgcService;
import com.tormerel.functions.geoserver.ogc.AbstractOgcServiceFactory;
import com.tormerel.functions.geoserver.ogc.OgcRequest;
import com.tormerel.functions.geoserver.ogc.ServiceRequestContext;
import com.tormerel.functions.geoserver.ogc.ServiceRequestContextImpl;
import com.tormerel.functions.geoserver.wfs.data.WfsDataService;

@ConfigurableMarker
@ServiceMarker
public class WfsServiceProviderFactory extends AbstractOgcServiceFactory implements WfsService {

	@Override
	protected ServiceRequestContext createRequestContext(OgcRequest ogcRequest) {
		ServiceRequestContext serviceRequestContext = new ServiceRequestContextImpl<>(ogcRequest);
		// Every context this class creates is tied to WfsDataService::create as its factory.
		serviceRequestContext.setFactory(WfsDataService::create);
		return serviceRequestContext;
	}

	public WfsDataService createWfsDataService(ServiceRequestContext<ServiceDefinition.Settings.Entry> serviceRequestContext, UncheckedException uncheckedException) {
		WfsDataService wfsDataService = new WfsDataService(serviceRequestContext, uncheckedException);
		// The service is stored on the context before it is returned, so the context holds the
		// same instance the caller receives.
		serviceRequestContext.setService(wfsDataService);
		return wfsDataService;
	}

	@Override
	public AbstractOgcService create(ServiceRequestContext serviceRequestContext, UncheckedException uncheckedException) {
		return createWfsDataService(serviceRequestContext, uncheckedException);
	}
}
