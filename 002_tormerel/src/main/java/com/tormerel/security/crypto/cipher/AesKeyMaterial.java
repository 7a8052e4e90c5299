/*
 * Pairs each WebOfficeEnv with raw key bytes that AesEncryptor hashes into an AES key.
 * fromEnvironment finds the constant for an environment, and getKeyBytes hands out a copy so
 * callers cannot alter the stored bytes.
 */
package com.tormerel.security.crypto.cipher;

enum AesKeyMaterial {
    /**
     * EWA.
     */
    EWA(WebOfficeEnv.WEBOFFICE_ADMIN, new byte[] {}),
    /**
     * EWU.
     */
    EWU(WebOfficeEnv.WEBOFFICE_USER, new byte[] {}),
    /**
     * EWUDB.
     */
    EWUDB(WebOfficeEnv.WEBOFFICE_UMDB, new byte[] {});

    final byte[] getKeyBytes() {
        return (byte[]) this.keyBytes.clone();
    }

    static AesKeyMaterial fromEnvironment(final WebOfficeEnv env) {
        if (env == null) {
            throw new NullPointerException("env");
        } else {
            final AesKeyMaterial[] values = values();
            int length = values.length;
            for (int i = 0; i < length; ++i) {
                final AesKeyMaterial material;
                if ((material = values[i]).environment == env) {
                    return material;
                }
            }
            // Reached only if a WebOfficeEnv has no constant here; AesEncryptor requests every
            // environment, so each one needs an entry.
            throw new AssertionError("env");
        }
    }

    AesKeyMaterial(final WebOfficeEnv env, final byte[] bytes) {
        this.environment = env;
        this.keyBytes = bytes;
    }

    private final WebOfficeEnv environment;
    private final byte[] keyBytes;
}
