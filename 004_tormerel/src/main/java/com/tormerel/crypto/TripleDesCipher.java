/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode, using one key per
 * ApplicationEnvironment. StringCrypto uses it as the fallback when AES decryption fails. The keys
 * are built once from TripleDesKeySeed when the sole enum constant is created, and are only read
 * afterwards. Any failure inside encrypt or decrypt comes back as a CryptoException with
 * GENERIC_ERROR.
 */
package com.tormerel.crypto;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

enum TripleDesCipher {

    INSTANCE;

    private static final byte[] iv = new byte[]{};

    private final Map keys;

    private TripleDesCipher() {
        this.keys = createKeys();
    }

    public byte[] encrypt(byte[] cleartext, ApplicationEnvironment env) {
        try {
            // A new Cipher is made on each call because a Cipher object holds state. DESede blocks
            // are 8 bytes, so 5 bytes of cleartext give 8 bytes and 8 bytes give 16.
            final Cipher cipher = Cipher.getInstance("DESede/CBC/ISO10126Padding");
            cipher.init(Cipher.ENCRYPT_MODE, (Key) this.keys.get(env), new IvParameterSpec(iv));

            return cipher.doFinal(cleartext);
        } catch (Exception e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while encrypting", e);
        }
    }

    public byte[] decrypt(byte[] encrypted, ApplicationEnvironment env) {
        try {
            final Cipher cipher = Cipher.getInstance("DESede/CBC/ISO10126Padding");
            cipher.init(Cipher.DECRYPT_MODE, (Key) this.keys.get(env), new IvParameterSpec(iv));

            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while decrypting", e);
        }
    }

    private static Map createKeys() {
        try {
            final Map m = new HashMap(TripleDesKeySeed.values().length);
            final ApplicationEnvironment[] envs = ApplicationEnvironment.values();

            for (ApplicationEnvironment env : envs) {
                final TripleDesKeySeed seed = TripleDesKeySeed.forEnvironment(env);
                // DESedeKeySpec takes the first 24 bytes of the seed and throws
                // InvalidKeyException if fewer exist. That failure, like any other here, stops
                // INSTANCE from being created.
                final DESedeKeySpec spec = new DESedeKeySpec(seed.getSeed());
                final SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
                final Key key = factory.generateSecret(spec);
                m.put(env, key);
            }

            return m;
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while creating K", e);
        }
    }

}
