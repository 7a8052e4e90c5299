package com.tormerel.functions.geoserver.agsrest.token;

/**
 * An {@link ExpiringToken} that also carries a client id and a refresh token.
 */
public class OAuthToken extends ExpiringToken {

	private final String clientId;

	private final String refreshToken;


	/**
	 * Constructor
	 *
	 * @param clientId
	 *            The client id
	 * @param accessToken
	 *            The access token
	 * @param refreshToken
	 *            The refresh token
	 * @param expires
	 *            The expiration time stamp
	 */
	public OAuthToken(final String clientId, final String accessToken,
			final String refreshToken, final long expires) {
		// OAuth tokens carry no referer.
		super(accessToken, null, expires);
		this.clientId = clientId;
		this.refreshToken = refreshToken;
	}


	public String getClientId() {
		return clientId;
	}


	public String getRefreshToken() {
		return refreshToken;
	}


	public ExpiringToken toExpiringToken() {
		// Drops the client id and refresh token but keeps the access token and the expiry.
		return new ExpiringToken(this.getToken(), null, getExpires());
	}
}
