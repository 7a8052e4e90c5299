/*
 * Builds a WMS service for a configured origin through the injected OgcSessionProvider's
 * initialize step, with a plain ServiceInitRequest. It follows the same flow as the negotiating
 * variant. When resolving yields null or throws, the StubWmsService fallback is used to complete
 * the request's result, and it is also returned directly.
 */
package com.tormerel.functions.geoserver.wms;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ServiceSingleton;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.session.OgcSessionProvider;
import com.tormerel.functions.geoserver.type.GisServerType;
import com.tormerel.functions.geoserver.wms.stub.StubWmsService;

@Singleton
@ServiceSingleton
public class WmsServiceProvider implements WmsLayerFactory {

	@Inject
	private         OgcSessionProvider                         negotiator;

	@Override
	public BaseWmsService<?,?> createLayer(final AbstractWmsService origin) {

		ServiceInitRequest<GisServerType.Ogc.Wms> initRequest = new ServiceInitRequest<>(origin);
		initRequest.setInitializer(negotiator::initialize);

		BaseWmsService<?,?> service = null;

		synchronized (initRequest) {
			service = negotiateService(initRequest);
		}

		if (initRequest.isAsynchronous()) {
			try {
				// Waits on the request's result instead of resolving again. Any exception,
				// including a thrown init error, is only logged, and the last assigned service is
				// kept.
				service = (BaseWmsService<?,?>) initRequest.getResult().await();
				if (service != null && service.getInitError() != null) {
					throw service.getInitError();
				}
			} catch (Exception ex) {
				ThrowableUtil.wrap(ex).log();
			}
		}

		// Null is possible only when the awaited result is null; the synchronous path always
		// yields a service or the stub.
		if (service == null) {
			throw ThrowableUtil.unchecked(String.format("unable to initialize WMS service '%s'", origin.getIdentifier()));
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

	private static BaseWmsService<?,?> createFallbackService(ServiceInitRequest<GisServerType.Ogc.Wms> initRequest, UncheckedException fault) {
		StubWmsService fallback = new StubWmsService(initRequest, fault);
		initRequest.getResult().complete(fallback);
		return fallback;
	}
}
