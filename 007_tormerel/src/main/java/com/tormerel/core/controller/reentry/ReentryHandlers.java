/*
 * Keeps pending re-entry handlers in a static Guava cache keyed by handler identifier, and creates
 * those handlers. forOauth and forPortalToken bind a new handler to the current subsession's
 * rewritten base URL, subsession id and request method, then store and return it. Both throw if no
 * subsession is current. ReentryController later looks a handler up by key and invalidates it.
 * Entries expire a set number of minutes after being written, taken from the reentry timeout
 * setting.
 */
package com.tormerel.core.controller.reentry;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.tormerel.core.controller.ControllerResolver;
import com.tormerel.core.controller.ControllerType;
import com.tormerel.core.application.ApplicationSettings;
import com.tormerel.core.sessionmanagement.Subsession;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.OAuthAuthenticator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.PortalAuthenticator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.source.AuthSource;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * OAuth reentry handler store and factory for different types of remote
 * authentication options.
 *
 *
 */
public class ReentryHandlers {

	/**
	 * Created lazily by getCacheInstance; it is null until the first access or after
	 * resetCacheInstance.
	 */
	protected static Cache<String, IReentryHandler> cacheInstance;

	/**
	 * private ctor to prevent instantiation of static-only class
	 */
	private ReentryHandlers() {
		/* nothing to do here*/
	}

	public static ControllerType getControllerTypeFromRequest( final IHttpRequestWrapper request ) {
		return ControllerResolver.resolve( request );
	}

	public static Set<HttpParam> getParamsFromRequest( final IHttpRequestWrapper request ) {

		// create new set instance, do not just store the iterator
		final Set<HttpParam> result = new HashSet<>();

		// Each parameter is rebuilt through HttpParam.create from its name and value rather than
		// kept as the object the iterator returned.
		final Iterator<HttpParam> it = request.getSafeParameters();
		while ( it.hasNext() ) {
			final HttpParam param = it.next();
			result.add( HttpParam.create( param.getName(), param.getValue() ) );
		}

		return result;
	}

	protected static void resetCacheInstance() {
		cacheInstance = null;
	}

	protected static synchronized Cache<String, IReentryHandler> getCacheInstance() {

		// Read on every call but used only when the cache is built, so a changed timeout takes
		// effect only after resetCacheInstance; a setting of 10, for example, makes every entry
		// expire 10 minutes after put.
		final int timeout = ApplicationSettings.getReentryTimeout();

		// The method is synchronized, so concurrent first calls build only one cache.
		if ( cacheInstance == null ) {
			cacheInstance = CacheBuilder
					.newBuilder()
					.expireAfterWrite( timeout, TimeUnit.MINUTES )
					.build();
		}

		return cacheInstance;

	}

	public static IReentryHandler forPortalToken( final AuthSource<PortalAuthenticator> authSource,
			final IHttpRequestWrapper reentryRequest, final IReentryMode inboundMode ) {

		final Subsession subsession = SubsessionManager.getCurrentSubsession();
		if ( subsession != null ) {
			final IReentryHandler result = new PortalReentryHandler( authSource, subsession.getBaseUrlRewritten(),
					subsession.getSubsessionId(), reentryRequest, inboundMode, reentryRequest.getRequestMethod() );
			ReentryHandlers.store( result );
			return result;
		}

		throw ThrowableUtil.createRuntimeException( "failed to get subsession to attach to reentry handler", null );

	}

	public static IReentryHandler forOauth( final AuthSource<OAuthAuthenticator> authSource,
			final IHttpRequestWrapper reentryRequest, final IReentryMode inboundMode ) {

		final Subsession subsession = SubsessionManager.getCurrentSubsession();
		if ( subsession != null ) {
			final IReentryHandler result = new ReentryHandler( authSource, subsession.getBaseUrlRewritten(),
					subsession.getSubsessionId(), reentryRequest, inboundMode, reentryRequest.getRequestMethod() );
			ReentryHandlers.store( result );
			return result;
		}

		throw ThrowableUtil.createRuntimeException( "failed to get subsession to attach to reentry handler", null );

	}

	public static void store( final IReentryHandler reentryHandler ) {
		// A handler stored under an existing identifier replaces the earlier one and restarts its
		// expiry.
		getCacheInstance().put( reentryHandler.getIdentifier(), reentryHandler );
	}

	public static Optional<IReentryHandler> get( final String identifier ) {
		// getIfPresent returns null for absent or expired keys, which becomes an empty Optional.
		return Optional.ofNullable( getCacheInstance().getIfPresent( identifier ) );
	}

	public static void invalidate( final String identifier ) {
		getCacheInstance().invalidate( identifier );
	}

}
