/*
 * Obtains a short-lived token for a service. It picks the token authority that matches the service
 * settings and passes it the credentials resolved from those same settings. The GisService
 * overload only forwards that service's capability settings.
 */
package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.token.authority.TokenAuthorityFactory;
import com.tormerel.functions.geoserver.agsrest.token.credentials.CredentialResolver;

/**
 * Utility class for short-lived tokens.
 */
@SuppressWarnings("rawtypes")
public class ShortLivedTokens {

	/**
	 * Private constructor for utility class.
	 */
	private ShortLivedTokens() {}


	public static IShortLivedToken getShortLivedToken(final ServiceSettings<?> sc) throws UncheckedException {
		try {
			return TokenAuthorityFactory.forService(sc).createToken(CredentialResolver.resolve(sc));
		} catch (Exception e) {
			throw ThrowableUtil.create("failed to get token for service connection (" + sc + ")", e);
		}
	}


	public static IShortLivedToken getShortLivedToken(final GisService<?> ss) throws UncheckedException {
		return getShortLivedToken(ss.getCapability());
	}
}
