/*
 * Creates the WMTS layer for a service configuration through a plain initialization request whose
 * initializer is the session provider's initialize method. The request's service is read while
 * holding the request's lock. If that read yields null or throws an UncheckedException, a fallback
 * layer carrying the error is created and stored as the request's result. Once the request reports
 * that it is done, the stored result replaces the layer. Any initialization error on that result
 * is logged but not rethrown, and only a null layer ends in an exception.
 */
package com.tormerel.functions.geoserver.wmts;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.ServiceSingleton;
import com.tormerel.functions.geoserver.types.GisServerType;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.provider.OgcSessionProvider;
import com.tormerel.functions.geoserver.wmts.fallback.FallbackWmtsLayer;

@Singleton
@ServiceSingleton
public class DefaultWmtsServiceFactory implements WmtsLayerFactory {

	@Inject
	private OgcSessionProvider serviceFactory;

	/** {@inheritDoc} */
	@Override
	public WmtsLayer createService(final AbstractWmtsService config) {

		final ServiceInitRequest<GisServerType.Ogc.Wmts> request = new ServiceInitRequest<GisServerType.Ogc.Wmts>(
				config);
		// The request is given the provider's initialize method as its initializer; it is not
		// given negotiate.
		request.setInitializer(serviceFactory::initialize);
		WmtsLayer s = null;
		synchronized (request) {
			s = tryNegotiate(request);
		}
		if (request.isDone()) {
			try {
				// The layer is replaced by the request's stored result. If that layer carries an
				// initialization error, the error is thrown and caught just below, so it is only
				// logged and the layer is still returned.
				s = (WmtsLayer) request.getResult().get();
				if (null != s && s.getInitializationError() != null) {
					throw s.getInitializationError();
				}
			} catch (final Exception e) {
				ThrowableUtil.wrap(e).log();
			}
		}
		if (null == s) {
			throw ThrowableUtil.create(String.format(
					"unable to initialize WMTS service '%s'",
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
			// The caught error is kept so the fallback layer can carry it.
			t = e;
		}
		return createFallback(request, t);
	}

	private static WmtsLayer createFallback(
			final ServiceInitRequest<GisServerType.Ogc.Wmts> request,
			UncheckedException t) {

		final FallbackWmtsLayer fallback = new FallbackWmtsLayer(request, t);
		// The fallback is stored as the request's result so the isDone branch in createService
		// reads this same fallback.
		request.getResult().set(fallback);
		return fallback;
	}

}
