package com.tormerel.rest.aaa.jwt;

import com.google.inject.Singleton;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.rest.api.oauth2.jwks.dto.JsonWebKeyDto;
import com.tormerel.rest.api.oauth2.jwks.dto.RsaJsonWebKeyDto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;

/**
 * An RSA key pair made when the program starts (one instance a program: bind it as singleton). No
 * key is stored anywhere, so the tokens signed with it are valid until the next start only, and
 * the clients then ask for a new one.
 * <p>
 * The key id is the JWK thumbprint of the public key (RFC 7638).
 */
@Singleton
public class RsaKeyProvider implements IKeyProvider {

    public static final String KEY_TYPE = "RSA";
    public static final String ALGORITHM = "RS256";
    public static final int KEY_SIZE_BITS = 2048;

    private final KeyPair keyPair;
    private final String keyId;

    /**
     * Each instance makes its own key pair, so tokens signed by one instance fail verification
     * with another.
     */
    public RsaKeyProvider() {
        this(generateKeyPair());
    }

    /**
     * @param keyPair an RSA key pair
     */
    public RsaKeyProvider(KeyPair keyPair) {
        super();
        // Checked first because the thumbprint below and toJwkDto cast the public key to
        // RSAPublicKey.
        if (!(keyPair.getPublic() instanceof RSAPublicKey)) {
            throw new IllegalArgumentException("not an RSA key pair: " + keyPair.getPublic().getAlgorithm());
        }
        this.keyPair = keyPair;
        // The id follows from the public key alone, so the same key pair always gets the same kid.
        this.keyId = thumbprint((RSAPublicKey) keyPair.getPublic());
    }

    @Override
    public String getKeyId() {
        return keyId;
    }

    @Override
    public PrivateKey getPrivateKey() {
        return keyPair.getPrivate();
    }

    @Override
    public PublicKey getPublicKey() {
        return keyPair.getPublic();
    }

    @Override
    public JsonWebKeyDto toJwkDto() {
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RsaJsonWebKeyDto jwk = new RsaJsonWebKeyDto();
        jwk.setKeyType(KEY_TYPE);
        jwk.setAlgorithm(ALGORITHM);
        jwk.setKeyId(keyId);
        jwk.setModulus(toBase64Url(publicKey.getModulus()));
        jwk.setExponent(toBase64Url(publicKey.getPublicExponent()));
        return jwk;
    }

    private static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_TYPE);
            // RS256 needs keys of at least 2048 bits.
            generator.initialize(KEY_SIZE_BITS);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw ThrowableUtil.create("failed to create the RSA key pair of the REST API tokens", e);
        }
    }

    /**
     * SHA-256 of the required members of the key in lexicographic order, base64url encoded
     * (RFC 7638, section 3).
     */
    private static String thumbprint(RSAPublicKey publicKey) {
        // Members in the order e, kty, n with no blanks; any other order or spacing gives a
        // different id.
        String canonicalJwk = "{\"e\":\"" + toBase64Url(publicKey.getPublicExponent()) + "\",\"kty\":\"" + KEY_TYPE + "\",\"n\":\""
                        + toBase64Url(publicKey.getModulus()) + "\"}";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(canonicalJwk.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw ThrowableUtil.create("failed to compute the id of the RSA key", e);
        }
    }

    /**
     * The unsigned big-endian bytes of the value, base64url encoded without padding (RFC 7518,
     * section 6.3.1).
     */
    static String toBase64Url(BigInteger value) {
        byte[] bytes = value.toByteArray();
        // toByteArray is two's complement and adds a leading 0 byte when the top bit is set: a
        // 2048-bit modulus gives 257 bytes, cut to 256. Exponent 65537 gives 01 00 01, encoded as
        // AQAB.
        if (bytes.length > 1 && bytes[0] == 0) {
            bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

}
