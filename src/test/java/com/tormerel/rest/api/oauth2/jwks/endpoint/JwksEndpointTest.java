package com.tormerel.rest.api.oauth2.jwks.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.jwt.IJwtProvider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /oauth2/.well-known/jwks.json: the public key of the access tokens.
 */
public class JwksEndpointTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void keySetVerifiesIssuedToken() throws Exception {
		// A token is issued first so that the published key can be checked against a real
		// signature, not only against its fields.
		final String token = ApplicationLifecycle.getInjector().getInstance(IJwtProvider.class)
				.issueAccessToken("webauthor", "http://localhost/webauthor/rest/", "author", 5);

		final MockHttpResponse response = context.get("/oauth2/.well-known/jwks.json", null);

		assertEquals(200, response.getStatus());
		final JsonArray keys = JsonParser.parseString(response.getContentAsString()).getAsJsonObject().getAsJsonArray("keys");
		// Exactly one key is published.
		assertEquals(1, keys.size());
		final JsonObject key = keys.get(0).getAsJsonObject();
		assertEquals("RSA", key.get("kty").getAsString());
		assertEquals("RS256", key.get("alg").getAsString());
		assertEquals("sig", key.get("use").getAsString());

		// A JWT is header.payload.signature, each part base64url without padding, which Java's URL
		// decoder accepts.
		final String[] parts = token.split("\\.");
		final JsonObject header = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8))
				.getAsJsonObject();
		// The token's kid must name the published key.
		assertEquals(header.get("kid").getAsString(), key.get("kid").getAsString());
		final PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
				unsigned(key.get("n").getAsString()), unsigned(key.get("e").getAsString())));
		final Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initVerify(publicKey);
		// The signed input is the first two parts exactly as sent, joined by a dot.
		signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
		assertTrue(signature.verify(Base64.getUrlDecoder().decode(parts[2])));
	}

	/**
	 * JWK n and e are unsigned big-endian bytes. Signum 1 keeps a leading high bit positive, so
	 * bytes 0x80 0x01 read as 32769.
	 */
	private static BigInteger unsigned(final String base64Url) {
		return new BigInteger(1, Base64.getUrlDecoder().decode(base64Url));
	}
}
