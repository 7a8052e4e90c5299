package com.tormerel.functions.impl.geooffice.online.client;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.shared.support.Credentials;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.ogc.security.password.encrypted.EncryptedPassword;
import com.tormerel.functions.impl.geooffice.agda.core.ServiceConfig;

import org.apache.commons.lang3.StringUtils;

/**
 * The GeoOffice Online (AGDA) service a call goes to, and the account it is made with: the base URL
 * of the service (e.g. "https://ww2.agda.at") and the user's authentication.
 */
public class GeoOfficeOnlineContext {

	private final String baseUrl;

	/**
	 * Raw type: only getUserName and getPassword are used.
	 */
	@SuppressWarnings("rawtypes")
	private final Authentication authentication;

	/**
	 * @param baseUrl base URL of the GeoOffice Online service; the SOAP service path is appended to it
	 * @param authentication user name and password of the GeoOffice Online account; an
	 *            {@link EncryptedPassword} is taken as encrypted for the WEBOFFICE_UMDB environment
	 */
	public GeoOfficeOnlineContext(final String baseUrl, @SuppressWarnings("rawtypes") final Authentication authentication) {
		this.baseUrl = baseUrl;
		this.authentication = authentication;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	@SuppressWarnings("rawtypes")
	public Authentication getAuthentication() {
		return authentication;
	}

	/**
	 * @return the endpoint and the clear credentials for the SOAP calls of the 008 AGDA client
	 */
	public ServiceConfig toServiceConfig() {
		// Checked here so that every call fails before a request when no base URL is set.
		if (StringUtils.isBlank(baseUrl)) {
			throw ThrowableUtil.create("No base URL of the GeoOffice Online service given");
		}
		// The password becomes clear text here; ServiceConfig and the SOAP calls get only clear
		// credentials.
		return new ServiceConfig(baseUrl, new Credentials(authentication.getUserName(), toClearText(authentication.getPassword())));
	}

	private static String toClearText(final Password password) {
		// Null and empty give "" without any decryption.
		if (password == null || password.isEmpty()) {
			return "";
		}
		// the REST API takes the GeoOffice Online password encrypted using the WEBOFFICE_UMDB environment
		if (password instanceof EncryptedPassword) {
			// An encrypted value that cannot be decrypted throws CryptoFailedException here,
			// before the request.
			return ((EncryptedPassword) password).getDecryptedValue();
		}
		// A password that is not an EncryptedPassword is sent as it is.
		return password.getValue();
	}

	@Override
	public String toString() {
		// Only the base URL and the user name are shown; the password is left out.
		return "GeoOfficeOnlineContext[" + baseUrl + ", " + (authentication == null ? null : authentication.getUserName()) + "]";
	}
}
