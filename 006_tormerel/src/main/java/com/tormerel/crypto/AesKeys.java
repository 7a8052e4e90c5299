/*
 * Maps each application environment to the raw bytes that AesCipher hashes into an AES key.
 * fromEnvironment scans the constants and compares environments by identity, and it throws on null
 * or on an environment that has no entry.
 */
package com.tormerel.crypto;

enum AesKeys {

    EWA(ApplicationEnvironment.WEBOFFICE_ADMIN, new byte[]{}),

    EWU(ApplicationEnvironment.WEBOFFICE_USER, new byte[]{}),

    EWUDB(ApplicationEnvironment.WEBOFFICE_UMDB, new byte[]{});


    private final ApplicationEnvironment environment;
    private final byte[] keyBytes;

    AesKeys(final ApplicationEnvironment environment, final byte[] keyBytes) {
        this.environment = environment;
        this.keyBytes = keyBytes;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this constant's bytes
     * for every later key derivation.
     */
    byte[] getKeyBytes() {
        return keyBytes;
    }

    static AesKeys fromEnvironment(final ApplicationEnvironment env) {

        if (env == null) throw new NullPointerException("env");

        for (final AesKeys k : AesKeys.copyValues()) {
            if (k.environment == env) return k;
        }

        // Reached only when an ApplicationEnvironment constant has no AesKeys entry.
        throw new AssertionError("env");
    }


    public static AesKeys[] copyValues() {
        return values().clone();
    }

    public static AesKeys fromName(final String name) {
        return Enum.valueOf(AesKeys.class, name);
    }
}
