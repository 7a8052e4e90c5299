/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, using one key per
 * ApplicationEnvironment. The keys are built once, when the sole enum constant is created, and are
 * only read afterwards, so the two methods share nothing else. Any failure inside encrypt or
 * decrypt, such as a wrong key or bad padding, comes back as a CryptoException with GENERIC_ERROR
 * and the cause's message appended.
 */
package com.tormerel.crypto;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

enum AesCipher {

    INSTANCE;

    private static final byte[] iv = new byte[]{};

    private final Map keys;

    private AesCipher() {
        this.keys = createKeys();
    }

    public byte[] encrypt(byte[] cleartext, ApplicationEnvironment env) {
        try {
            // A new Cipher is made on each call because a Cipher object holds state between init
            // and doFinal. ISO10126 padding always adds 1 to 16 bytes, so 5 bytes of cleartext
            // give 16 bytes and 16 bytes give 32.
            final Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            cipher.init(Cipher.ENCRYPT_MODE, (Key) this.keys.get(env), new IvParameterSpec(iv));

            return cipher.doFinal(cleartext);
        } catch (Exception e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while encrypting", e);
        }
    }

    public byte[] decrypt(byte[] encrypted, ApplicationEnvironment env) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
            cipher.init(Cipher.DECRYPT_MODE, (Key) this.keys.get(env), new IvParameterSpec(iv));

            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while decrypting", e);
        }
    }

    private static Map createKeys() {
        try {
            final Map m = new HashMap(AesKeySeed.values().length);
            final ApplicationEnvironment[] envs = ApplicationEnvironment.values();

            for (ApplicationEnvironment env : envs) {
                final byte[] seed = AesKeySeed.forEnvironment(env).getSeed();
                final MessageDigest sha = MessageDigest.getInstance("SHA-1");
                // SHA-1 returns 20 bytes, so the last 4 are dropped.
                final byte[] key = Arrays.copyOf(sha.digest(seed), 16); // use only first 128 bit
                final SecretKeySpec spec = new SecretKeySpec(key, "AES");
                m.put(env, spec);
            }

            return m;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while creating AES K", e);
        }
    }

}
