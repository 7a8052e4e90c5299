package com.tormerel.core.controller.filter.rewriting;

import com.tormerel.core.util.Cache;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.net.HttpHeaderName;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides URL map objects for handling rewriting URL operations
 */
public class UrlRewriteMaps
{
	private static Cache<String, UrlRewriteMap> cache = new Cache<>( "URL rewrite maps",
	                                                                 UrlRewriteMap.class );
	/**
	 * Shared map for requests without the header, built once from a null header so such requests
	 * never add cache entries.
	 */
	private static final UrlRewriteMap defaultMap = UrlRewriteMap.create( null );

	private UrlRewriteMaps()
	{
	}

	/**
	 * @param request The request where the header could be contained.
	 * @return The header {@link HttpHeaderName#SYN_URLMAP} or <code>null</code> if the request(wrapper) is null or
	 *         the header isn't included.
	 */
	public static String getHeader( IHttpRequestWrapper request )
	{
		if ( request == null )
		{
			return null;
		}
		return request.getHeaderValue( HttpHeaderName.SYN_URLMAP );
	}

	/**
	 * @param request The request who determines which {@link UrlRewriteMap} should be returned.
	 * @return An existing map in case the request contains the header, otherwise returns a map with no pattern.
	 */
	public static UrlRewriteMap from( IHttpRequestWrapper request )
	{
		String headerValue = getHeader( request );
		if ( StringUtils.isBlank( headerValue ) )
		{
			return defaultMap;
		}
		// One map is built per distinct header value on first use and reused for later requests
		// with the same value.
		if ( !cache.containsKey( headerValue ) )
		{
			cache.put( headerValue, UrlRewriteMap.create( headerValue ) );
		}
		return cache.get( headerValue );
	}
}
