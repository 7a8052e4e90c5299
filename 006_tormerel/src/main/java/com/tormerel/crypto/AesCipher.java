/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, using a separate key for each
 * application environment. The single enum constant builds every key once, when it is constructed:
 * it hashes each environment's raw bytes from AesKeys with SHA-1 and keeps the first 16 bytes.
 * encrypt and decrypt look the key up by environment and create a fresh Cipher on each call. Any
 * failure is rethrown as a CryptoException with GENERIC_ERROR.
 */
package com.tormerel.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

enum AesCipher implements ByteCipher {

    INSTANCE;

    /**
     * Filled while the enum constant is constructed, so an exception from createKeySpecs makes
     * initialisation of this enum class fail.
     */
    private final Map<ApplicationEnvironment, SecretKeySpec> keySpecs = createKeySpecs();
    private static byte[] iv = {};
    private static final String transformation = "AES/CBC/ISO10126Padding";

    @Override
    public byte[] encrypt(final byte[] inputBytes, final ApplicationEnvironment environment) {
        try {
            // A new Cipher on each call keeps calls independent, because a Cipher object holds
            // mode and buffer state between init and doFinal.
            final Cipher cipher = Cipher.getInstance(transformation);
            // A null or unmapped environment yields a null key here, and any exception from init
            // is wrapped by the catch below.
            cipher.init(Cipher.ENCRYPT_MODE, keySpecs.get(environment), new IvParameterSpec(iv));

            // AES blocks are 16 bytes, and the padding always adds at least one byte: a 5-byte
            // input gives 16 bytes of output, and a 16-byte input gives 32.
            return cipher.doFinal(inputBytes);
        }
        catch (Exception e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while encrypting", e);
        }
    }

    @Override
    public byte[] decrypt(final byte[] inputBytes, final ApplicationEnvironment environment) {
        try {
            final Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, keySpecs.get(environment), new IvParameterSpec(iv));

            // A wrong key, bad padding or a length that is not a multiple of 16 all end in the
            // CryptoException below, and Cryptor relies on that exception to fall back to TDES.
            return cipher.doFinal(inputBytes);
        }
        catch (Exception e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while decrypting", e);
        }
    }

    private static Map<ApplicationEnvironment, SecretKeySpec> createKeySpecs() {
        try {
            // Capacity comes from the number of AesKeys constants, while the loop runs over
            // environments. An environment with no AesKeys entry makes fromEnvironment throw an
            // AssertionError, which this catch does not handle.
            final Map<ApplicationEnvironment, SecretKeySpec> map = new HashMap<>(AesKeys.copyValues().length);

            for (final ApplicationEnvironment env : ApplicationEnvironment.copyValues()) {
                // The raw bytes may be any length, because only their 20-byte SHA-1 digest feeds
                // the key.
                final byte[] keyBytes = AesKeys.fromEnvironment(env).getKeyBytes();
                //NOTE: The SHA-1 digest is cut to 16 bytes to form a 128-bit AES key.
                final byte[] hashBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(keyBytes), 16);
                map.put(env, new SecretKeySpec(hashBytes, "AES"));
            }

            return map;
        }
        catch (NoSuchAlgorithmException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while creating AES K", e);
        }
    }

    public static AesCipher[] copyValues() {
        return values().clone();
    }

    public static AesCipher fromName(final String name) {
        // Enum.valueOf throws IllegalArgumentException for an unknown constant name and
        // NullPointerException for null.
        return Enum.valueOf(AesCipher.class, name);
    }
}
