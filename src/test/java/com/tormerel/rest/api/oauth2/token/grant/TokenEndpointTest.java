package com.tormerel.rest.api.oauth2.token.grant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.security.auth.SharedSecretProvider;
import com.tormerel.core.util.hash.HashUtils;
import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;
import com.tormerel.rest.api.oauth2.token.dto.PasswordReplayDto;
import com.tormerel.rest.filter.aaa.AccessibleUsingOAuthAccessToken;
import com.tormerel.rest.response.ResponseFactory;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.jboss.resteasy.mock.MockHttpRequest;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * POST /oauth2/token: access tokens of the built-in clients; here the replay client of the print service.
 */
public class TokenEndpointTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	/** A resource that needs the printing scope; none of the application's resources does. */
	@Path("/printing-probe")
	public static class PrintingProbe {

		@GET
		@Produces(MediaType.TEXT_PLAIN)
		@AccessibleUsingOAuthAccessToken(scopes = AccessScope.PRINTING)
		public String get() {
			return "printing";
		}
	}

	@Test
	public void replayClientGetsPrintingToken() throws Exception {
		// The program's own token is what the replay client presents and has hashed.
		final String replayJwt = programToken();
		// No application resource requires PRINTING, so without the probe the new token's scope
		// could not be exercised.
		context.addResource(PrintingProbe.class);

		// The client secret proves the shared secret without sending it: it is the hash of the
		// secret together with this very JWT.
		final MockHttpResponse response = context.invoke(tokenRequest(replayJwt, replayHash(SharedSecretProvider.getInstance().getSecret(),
				replayJwt)));

		assertEquals(200, response.getStatus());
		final JsonObject token = JsonParser.parseString(response.getContentAsString()).getAsJsonObject();
		assertEquals("printing", token.get("scope").getAsString());
		final String accessToken = token.get("access_token").getAsString();
		// The token also comes back in the response's authorization header, as a Bearer value.
		assertEquals("Bearer " + accessToken, response.getOutputHeaders().getFirst(ResponseFactory.AUTHORIZATION_HEADER));
		// The issued token's subject is the replay client that asked for it.
		assertEquals("replay_client", ApplicationLifecycle.getInjector().getInstance(IJwtProvider.class).parseJwt(accessToken).getSubject());

		// The token must pass the probe's PRINTING scope check, not only be issued.
		final MockHttpResponse probe = context.invoke(MockHttpRequest.get("/printing-probe")
				.header(ResponseFactory.AUTHORIZATION_HEADER, "Bearer " + accessToken));
		assertEquals(200, probe.getStatus());
		assertEquals("printing", probe.getContentAsString());
	}

	/** The replay client proves the program's shared secret; a hash with another secret gets no token. */
	@Test
	public void replayHashWithoutSharedSecretIsRefused() throws Exception {
		final String replayJwt = programToken();

		final MockHttpResponse response = context.invoke(tokenRequest(replayJwt, replayHash("guessed", replayJwt)));

		assertEquals(401, response.getStatus());
		// A refused request gets no token header either.
		assertNull(response.getOutputHeaders().getFirst(ResponseFactory.AUTHORIZATION_HEADER));
	}

	/**
	 * @return a token of the program, as the print service holds it
	 */
	private static String programToken() {
		return ApplicationLifecycle.getInjector().getInstance(IJwtProvider.class)
				.issueAccessToken("nonce_client", "http://localhost/webauthor/rest/", AccessScope.JS_CLIENT.getValue(), 5);
	}

	private static String replayHash(final String secret, final String replayJwt) {
		// The hash is taken over the UTF-8 bytes of the DTO's JSON. The 200 above shows the
		// endpoint hashes the same bytes, so any change to that JSON changes the expected secret.
		return HashUtils.hash(new PasswordReplayDto(secret, replayJwt).toJsonString().getBytes(StandardCharsets.UTF_8), "SHA-256");
	}

	private static MockHttpRequest tokenRequest(final String replayJwt, final String clientSecret) throws Exception {
		// Basic credentials are base64 of "replay_client:" followed by the hash.
		final String credentials = Base64.getEncoder().encodeToString(("replay_client:" + clientSecret).getBytes(StandardCharsets.UTF_8));
		// The form asks for client_credentials with the printing scope and carries the replay JWT
		// the hash was built from.
		return MockHttpRequest.post("/oauth2/token").accept("application/gson-json")
				.contentType(MediaType.APPLICATION_FORM_URLENCODED_TYPE)
				.header(HttpHeaders.AUTHORIZATION, "Basic " + credentials)
				.addFormHeader("grant_type", "client_credentials")
				.addFormHeader("scope", AccessScope.PRINTING.getValue())
				.addFormHeader("replay_jwt", replayJwt);
	}
}
