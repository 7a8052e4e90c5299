/*
 * Creates the WMTS layer for a service configuration through a negotiation request whose
 * initializer is the session provider's negotiate method. The flow matches the default factory.
 * The request's service is read under the request's lock, and a null service or an
 * UncheckedException produces a fallback layer that is stored with setResult. When the request
 * reports done, the layer is read again through getService rather than the result holder. An
 * initialization error on that layer is logged but not rethrown, and only a null layer raises the
 * "unable to initialize/negotiate" exception.
 */
package com.tormerel.functions.geoserver.wmts;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ServiceMarker;
import com.tormerel.core.util.annotation.ServiceConfigMarker;
import com.tormerel.functions.geoserver.types.GisServerType;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.ServiceNegotiationRequest;
import com.tormerel.functions.geoserver.ogc.provider.OgcSessionProvider;
import com.tormerel.functions.geoserver.wmts.fallback.FallbackWmtsLayer;

@Singleton
@ServiceMarker
@ServiceConfigMarker
public class NegotiatingWmtsServiceFactory implements
		WmtsLayerFactory {

	@Inject
	private OgcSessionProvider serviceFactory;

	/** {@inheritDoc} */
	@Override
	public WmtsLayer createService(final AbstractWmtsService config) {

		// A ServiceNegotiationRequest is created, but the variable is typed as its
		// ServiceInitRequest supertype so the shared helpers below accept it.
		final ServiceInitRequest<GisServerType.Ogc.Wmts> request = new ServiceNegotiationRequest<GisServerType.Ogc.Wmts>(
				config);
		request.setInitializer(serviceFactory::negotiate);
		WmtsLayer s = null;
		synchronized (request) {
			s = tryNegotiate(request);
		}
		if (request.isDone()) {
			try {
				// After completion the layer is read again through getService, not through the
				// result holder. An initialization error found on that layer is thrown and then
				// caught below, so it is only logged.
				s =  (WmtsLayer) request.getService();
				if (null != s && s.getInitializationError() != null) {
					throw s.getInitializationError();
				}
			} catch (final Exception e) {
				ThrowableUtil.wrap(e).log();
			}
		}
		if (null == s) {
			throw ThrowableUtil.create(String.format(
					"unable to initialize/negotiate WMTS service '%s'",
					config.getIdentifier()));
		}
		return s;
	}

	private static WmtsLayer tryNegotiate(
			final ServiceInitRequest<GisServerType.Ogc.Wmts> request) {
		UncheckedException t = null;
		try {
			if (null != request.getService()) { return (WmtsLayer) request
					.getService(); }
		} catch (final UncheckedException e) {
			ThrowableUtil
					.wrapWithMessage("FAILED :: to negotiate a version for " + request, e)
					.log();
			// The error is kept so the fallback layer records why negotiation failed.
			t = e;
		}
		return createFallback(request, t);
	}

	private static FallbackWmtsLayer createFallback(
			final ServiceInitRequest<GisServerType.Ogc.Wmts> request,
			UncheckedException t) {

		final FallbackWmtsLayer fallback = new FallbackWmtsLayer(request, t);
		// setResult stores the fallback on the request, where the default factory uses
		// getResult().set instead.
		request.setResult(fallback);
		return fallback;
	}
}
