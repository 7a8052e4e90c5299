/*
 * Shared base for token authorities. createToken looks up a cached token for the credentials. When
 * none is found, or the cached one is near expiry, it calls the subclass's requestToken against
 * the token server built from the constructor URL, stores the result and returns it. Subclasses
 * supply getDisplayName for log labels and requestToken for the actual exchange, which may return
 * different credentials than it received; the cache is keyed by those returned credentials. Each
 * retrieval is logged through a TimedAction that is reported and closed whether or not the request
 * succeeded.
 */
package com.tormerel.functions.geoserver.agsrest.token.authority;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.token.AuthorizedCredentials;
import com.tormerel.functions.geoserver.agsrest.token.BasicToken;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.TokenCache;
import com.tormerel.functions.geoserver.agsrest.token.TokenGenerator;
import com.tormerel.functions.geoserver.agsrest.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.token.TokenService;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Common class for all ArcGIS-based token authorities.
 *
 * @param <T> Provider credentials
 */
public abstract class AbstractTokenAuthority<T extends AuthorizedCredentials> implements TokenGenerator<T> {

	/** Stores received tokens, indexed by credentials */
	private final TokenCache<T> cache;
	/**
	 * Wraps the token service URL; its identifier is passed to requestToken and appears in every
	 * log note.
	 */
	private final TokenServer tokenService;

	AbstractTokenAuthority(String tokenServiceUrl) {
		tokenService = new TokenServer(tokenServiceUrl);
		cache = new TokenCache<>();
	}

	TokenService getRestHost() {
		return DefaultServiceProvider.INSTANCE.getTokenService(tokenService);
	}

	abstract String getDisplayName();

	/**
	 * Implementations return the credentials to cache under, together with the new token; the left
	 * side may replace the incoming credentials.
	 */
	abstract Pair<T, ExpiringToken> requestToken(T credentials, TimedAction action, String tokenService) throws UncheckedException;

	@Override
	public ExpiringToken createToken(final T credentials) throws UncheckedException {
		ExpiringToken currentToken = cache.get(credentials);
		// A near-expiry token is refreshed rather than discarded, and it stays in currentToken as
		// a fallback if the refresh fails.
		if (currentToken == null || currentToken.isNearExpiry()) {
			TimedAction action = new TimedAction("token retrieval" + " (" + getDisplayName() + ")", Logs.UTIL);
			String urlString = tokenService.getIdentifier();
			if (currentToken != null) {
				action.note(
						String.format("refreshing stored token (credentials: %s, token: %s, token service: %s)", credentials, currentToken, urlString)
				);
			}
			else {
				action.note(String.format("creating token (credentials: %s, token service: %s)", credentials, urlString));
			}

			try {
				Pair<T, ExpiringToken> token = requestToken(credentials, action, urlString);
				action.note("storing token for further usage");
				cache.put(token.getLeft(), token.getRight());
				currentToken = token.getRight();
			}
			catch (Exception error) {
				// A failed refresh falls back to the old near-expiry token. Only a failed first
				// creation is rethrown, wrapped with the original error as cause.
				action.setInfoLevel();
				if (currentToken != null) {
					action
							.note(
									String.format(
											"failed to refresh a token (credentials: %s, token: %s, token service: %s, error: %s), reusing token even though it is approaching expiry",
											credentials, currentToken, urlString, error.getMessage()
									)
							);
				}
				else {
					String errorMessage = String.format(
							"failed to create token (credentials: %s, token service: %s, error: %s)",
							credentials, urlString, error.getMessage()
					);
					action.note(errorMessage);
					throw ThrowableUtil.create(errorMessage, error);
				}
			}
			finally {
				// Runs on success and failure alike, so each attempt is reported and its action
				// closed.
				action.reportTo(Logs.GEOSERVER);
				action.close();
			}

		}
		return currentToken;
	}

	@Override
	public BasicToken createToken(final Credentials credentials) throws UncheckedException {
		// Goes straight to the REST token service with a copy of the credentials, without reading
		// or filling the cache.
		return getRestHost().createToken(credentials.copy());
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("token service", tokenService.getIdentifier());
		return builder.toString();
	}

}
