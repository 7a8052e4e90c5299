package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.core.application.restart.RestartGuard;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenProvider;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.ArcGisServerTokenService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.FederatedServerTokenService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.OAuthTokenService;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.TokenAuthorityNotTokenBased;
import com.tormerel.functions.geoserver.agsrest.exceptions.rest.RestException;
import com.tormerel.functions.geoserver.agsrest.exceptions.rest.RestRequestException;
import com.tormerel.functions.geoserver.agsrest.info.LegacyRestInfoRequest;
import com.tormerel.functions.geoserver.agsrest.info.RestInfoRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Retrieves the rest info of a host: its host type and its authorization
 * providers
 */
class RestInfoLoader {
	private final String baseUrl;
	private HostType hostType;
	private List<TokenProvider> authProviders = new ArrayList<>();

	RestInfoLoader(final String baseUrl) {
		this.baseUrl = baseUrl;
		// The constructor does the network loading itself, so building an instance blocks.
		load();
	}

	protected String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Loads rest info. If the new method fails, an old one will be used
	 */
	private void load() {
		try {
			RestInfoRequest connection = new RestInfoRequest(getBaseUrl());

			connection.execute();

			hostType = detectHostType(connection);

			authProviders.addAll(detectAuthProviders(connection));
		} catch (RestRequestException failure) {
			handleFirstFailure(failure);
		} catch (RestException failure) {
			// Any RestException that calls for a restart is rethrown before falling back.
			if (RestartGuard.shouldRestart(failure)) throw failure;
			
			handleRetryFailure(failure);
		}
	}

	/**
	 * Logs the failure and assumes the 'unknown' host type without a retry
	 * 
	 * @param failure
	 *            the failure
	 */
	private void handleFirstFailure(final RestRequestException failure) {
		ErrorLogger.log((Throwable) failure);
		setUnknownHost();
	}

	/**
	 * Retries using the legacy call. If this second attempt fails, the
	 * 'unknown' host type will be assumed
	 * 
	 * @param failure
	 *            the failure
	 */
	private void handleRetryFailure(final RestException failure) {
		// The first failure is logged only when the legacy attempt also fails.
		try {		
			loadLegacy();
		} catch (RestException other) {
			if (RestartGuard.shouldRestart(other)) throw other;
			ErrorLogger.log((Throwable) other);
			logFailure(failure);
			setUnknownHost();
		}
	}

	private void setUnknownHost() {
		hostType = HostType.UNKNOWN;
		// This is an immutable list, which getAuthProviders copies before returning.
		authProviders = Collections.emptyList();
	}

	private void logFailure(final RestException failure) {
		ThrowableUtil.logError(Logs.GEOSERVER, "failed to get rest info ("	+ getBaseUrl() + ")", failure);
	}

	/**
	 * Loads information using the 9.3.1 call
	 */
	private void loadLegacy() {
		try {
			RestInfoRequest connection = new LegacyRestInfoRequest(getBaseUrl());

			connection.execute();
			
			hostType = detectHostType(connection);
			authProviders.addAll(detectAuthProviders(connection));
		} catch (RestException exception) {
			throw ThrowableUtil.wrap("failed to get rest info using call compatible with version 9.3.1 ("
					+ getBaseUrl() + ")", exception);
		}
	}

	/**
	 * Detects the host type from the base url and the rest info
	 * 
	 * @param connection
	 *            the connection
	 * @return the host type
	 */
	protected HostType detectHostType(final RestInfoRequest connection) {
		// Online hosts are recognised from the url alone, before the license is looked at.
		if(RestHostUtils.isArcGISDomain(getBaseUrl())) {
			return HostType.ARCGIS_ONLINE;
		}
		
		if (isPortalLicensed(connection)) {
			return HostType.ARCGIS_PORTAL;
		}

		return HostType.ARCGIS_SERVER;
	}

	/**
	 * Lists all available authorization providers of a certain service
	 * 
	 * @param connection
	 *            the connection
	 * @return the list of authorization modes
	 */
	protected List<TokenProvider> detectAuthProviders(final RestInfoRequest connection) {
		// An unsecured host always gets only the tokenless authority.
		if (!connection.isSecured())
			return defaultAuthProviders();

		if (isPortalLicensed(connection)) {
			return portalAuthProviders(connection);
		} else {
			return serverAuthProviders(connection);
		}
	}

	private static boolean isPortalLicensed(final RestInfoRequest connection) {
		return RestHostUtils.isLicensedPortal(connection.getVersion(), connection.getLicenseInfo());
	}

	/**
	 * The default authorization provider is the 'tokenless authority'
	 * 
	 * @return the default provider types
	 */
	private static List<TokenProvider> defaultAuthProviders() {
		return Collections.<TokenProvider> singletonList(new TokenAuthorityNotTokenBased());
	}

	/**
	 * Lists the available authentication services available on certain ArcGIS
	 * Portal
	 */
	private List<TokenProvider> portalAuthProviders(final RestInfoRequest connection) {
		// OAuth comes first when available; the federated service is always added.
		List<TokenProvider> authProviders = new ArrayList<>();

		OAuthTokenService.getInstance(getBaseUrl())
			.ifPresent(authProviders::add);
		
		authProviders.add(new FederatedServerTokenService(connection.getTokenServiceUrl(), getBaseUrl()));
		
		return authProviders;
	}

	private static List<TokenProvider> serverAuthProviders(final RestInfoRequest connection) {
		return Collections.<TokenProvider> singletonList(new ArcGisServerTokenService(connection
				.getTokenServiceUrl()));
	}

	HostType getHostType() {
		return hostType;
	}

	List<TokenProvider> getAuthProviders() {
		return new ArrayList<>(authProviders);
	}
}
