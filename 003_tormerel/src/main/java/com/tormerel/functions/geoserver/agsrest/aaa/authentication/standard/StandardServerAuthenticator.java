/*
 * Resolves the credentials and the token authority for a request to a standard ArcGIS server.
 * Which credentials are used depends on the authenticator's token context: a RESTFULAPI context
 * uses only the request's connection credentials, and any other context tries the host's publisher
 * credentials first and falls back to the connection credentials. Each lookup runs inside a Trace
 * that is tagged with the request's connection and fails when the lookup finds nothing. The
 * publisher lookup and the authority lookup both need the request to carry a REST host, cast to
 * ArcgisServer, and throw an unchecked exception when it has none.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.standard;

import com.tormerel.core.auth.credentials.secret.SecretSource;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authenticator.base.AbstractAuthenticator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.provider.ServerTokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContextType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.impl.UserCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.support.Tracer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.server.ServerType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.host.ArcgisServer;

import java.util.Optional;

public class StandardServerAuthenticator extends AbstractAuthenticator<TokenCredentials> {
	
	/**
	 * Package-private, so instances are created within this package; the token context goes to the
	 * superclass and is read back through getContext().
	 */
	StandardServerAuthenticator(TokenContext dContext) { super(dContext); }
	
	@Override
	public ServerType getServerType() {
		return ServerType.STANDARD_SERVER;
	}
	
	@Override
	public Optional<TokenCredentials> resolveCredentials(ServiceRequest<?> request) {
		Optional<TokenCredentials> creds = null;
		// Example: in a non-RESTFULAPI context, if the host has no publisher credentials, the
		// first lookup is empty and the connection credentials are returned; if those are absent
		// too, the result is an empty Optional rather than null.
		if (getContext().getType() == TokenContextType.RESTFULAPI)
			creds = Optional.ofNullable(getConnectionCredentials(request)
							.orElseGet(() -> null));
		else
			creds = Optional.ofNullable(getPublisherCredentials(request)
							.orElseGet(() -> getConnectionCredentials(request)
							.orElseGet(() -> null)));
		return creds;
	}
	
	protected Optional<TokenCredentials> getPublisherCredentials(ServiceRequest<?> request) { 
		try (Trace<TokenCredentials> trace = Tracer.traceLookup("get publisher credentials")) {
			trace.addConnection(request);
			// Publisher passwords pass through SecretSource.resolve before use, while connection
			// credentials keep their password as given; both get the credential context that
			// getContext() derives for this request.
			return trace.wrapOptional(((ArcgisServer) request.optRestHost()
								.orElseThrow(() -> ThrowableUtil.unchecked("FAILED :: get rest host for service connection (" + request + ")", (Throwable) null)))
								.optPublisherCredentials()
								.map(c -> new UserCredentials(c.getUsername(), SecretSource.resolve(c.getPassword()), getContext().getCredentialContext(request))));
		}
	}
	
	/**
	 * An empty result fails the trace instead of throwing, which lets resolveCredentials fall
	 * through to an empty Optional.
	 */
	protected Optional<TokenCredentials> getConnectionCredentials(ServiceRequest<?> request) { 
		try (Trace<TokenCredentials> trace = Tracer.traceLookup("get connection credentials")) {
			trace.addConnection(request);
			return trace.wrapOptional(request.optCredentials()
								.map(c -> new UserCredentials(c.getUsername(), c.getPassword(), getContext().getCredentialContext(request))));
		}
	}
	
	@Override
	public Optional<TokenAuthority<ArcgisServer, TokenCredentials>> getTokenAuthority(ServiceRequest<?> request) {
		try (Trace<TokenAuthority<ArcgisServer, TokenCredentials>> trace = Tracer.traceLookup("get token authority")) {
			trace.addConnection(request);
			// A request without a REST host throws here instead of returning empty.
			Optional<ServerTokenAuthority> auth = ((ArcgisServer) request.optRestHost()
								.orElseThrow(() -> ThrowableUtil.unchecked("FAILED :: get rest host for service connection (" + request + ")", (Throwable) null)))
								.findCapability(ServerTokenAuthority.class);

			Optional<TokenAuthority<ArcgisServer, TokenCredentials>> prov = 
					auth.map(e -> TokenAuthority.class.cast(e));
			
			// The returned value is ignored; this call only ends the trace, as a failure when the
			// host has no ServerTokenAuthority capability, and the same Optional is returned
			// unchanged.
			trace.wrapOptional(prov);
			return prov;
		}
	}

}
