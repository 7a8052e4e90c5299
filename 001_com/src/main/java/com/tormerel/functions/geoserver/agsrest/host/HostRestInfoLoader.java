/*
 * Queries a host's server info once, in the constructor, and derives from it the ArcGIS product
 * type and the token authority. If the full server-info call fails, the error is logged and a
 * version-only query is tried. If that fails too, the constructor throws and no loader exists.
 * HostRest.loadRestInfo reads both results through the package-private getters.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.serverinfo.ServerInfo;
import com.tormerel.functions.geoserver.agsrest.serverinfo.VersionOnlyServerInfo;
import com.tormerel.functions.geoserver.agsrest.token.TokenGenerator;
import com.tormerel.functions.geoserver.agsrest.token.authority.ArcGisServerTokenAuthority;
import com.tormerel.functions.geoserver.agsrest.token.authority.FederatedTokenAuthority;
import com.tormerel.functions.geoserver.agsrest.token.authority.NonTokenAuthority;
import com.tormerel.functions.geoserver.agsrest.token.authority.OAuthTokenAuthority;

import java.util.Optional;

/**
 * Loads the host type and the token provider for the given host url.
 */
class HostRestInfoLoader {
	private final String url;
	private ArcGisProduct hostType;
	private TokenGenerator<?> tokenProvider;

	HostRestInfoLoader(final String url) {
		this.url = url;
		this.initRestInfo();
	}

	protected String getUrl() {
		return this.url;
	}

	/**
	 * Any exception from the full query, including from resolving the results, leads to the
	 * version-only query.
	 */
	private void initRestInfo() {

		try {
			final ServerInfo serverInfo = new ServerInfo( this.getUrl() );
			serverInfo.execute();

			this.hostType = this.resolveHostType( serverInfo );
			this.tokenProvider = this.resolveTokenProvider( serverInfo );
		} catch (final Exception e) {
			ThrowableUtil.logError(Logs.GEOSERVER, "failed to get rest info ("+ this.getUrl() + ")", e );
			this.loadRestInfoLegacy();
		}
	}

	private void loadRestInfoLegacy() {
		try {
			final ServerInfo serverInfo = new VersionOnlyServerInfo( this.getUrl() );
			serverInfo.execute();

			this.hostType = this.resolveHostType( serverInfo );
			this.tokenProvider = this.resolveTokenProvider( serverInfo );
		} catch (final Exception e) {
			// Wraps the second failure. It leaves the constructor, and so HostRest.loadRestInfo,
			// with both HostRest fields unchanged.
			throw ThrowableUtil.create("failed to get rest info using call compatible with version 9.3.1 ("+ this.getUrl() + ")", e );
		}
	}

	/**
	 * Order matters: an ArcGIS Online URL wins regardless of version. A supported version with an
	 * owning system URL means a portal. Anything else is a plain server.
	 */
	protected ArcGisProduct resolveHostType(final ServerInfo serverInfo) {
		if(HostRest.isArcGisOnlineUrl(this.getUrl())) return ArcGisProduct.ARCGIS_ONLINE;
		else if (HostRest.isVersionSupported(serverInfo.getLabel(), serverInfo.getOwningSystemUrl()) ) return ArcGisProduct.ARCGIS_PORTAL;
		else return ArcGisProduct.ARCGIS_SERVER;
	}

	/**
	 * Without token security no tokens are used. For a portal-federated host, a cached OAuth
	 * authority for this URL is reused when one exists, otherwise a federated authority is built.
	 * All other secured hosts use the server's own token service.
	 */
	protected TokenGenerator resolveTokenProvider(final ServerInfo serverInfo) {

		if (!serverInfo.isTokenBasedSecurity()) {
			return new NonTokenAuthority();

		} else if ( HostRest.isVersionSupported( serverInfo.getLabel(), serverInfo.getOwningSystemUrl() ) ) {
			Optional<OAuthTokenAuthority> cachedToken = this.findCachedToken();
			return cachedToken.isPresent()
					? cachedToken.get()
					: new FederatedTokenAuthority( serverInfo.getTokenServicesUrl(), this.getUrl() );
		}

		return new ArcGisServerTokenAuthority( serverInfo.getTokenServicesUrl() );
	}

	/**
	 * Looks up an OAuth authority already held for this host URL.
	 */
	protected Optional<OAuthTokenAuthority> findCachedToken() {
		return OAuthTokenAuthority.getInstance( this.getUrl() );
	}

	ArcGisProduct getHostType() {
		return hostType;
	}

	TokenGenerator getTokenProvider() {
		return tokenProvider;
	}
}
