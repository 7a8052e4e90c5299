/*
 * Builds a WMS service for a configured origin by running a ServiceNegotiationRequest through the
 * injected OgcSessionProvider's negotiate step. negotiateService first tries to resolve the
 * service at once. If that yields null or throws an UncheckedException, it registers a
 * StubWmsService carrying the failure as the request's fallback. For asynchronous requests,
 * createLayer then resolves again and logs any init error instead of throwing it.
 */
package com.tormerel.functions.geoserver.wms;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ServiceConfigMarker;
import com.tormerel.core.util.annotation.ServiceMarker;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.ServiceNegotiationRequest;
import com.tormerel.functions.geoserver.ogc.session.OgcSessionProvider;
import com.tormerel.functions.geoserver.type.GisServerType;
import com.tormerel.functions.geoserver.wms.stub.StubWmsService;

@Singleton
@ServiceMarker
@ServiceConfigMarker
public class WmsServiceNegotiator implements WmsLayerFactory {

	@Inject
	private OgcSessionProvider negotiator;

	@Override
	public BaseWmsService<?, ?> createLayer(final AbstractWmsService origin) {

		ServiceInitRequest<GisServerType.Ogc.Wms> initRequest = new ServiceNegotiationRequest<>(origin);
		initRequest.setInitializer(negotiator::negotiate);

		BaseWmsService<?, ?> service = null;

		synchronized (initRequest) {
			service = negotiateService(initRequest);
		}

		// Any exception here, including the service's own init error, is only logged. The service
		// keeps its last assigned value, so a service whose init error is set is still returned.
		if (initRequest.isAsynchronous()) {
			try {
				service = (BaseWmsService<?, ?>) initRequest.resolveService();
				if (service != null && service.getInitError() != null) {
					throw service.getInitError();
				}
			} catch (Exception ex) {
				ThrowableUtil.wrap(ex).log();
			}
		}

		// Null occurs only if the asynchronous resolve returned null, since the synchronous path
		// always yields a service or the stub.
		if (service == null) {
			throw ThrowableUtil.unchecked(String.format("unable to initialize/negotiate WMS service '%s'", origin.getIdentifier()));
		}
		return service;
	}

	private static BaseWmsService<?,?> negotiateService(ServiceInitRequest<GisServerType.Ogc.Wms> initRequest) {
		UncheckedException fault = null;
		try {
			if(initRequest.resolveService() != null) {
				return (BaseWmsService<?, ?>) initRequest.resolveService();
			}
		} catch (UncheckedException ex) {
			ThrowableUtil.unchecked("FAILED :: to negotiate a version for " + initRequest.toString(), ex).log();
			fault = ex;
		}

		return createFallbackService(initRequest, fault);
	}

	private static StubWmsService createFallbackService(ServiceInitRequest<GisServerType.Ogc.Wms> initRequest, UncheckedException fault) {
		StubWmsService fallback = new StubWmsService(initRequest, fault);
		initRequest.setFallback(fallback);
		return fallback;
	}
}
