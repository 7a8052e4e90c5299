/*
 * Builds tokens for a service from its settings. TokenAuthorityFactory picks the generator and
 * CredentialResolver supplies the credentials. getToken converts the credentials into the
 * generator's own subject type before requesting a token. getRefererToken instead reuses the
 * username and password together with a supplied referer. Both wrap any failure with the settings
 * in the message.
 */
package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.token.authority.TokenAuthorityFactory;
import com.tormerel.functions.geoserver.agsrest.token.credentials.CredentialResolver;
import com.tormerel.functions.geoserver.agsrest.token.credentials.ReferrerCredential;

/**
 * ArcGIS Token Util.
 */
public class TokenUtil {

	private TokenUtil() {}


	public static ExpiringToken createEmptyToken() {
		// Expiry -1 is always in the past, so getRemainingLifetime returns -1 and initialLifetime
		// is -1; isNearExpiry then compares -1 against -0.1 and reports true.
		return new ExpiringToken("", "", -1L);
	}


	public static IToken getToken(final ServiceSettings<?> sc) throws UncheckedException {
		try {
			return requestToken(
					TokenAuthorityFactory.forService(sc),
					CredentialResolver.resolve(sc));
		} catch (Exception e) {
			throw ThrowableUtil.create(
					String.format("FAILED :: get token for service connection %s", sc), e);
		}
	}

	/**
	 * The type parameter ties toSubject's return type to createToken's argument, so the
	 * subject-taking overload is chosen.
	 */
	private static <T extends AuthorizedCredentials> IToken requestToken(
			final TokenGenerator<T> ta,
			final Credentials creds) {

		return ta.createToken(ta.toSubject(creds));
	}

	public static IToken getRefererToken(final ServiceSettings<?> sc, final String ref)
			throws UncheckedException {
		try {
			final TokenGenerator ta = TokenAuthorityFactory.forService(sc);
			final Credentials creds = CredentialResolver.resolve(sc);

			// Only the username and password are taken from the resolved credentials; any other
			// values they hold are not passed on.
			return ta.createToken(new ReferrerCredential(creds.getUsername(), creds.getPassword(), ref));
		} catch (Exception e) {
			throw ThrowableUtil.create(
					String.format("FAILED :: get token for service connection %s", sc), e);
		}
	}

	public static IToken getToken(final GisService<?> ss) throws UncheckedException {
		return getToken(ss.getCapability());
	}
}
