package com.tormerel.rest.aaa.jwt;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.time.Instant;
import java.util.Base64;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Signs and verifies JSON web tokens (RFC 7519) with RS256 (RSASSA-PKCS1-v1_5 with SHA-256, RFC
 * 7518 section 3.3) and the key pair of the {@link IKeyProvider}. Only tokens signed with that
 * algorithm and key are accepted; "none" and every other algorithm are refused.
 */
@Singleton
public class JwtProvider implements IJwtProvider {

    public static final String ALGORITHM = "RS256";
    public static final String TOKEN_TYPE = "JWT";
    /** difference between the clocks of issuer and client that expiry checks tolerate */
    public static final long ALLOWED_CLOCK_SKEW_SECONDS = 30L;

    /**
     * The Java name of RS256; it must stay in step with ALGORITHM, which the header names and
     * checkHeader demands.
     */
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private final IKeyProvider keyProvider;

    @Inject
    public JwtProvider(IKeyProvider keyProvider) {
        super();
        this.keyProvider = keyProvider;
    }

    @Override
    public String issueAccessToken(String subject, String issuer, String scope, long lifetimeMinutes) {
        Instant now = Instant.now();
        JsonObject claims = new JsonObject();
        claims.addProperty(JwtClaims.ISSUER, issuer);
        claims.addProperty(JwtClaims.SUBJECT, subject);
        // Issued and valid from the same second.
        claims.addProperty(JwtClaims.ISSUED_AT, now.getEpochSecond());
        claims.addProperty(JwtClaims.NOT_BEFORE, now.getEpochSecond());
        // A lifetime of 60 minutes gives exp = iat + 3600; 0 or less gives a token already expired
        // once the 30 s skew is over.
        claims.addProperty(JwtClaims.EXPIRATION, now.plusSeconds(lifetimeMinutes * 60L).getEpochSecond());
        claims.addProperty(JwtClaims.ID, UUID.randomUUID().toString());
        // An empty scope leaves the claim out, so getScope later reads null rather than "".
        if (StringUtils.isNotEmpty(scope)) {
            claims.addProperty(JwtClaims.SCOPE, scope);
        }
        return sign(claims);
    }

    @Override
    public JwtClaims parseJwt(String token) throws JwtException {
        if (StringUtils.isBlank(token)) {
            throw new JwtException("missing token");
        }
        // Limit -1 keeps empty parts, so "a.b." counts as three parts and a token with an empty
        // signature fails in the checks below.
        String[] parts = token.trim().split("\\.", -1);
        if (parts.length != 3) {
            throw new JwtException("malformed token: not three parts separated by '.'");
        }
        JsonObject header = decodeJson(parts[0], "header");
        // The header is checked before any signature work, so an "alg" other than RS256, "none"
        // included, is refused at once.
        checkHeader(header);
        // The signature covers the header and payload text exactly as received, not JSON written
        // again.
        verifySignature(parts[0] + "." + parts[1], decode(parts[2], "signature"));
        // The payload is read only after the signature holds.
        JwtClaims claims = new JwtClaims(decodeJson(parts[1], "payload"));
        // Times are checked last, so an ExpiredJwtException always carries claims with a valid
        // signature.
        checkTimes(claims);
        return claims;
    }

    private String sign(JsonObject claims) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", ALGORITHM);
        header.addProperty("typ", TOKEN_TYPE);
        header.addProperty("kid", keyProvider.getKeyId());
        // Signing input: base64url of the header JSON, '.', base64url of the claims JSON, each as
        // Gson writes it.
        String signingInput = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "." + encode(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(keyProvider.getPrivateKey());
            // The input holds only base64url characters and dots, so US-ASCII gives the same bytes
            // as UTF-8.
            signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
            return signingInput + "." + encode(signature.sign());
        } catch (GeneralSecurityException e) {
            throw ThrowableUtil.create("failed to sign the token", e);
        }
    }

    private void checkHeader(JsonObject header) {
        String algorithm = stringMember(header, "alg");
        if (!ALGORITHM.equals(algorithm)) {
            throw new JwtException("unsupported signature algorithm '" + algorithm + "'");
        }
        String keyId = stringMember(header, "kid");
        // A token without "kid" is still verified against this provider's key; a different "kid"
        // is refused before the signature check.
        if (keyId != null && !keyId.equals(keyProvider.getKeyId())) {
            throw new JwtException("token signed with an unknown key '" + keyId + "'");
        }
    }

    private void verifySignature(String signingInput, byte[] signatureBytes) {
        boolean valid;
        try {
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(keyProvider.getPublicKey());
            signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
            valid = signature.verify(signatureBytes);
        } catch (GeneralSecurityException e) {
            throw new JwtException("failed to verify the signature of the token", e);
        }
        if (!valid) {
            throw new JwtException("invalid signature");
        }
    }

    private static void checkTimes(JwtClaims claims) {
        Instant now = Instant.now();
        Instant expiration = claims.getExpiration();
        // "exp" is required here; issueAccessToken always sets it.
        if (expiration == null) {
            throw new JwtException("token without expiration time");
        }
        // Expired only past exp plus the skew: with exp 12:00:00 a token passes at 12:00:30 and
        // fails just after it.
        if (now.minusSeconds(ALLOWED_CLOCK_SKEW_SECONDS).isAfter(expiration)) {
            throw new ExpiredJwtException(claims, "token expired at " + expiration);
        }
        Instant notBefore = claims.getNotBefore();
        // "nbf" is optional; if present, a token is accepted from 30 s before it.
        if (notBefore != null && now.plusSeconds(ALLOWED_CLOCK_SKEW_SECONDS).isBefore(notBefore)) {
            throw new JwtException("token not valid before " + notBefore);
        }
    }

    private static String stringMember(JsonObject object, String name) {
        // A missing, object or array member reads as null; a number or boolean reads as its text,
        // so "alg": true gives "true" and is refused.
        if (!object.has(name) || !object.get(name).isJsonPrimitive()) {
            return null;
        }
        return object.get(name).getAsString();
    }

    private static JsonObject decodeJson(String part, String name) {
        try {
            // A JSON array or plain value makes getAsJsonObject throw, which becomes the "no JSON
            // object" error.
            return JsonParser.parseString(new String(decode(part, name), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            // Keeps the base64url message from decode instead of wrapping it as a JSON error.
            if (e instanceof JwtException) {
                throw e;
            }
            throw new JwtException("malformed token: the " + name + " is no JSON object", e);
        }
    }

    private static byte[] decode(String part, String name) {
        try {
            // The URL decoder takes input with or without '=' padding; '+' and '/' of standard
            // base64 are refused.
            return Base64.getUrlDecoder().decode(part);
        } catch (IllegalArgumentException e) {
            throw new JwtException("malformed token: the " + name + " is not base64url encoded", e);
        }
    }

    private static String encode(byte[] bytes) {
        // Without padding, as the compact serialization of a token demands.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

}
