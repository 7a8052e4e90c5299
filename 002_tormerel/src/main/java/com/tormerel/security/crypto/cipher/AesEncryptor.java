/*
 * Holds one AES key per WebOfficeEnv and encrypts or decrypts byte arrays in CBC mode with ISO
 * 10126 padding, using the key of the requested environment. All keys are built once, when the
 * INSTANCE constant is initialised. Each key is derived from the AesKeyMaterial bytes by hashing
 * them with SHA-1 and keeping the first 16 bytes, which gives an AES-128 key. Cryptographic
 * exceptions from either direction are wrapped in CryptoException.
 */
package com.tormerel.security.crypto.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

enum AesEncryptor {
    /**
     * Instance.
     */
    INSTANCE;
    /**
     * Raw map from WebOfficeEnv to SecretKeySpec; a CryptoException from buildKeys surfaces as
     * ExceptionInInitializerError on first use of the enum.
     */
    private final Map keysByEnv = buildKeys();

    /**
     * Encrypt.
     *
     * @param data         the plain data
     * @param webOfficeEnv the environment whose key is used
     * @return the encrypted data
     */
    public final byte[] encrypt(final byte[] data, final WebOfficeEnv webOfficeEnv) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. A new Cipher is created on each call, so calls share
            // no cipher state.
            cipher.init(1, (Key) this.keysByEnv.get(webOfficeEnv), new IvParameterSpec(emptyIv));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            throw new CryptoException(CryptoErrorCode.GENERIC_ERROR, "Error while encrypting", e);
        }
    }

    /**
     * Decrypt.
     *
     * @param data         the encrypted data
     * @param webOfficeEnv the environment whose key is used
     * @return the decrypted data
     */
    public final byte[] decrypt(final byte[] data, final WebOfficeEnv webOfficeEnv) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. Data must be decrypted with the same environment it
            // was encrypted with, because each environment has its own key.
            cipher.init(2, (Key) this.keysByEnv.get(webOfficeEnv), new IvParameterSpec(emptyIv));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            throw new CryptoException(CryptoErrorCode.GENERIC_ERROR, "Error while decrypting", e);
        }
    }

    /**
     * Build keys.
     *
     * @return map of AES keys by environment
     */
    private static Map buildKeys() {
        try {
            // Every WebOfficeEnv value receives a key. An environment without key material makes
            // fromEnvironment throw AssertionError.
            final Map map = new EnumMap(WebOfficeEnv.class);
            for (WebOfficeEnv env : WebOfficeEnv.values()) {
                byte[] value = AesKeyMaterial.fromEnvironment(env).getKeyBytes();
                final MessageDigest md = MessageDigest.getInstance("SHA-1");
                final byte[] digestOfKey = md.digest(value);
                // A SHA-1 digest is 20 bytes; copyOf keeps the first 16, matching the 128-bit AES
                // key size.
                final byte[] keyOfRightSize = Arrays.copyOf(digestOfKey, 16);
                final SecretKeySpec keyAES = new SecretKeySpec(keyOfRightSize, "AES");
                map.put(env, keyAES);
            }
            return map;
        } catch (final NoSuchAlgorithmException e) {
            throw new CryptoException(CryptoErrorCode.GENERIC_ERROR, "Error while creating AES K", e);
        }
    }

    /**
     * Enum static fields are initialised after the constants, but buildKeys does not read this
     * field, so key building does not depend on that order.
     */
    private static byte[] emptyIv = new byte[] {};
}
