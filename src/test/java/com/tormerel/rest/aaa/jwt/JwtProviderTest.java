package com.tormerel.rest.aaa.jwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.core.util.hash.HashUtils;
import com.tormerel.rest.aaa.oauth2.client.GrantType;
import com.tormerel.rest.api.oauth2.jwks.dto.RsaJsonWebKeyDto;
import com.tormerel.rest.filter.aaa.nonce.NonceAlreadyUsedException;
import com.tormerel.rest.filter.aaa.nonce.NonceCacheObject;
import com.tormerel.rest.filter.aaa.nonce.NonceCacheProvider;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;

public class JwtProviderTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own key pair.
	 */
	private final RsaKeyProvider keyProvider = new RsaKeyProvider();
	private final JwtProvider jwtProvider = new JwtProvider(keyProvider);

	@Test
	public void issuedTokenParsesWithItsClaims() {
		// Scopes are one space-separated string; the lifetime of 60 minutes gives 3600 s between
		// iat and exp.
		final String token = jwtProvider.issueAccessToken("client", "https://host/webauthor/rest/", "js_client printing", 60L);
		final JwtClaims claims = jwtProvider.parseJwt(token);
		assertEquals("client", claims.getSubject());
		assertEquals("https://host/webauthor/rest/", claims.getIssuer());
		assertEquals(Arrays.asList("js_client", "printing"), claims.getScopes());
		assertTrue(claims.hasScope("printing"));
		assertEquals(3600L, claims.getExpiration().getEpochSecond() - claims.getIssuedAt().getEpochSecond());
	}

	@Test
	public void tokenVerifiesWithThePublishedJwk() throws Exception {
		// A null scope is accepted.
		final String token = jwtProvider.issueAccessToken("client", "issuer", null, 5L);
		final RsaJsonWebKeyDto jwk = (RsaJsonWebKeyDto) keyProvider.toJwkDto();
		assertEquals("RSA", jwk.getKeyType());
		assertEquals("RS256", jwk.getAlgorithm());
		assertEquals(keyProvider.getKeyId(), jwk.getKeyId());
		final Base64.Decoder decoder = Base64.getUrlDecoder();
		// Modulus and exponent are base64url, unsigned big-endian, hence signum 1.
		final PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
				new RSAPublicKeySpec(new BigInteger(1, decoder.decode(jwk.getModulus())), new BigInteger(1, decoder.decode(jwk.getExponent()))));
		// The signature follows the last dot; the signed input is "header.payload" in ASCII.
		final int lastDot = token.lastIndexOf('.');
		final Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initVerify(publicKey);
		signature.update(token.substring(0, lastDot).getBytes(StandardCharsets.US_ASCII));
		assertTrue(signature.verify(decoder.decode(token.substring(lastDot + 1))));
	}

	@Test
	public void changedPayloadIsRefused() {
		final String[] parts = jwtProvider.issueAccessToken("client", "issuer", "js_client", 5L).split("\\.");
		// The payload is changed but the original signature is kept.
		final String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8).replace("js_client", "author");
		assertRefused(parts[0] + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + parts[2]);
	}

	@Test
	public void tokenOfAnotherKeyIsRefused() {
		// A provider with a fresh key pair signs this token, so it does not match this test's key.
		final String token = new JwtProvider(new RsaKeyProvider()).issueAccessToken("client", "issuer", null, 5L);
		assertRefused(token);
	}

	@Test
	public void unsignedTokenIsRefused() {
		final String[] parts = jwtProvider.issueAccessToken("client", "issuer", null, 5L).split("\\.");
		// The header claims alg "none", and the signature part is left empty.
		final String header = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8));
		assertRefused(header + "." + parts[1] + ".");
	}

	@Test
	public void malformedTokensAreRefused() {
		// Null and empty input must also end in JwtException, not in another exception.
		assertRefused(null);
		assertRefused("");
		assertRefused("abc");
		assertRefused("a.b.c");
	}

	@Test
	public void expiredTokenIsRefusedAsExpired() {
		// A negative lifetime makes the token expired when issued; the exception still carries the
		// claims.
		final String token = jwtProvider.issueAccessToken("client", "issuer", null, -5L);
		try {
			jwtProvider.parseJwt(token);
			fail("expired token accepted");
		} catch (final ExpiredJwtException e) {
			assertEquals("client", e.getClaims().getSubject());
		}
	}

	@Test
	public void hashIsLowerCaseHex() {
		// The expected value is the SHA-256 digest of "abc" in lower-case hex.
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HashUtils.hash("abc".getBytes(StandardCharsets.UTF_8), "SHA-256"));
	}

	@Test
	public void nonceIsAcceptedOnce() {
		final NonceCacheProvider cache = new NonceCacheProvider();
		// Nonces compare by value: a new object with the same string counts as the same nonce.
		assertFalse(cache.contains(new NonceCacheObject("subsession:1")));
		cache.add(new NonceCacheObject("subsession:1"));
		assertTrue(cache.contains(new NonceCacheObject("subsession:1")));
		try {
			// A second add of a used nonce must throw.
			cache.add(new NonceCacheObject("subsession:1"));
			fail("nonce accepted twice");
		} catch (final NonceAlreadyUsedException e) {
			// expected
		}
	}

	@Test
	public void grantTypeFromParameter() {
		assertEquals(GrantType.CLIENT_CREDENTIALS, GrantType.fromString("client_credentials"));
		try {
			// An unknown value must throw IllegalArgumentException rather than return null.
			GrantType.fromString("implicit_x");
			fail("unknown grant type accepted");
		} catch (final IllegalArgumentException e) {
			// expected
		}
	}

	@Test
	public void keyIdsDiffer() {
		assertNotEquals(keyProvider.getKeyId(), new RsaKeyProvider().getKeyId());
	}

	private void assertRefused(final String token) {
		try {
			jwtProvider.parseJwt(token);
			fail("token accepted: " + token);
		} catch (final JwtException e) {
			// expected
		}
	}
}
