/*
 * Issues tokens through a token-server connection: server tokens from user credentials, federated
 * tokens from an existing token, and OAuth tokens from app or refresh credentials. Every create
 * method follows the same sequence inside a creation Trace: build a request object from the
 * connection (which must be a TokenServerConnection), execute it, and read back its token. On
 * success it clears the last error, calls onSuccess and wraps the token in the trace. On any
 * exception it records an UncheckedException as the last error, calls onFailure and throws that
 * exception through the trace. The client itself needs no token, lists no service descriptors and
 * reports an unspecified version.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.version.Version;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.OAuthAppCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.OAuthRefreshCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.token.OAuthToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.token.ServerToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.request.FederatedTokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.request.OAuthAppTokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.request.OAuthRefreshTokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.request.TokenRequest;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.server.ServerType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.support.Tracer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestClient;
import com.tormerel.functions.geoserver.agsrest.descriptor.ServiceDescriptor;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class TokenServerTokenFactory extends AbstractRestClient {

	public TokenServerTokenFactory(TokenServerConnection connection) {
		super(connection);
	}

	@Override
	public boolean isTokenRequired() {
		// The token server is contacted without a token, since this client is what obtains tokens.
		return false;
	}
	
	@Override
	public Optional<String> optDescription() {
		return Optional.empty();
	}

	@Override
	protected void initialize() {
	}

	@Override
	public String getIdentifier() {
		// Uses the connection's name as the client identity, so two clients on the same connection
		// share an identifier.
		return getConnection().getName();
	}

	@Override
	public List<ServiceDescriptor> getServiceDescriptors() {
		return Collections.emptyList();
	}

	@Override
	public Version getVersion() {
		return Version.unspecified();
	}


	public ServerToken createToken(ServerType serverType, TokenCredentials credentials) {
		try (Trace<ServerToken> trace = Tracer.traceCreation("new token")) {
			// The trace is tagged with the credentials' string form, which also appears in the
			// failure message below.
			trace.addCredentials(credentials);
			try {
				// The cast sits inside the try block, so a connection of another type fails as an
				// ordinary token-creation error rather than escaping unwrapped.
				TokenRequest creator = 
						new TokenRequest(serverType, (TokenServerConnection) getConnection(), credentials.getUsername(), credentials.getPassword(), credentials.getContext());
				creator.execute();
				ServerToken token = creator.getToken();
				// The previous error is cleared before onSuccess, so the success callback already
				// sees no last error.
				setLastError(null);
				onSuccess();
				return trace.wrapResult(token);
					
			} catch (Exception x) {
				// Any exception, checked or not, is wrapped so that callers receive a single
				// unchecked type carrying the connection in its message.
				UncheckedException u = 
						ThrowableUtil.unchecked("failed to create token (" + getConnection() + ")" +
							", this could be due to missing or invalid credentials (" + 
								credentials + ") , among other reasons.", x);
				setLastError(u);
				onFailure();
				// failWith ends the trace as failed and returns the same exception, which is then
				// thrown.
				throw trace.failWith(u);
			}
		}
	}

	public ServerToken createFederatedToken(IToken existingToken, String federatedServerUrl) {
		try (Trace<ServerToken> trace = Tracer.traceCreation("new federated server token")) {
			trace.addToken(existingToken);
			// The target server URL is recorded as its own tag so a failed federation can be
			// traced to the server that was requested.
			trace.addTag("server-url", federatedServerUrl);
			
			try {
				// The existing token is exchanged for one valid at the federated server; the
				// credentials come from that token, not from this client.
				FederatedTokenRequest creator = 
						new FederatedTokenRequest(
								(TokenServerConnection) getConnection(), existingToken, federatedServerUrl);
				
				creator.execute();
				ServerToken token = creator.getToken();
				setLastError(null);
				onSuccess();
				return trace.wrapResult(token);
	
			} catch (Exception x) {
				UncheckedException u = 
					ThrowableUtil.unchecked("failed to create token (" + getConnection() + ")" +
						", this could be due to an invalid federated server-name, among other reasons.", x);
				setLastError(u);
				onFailure();
				throw trace.failWith(u);
			}
		}
	}
	
	//** OAuth *******************************/

	public OAuthToken createOAuthAppToken(OAuthAppCredentials request) {
		// The OAuth traces add no tags, so only the client id in the failure message identifies
		// the caller.
		try (Trace<OAuthToken> trace = Tracer.traceCreation("new oauth app token")) {
			try {
				OAuthAppTokenRequest creator = 
						new OAuthAppTokenRequest(
								(TokenServerConnection) getConnection(), request.getClientId(), request.getClientSecret(), request.getGrantType(), request.getExpiration());
				creator.execute();
				OAuthToken token = creator.getToken();
				setLastError(null);
				onSuccess();
				return trace.wrapResult(token);
	
			} catch (Exception x) {
				UncheckedException u = 
					ThrowableUtil.unchecked("failed to create oauth token (clientId: " +
							request.getClientId() + ")", x); 
				setLastError(u);
				onFailure();
				throw trace.failWith(u);
			}
		}
	}

	public OAuthToken createOAuthRefreshToken(OAuthRefreshCredentials request) {
		try (Trace<OAuthToken> trace = Tracer.traceCreation("new oauth refresh token")) {
			try {
				OAuthRefreshTokenRequest creator = 
						new OAuthRefreshTokenRequest((TokenServerConnection) getConnection(), request.getClientId(), request.getRefreshToken());
				creator.execute();
				OAuthToken token = creator.getToken();
				setLastError(null);
				onSuccess();
				return trace.wrapResult(token);
	
			} catch (Exception x) {
				UncheckedException u = 
					ThrowableUtil.unchecked("failed to create oauth token (clientId: " +
							request.getClientId() + ")", x); 
				setLastError(u);
				onFailure();
				throw trace.failWith(u);
			}
		}
	}
	
}
