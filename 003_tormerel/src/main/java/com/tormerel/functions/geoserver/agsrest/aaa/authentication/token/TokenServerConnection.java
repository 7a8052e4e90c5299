/*
 * Describes a connection to a token server, built from a TokenServer's name and title together
 * with optional credentials. The connection URL is rebuilt from name, title and server kind rather
 * than read from the server, and it doubles as the identifier used to look up the resource
 * catalog. Credentials are handed to an AuthHelper and found through it, while optCredentials
 * itself stays empty.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.endpoint.AEndpointRest;
import com.tormerel.comm.endpoint.EndpointToken;
import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.catalog.Catalog;
import com.tormerel.core.catalog.ResourceCatalog;
import com.tormerel.core.util.net.authenticator.AuthHelper;
import com.tormerel.core.util.net.authenticator.AuthHelperFactory;
import com.tormerel.core.util.net.authenticator.CredentialSource;
import com.tormerel.functions.geoserver.Resource;
import com.tormerel.functions.geoserver.ServerTypeLookup;
import com.tormerel.functions.geoserver.agsrest.connection.TokenizedRequest;
import com.tormerel.functions.geoserver.agsrest.connection.UrlBuilder;
import com.tormerel.functions.geoserver.tree.ServiceTree;

import java.util.Optional;

public class TokenServerConnection implements CredentialSource, TokenizedRequest{
	
	private static final long serialVersionUID = -9073418537003249087L;
	private final String name;
	private final String url;
	private final String title;

	private final AuthHelper authenticator;
	private ResourceCatalog<Resource<ServiceTree.Node>> catalog;
	
	public TokenServerConnection(TokenServer server, Optional<Credentials> credentials) {
		this.name = server.getName();
		// Title must be assigned before buildUrl runs, because buildUrl reads it through
		// getTitle(); building the URL earlier would pass a null title.
		this.title = server.getTitle();
		url = buildUrl();
		// The helper is created once per connection from the name and the caller's credentials.
		authenticator = AuthHelperFactory.getInstance().create(name, credentials);
	}

	@Override
	public Optional<Credentials> optCredentials() {
		// Stays empty even when credentials were supplied; callers needing them use
		// findCredentials.
		return Optional.empty();
	}

	@Override
	public Optional<Credentials> findCredentials() {
		return authenticator.findCredentials();
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	private String buildUrl() {
		return new UrlBuilder()
				.title(getTitle())
				.name(name)
				.serverKind(getServerKind())
				.build();
	}
	
	public EndpointToken getEndpoint() {
		// A new endpoint object is built on each call from the name alone.
		return new EndpointToken(getName());
	}

	@Override
	public String getIdentifier() {
		return url;
	}

	@Override
	public Enum_Server getServerKind() {
		return Enum_Server.TOKEN_SERVER;
	}

	@Override
	public Catalog getBaseCatalog() {
		return getCatalog();
	}

	public ResourceCatalog<Resource<ServiceTree.Node>> getCatalog() {
		// Resolved lazily and cached; if the lookup yields null, the field stays null and the
		// lookup repeats on the next call.
		if (catalog == null)
			catalog = castCatalog(ServerTypeLookup.find(getIdentifier()));
		return catalog;
	}
	
	@SuppressWarnings("unchecked")
	private static ResourceCatalog<Resource<ServiceTree.Node>> castCatalog(Object o) {
		// Only the raw ResourceCatalog type is checked at runtime; the generic element type is
		// not.
		return (ResourceCatalog<Resource<ServiceTree.Node>>) o;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public AEndpointRest getRestEndpoint() {
		return getEndpoint();
	}
	
}
