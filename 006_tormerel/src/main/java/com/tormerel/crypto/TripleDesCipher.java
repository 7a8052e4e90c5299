/*
 * Encrypts and decrypts byte arrays with Triple DES (DESede) in CBC mode, using one key per
 * application environment. The single enum constant builds the keys at construction: each
 * environment's raw bytes from DesKeys become a DESedeKeySpec, which the DESede key factory turns
 * into a SecretKey. encrypt and decrypt look the key up, create a fresh Cipher on each call and
 * wrap any failure in a CryptoException with GENERIC_ERROR.
 */
package com.tormerel.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

enum TripleDesCipher implements ByteCipher {

    INSTANCE;

    /**
     * Built once when the enum constant is constructed, so an exception from createKeys fails
     * initialisation of this enum class, and INSTANCE cannot be used afterwards.
     */
    private final Map<ApplicationEnvironment, SecretKey> keys = createKeys();
    private static final byte[] iv = {};
    private static final String transformation = "DESede/CBC/ISO10126Padding";

    @Override
    public byte[] encrypt(final byte[] inputBytes, final ApplicationEnvironment environment) {
        try {
            final Cipher cipher = Cipher.getInstance(transformation);
            // A null or unmapped environment gives a null key, and any exception from init is
            // wrapped by the catch below.
            cipher.init(Cipher.ENCRYPT_MODE, keys.get(environment), new IvParameterSpec(iv));

            // DESede blocks are 8 bytes and the padding always adds at least one byte: a 10-byte
            // input gives 16 bytes, and an 8-byte input also gives 16.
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
            cipher.init(Cipher.DECRYPT_MODE, keys.get(environment), new IvParameterSpec(iv));

            // Cryptor also calls this as its fallback after an AES failure, and a failure here
            // reaches Cryptor's caller.
            return cipher.doFinal(inputBytes);
        }
        catch (Exception e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while decrypting", e);
        }
    }

    private static Map<ApplicationEnvironment, SecretKey> createKeys() {
        try {
            final Map<ApplicationEnvironment, SecretKey> map = new HashMap<>(DesKeys.copyValues().length);

            for (final ApplicationEnvironment env : ApplicationEnvironment.copyValues()) {
                // DESedeKeySpec reads the first 24 bytes of the array and throws
                // InvalidKeyException when fewer are available, which the catch below wraps.
                final DESedeKeySpec keySpec = new DESedeKeySpec(DesKeys.fromEnvironment(env).getKeyBytes());
                map.put(env, SecretKeyFactory.getInstance("DESede").generateSecret(keySpec));
            }

            return map;
        }
        catch (NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while creating K", e);
        }
    }

    public static TripleDesCipher[] copyValues() {
        return values().clone();
    }

    public static TripleDesCipher fromName(final String name) {
        return Enum.valueOf(TripleDesCipher.class, name);
    }
}
