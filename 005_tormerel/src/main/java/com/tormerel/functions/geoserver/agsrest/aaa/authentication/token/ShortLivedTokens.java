/*
 * Static helpers that get a short-lived token for a service connection. The connection chooses the
 * token authority, the connection's credentials are resolved, and that authority is asked for a
 * token. The private constructor stops anyone from creating an instance.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.CredentialResolver;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.TokenAuthorityResolver;

public class ShortLivedTokens {

	private ShortLivedTokens() {
		super();
	}
	
	public static IShortLivedToken getShortLivedToken(GeoServerResource<?> serviceConnection) throws UncheckedException {
		try {
			return TokenAuthorityResolver.fromServiceConnection(serviceConnection)
					.requestToken(CredentialResolver.resolve(serviceConnection));
		} catch (Exception e) {
			// Any exception from resolving the authority or the credentials, or from the request
			// itself, is wrapped, and the message names the connection.
			throw ThrowableUtil.wrap(String.format("failed to get token for service connection (%s)", serviceConnection), e);
		}
	}
	
	public static IShortLivedToken getShortLivedToken(Service2<?> serviceAdapter) throws UncheckedException {
		return getShortLivedToken(serviceAdapter.getServiceConnection());
	}
	
	
}
