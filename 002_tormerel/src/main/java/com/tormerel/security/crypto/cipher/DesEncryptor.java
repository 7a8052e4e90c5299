/*
 * Mirrors AesEncryptor with triple DES: one DESede key per WebOfficeEnv, built once when INSTANCE
 * is initialised, and CBC encryption and decryption with ISO 10126 padding. Keys come from
 * DesKeyMaterial bytes passed through DESedeKeySpec and a DESede SecretKeyFactory instead of a
 * digest. Library exceptions from key building or from either direction are wrapped in
 * CryptoException.
 */
package com.tormerel.security.crypto.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.EnumMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

enum DesEncryptor {
    /**
     * Instance.
     */
    INSTANCE;
    /**
     * Raw map from WebOfficeEnv to SecretKey; a failure in buildKeys surfaces as
     * ExceptionInInitializerError when the enum is first used.
     */
    private final Map keysByEnv = buildKeys();

    /**
     * encrypt.
     *
     * @param data         the plain data
     * @param webOfficeEnv the environment whose key is used
     * @return the encrypted data
     */
    public final byte[] encrypt(final byte[] data, final WebOfficeEnv webOfficeEnv) {
        // Mode 1 is Cipher.ENCRYPT_MODE; each call gets its own Cipher, so concurrent callers do
        // not share state.
        try {
            final Cipher cipher;
            (cipher = Cipher.getInstance("DESede/CBC/ISO10126Padding")).init(1,
                    (Key) this.keysByEnv.get(webOfficeEnv), new IvParameterSpec(emptyIv));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            throw new CryptoException(CryptoErrorCode.GENERIC_ERROR, "Error while encrypting", e);
        }
    }

    /**
     * decrypt.
     *
     * @param data         the encrypted data
     * @param webOfficeEnv the environment whose key is used
     * @return the decrypted data
     */
    public final byte[] decrypt(final byte[] data, final WebOfficeEnv webOfficeEnv) {
        // Mode 2 is Cipher.DECRYPT_MODE; decrypting requires the environment used for encryption,
        // since keys differ per environment.
        try {
            final Cipher cipher;
            (cipher = Cipher.getInstance("DESede/CBC/ISO10126Padding")).init(2,
                    (Key) this.keysByEnv.get(webOfficeEnv), new IvParameterSpec(emptyIv));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            throw new CryptoException(CryptoErrorCode.GENERIC_ERROR, "Error while decrypting", e);
        }
    }

    /**
     * buildKeys.
     *
     * @return map of DESede keys by environment
     */
    private static Map buildKeys() {
        try {
            final Map result = new EnumMap<>(WebOfficeEnv.class);
            for (WebOfficeEnv env : WebOfficeEnv.values()) {
                byte[] value = DesKeyMaterial.fromEnvironment(env).getKeyBytes();
                // DESedeKeySpec takes the first 24 bytes of the material and throws
                // InvalidKeyException when fewer are supplied.
                final KeySpec ks = new DESedeKeySpec(value);
                // A factory is created on each loop pass; the generated key depends only on the
                // key spec.
                final SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
                final SecretKey k = factory.generateSecret(ks);
                result.put(env, k);
            }
            return result;
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException e) {
            throw new CryptoException(CryptoErrorCode.GENERIC_ERROR, "Error while creating K", e);
        }
    }

    /**
     * Declared after the constants and therefore initialised later, but buildKeys does not read
     * it.
     */
    private static final byte[] emptyIv = new byte[]{};
}
