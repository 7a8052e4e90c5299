/*
 * Creates WFS services for a request context: each call builds a WfsDataService from the context
 * and the given exception, registers it with the context's registry and returns it. create is the
 * untyped factory entry point and simply delegates to createWfsService.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotations.ServiceFactoryMarker;
import com.tormerel.functions.geoserver.definition.ServiceDefinition;
import com.tormerel.functions.geoserver.ogc.AbstractOgcService;
import com.tormerel.functions.geoserver.ogc.AbstractOgcServiceFactory;
import com.tormerel.functions.geoserver.ogc.ServiceRequestContext;
import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;
import com.tormerel.functions.geoserver.wfs.data.WfsDataService;

@ServiceFactoryMarker
public class WfsServiceCreator extends AbstractOgcServiceFactory implements WfsService {

	public AbstractWfsService<WFSConfigElement> createWfsService(ServiceRequestContext<ServiceDefinition.Settings.Entry> serviceRequestContext, UncheckedException exception) {
		WfsDataService service = new WfsDataService(serviceRequestContext, exception);
		// Registration happens before the caller receives the service, so the registry already
		// holds it when create returns.
		serviceRequestContext.getRegistry().register(service);
		return service;
	}

	@Override
	public AbstractOgcService create(ServiceRequestContext serviceRequestContext, UncheckedException exception) {
		return createWfsService(serviceRequestContext, exception);
	}

}
