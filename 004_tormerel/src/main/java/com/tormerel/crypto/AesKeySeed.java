/*
 * Maps each ApplicationEnvironment to the seed bytes that AesCipher hashes into its key.
 * forEnvironment finds the entry by scanning the constants, and throws NullPointerException for
 * null and AssertionError when no constant names that environment.
 */
package com.tormerel.crypto;

enum AesKeySeed {

    EWA(ApplicationEnvironment.WEBOFFICE_ADMIN, new byte[]{}),
    EWU(ApplicationEnvironment.WEBOFFICE_USER, new byte[]{}),
    EWUDB(ApplicationEnvironment.WEBOFFICE_UMDB, new byte[]{});

    private final ApplicationEnvironment environment;
    private final byte[] seed;

    AesKeySeed(ApplicationEnvironment env, byte[] seed) {
        this.environment = env;
        this.seed = seed;
    }

    /**
     * Returns the stored array itself rather than a copy, so callers must not change it.
     */
    final byte[] getSeed() {
        return seed;
    }

    static AesKeySeed forEnvironment(ApplicationEnvironment env) {
        if (env == null) {
            throw new NullPointerException("env");
        }

        final AesKeySeed[] values = AesKeySeed.values();

        for (AesKeySeed value : values) {
            if (value.environment == env) {
                return value;
            }
        }

        throw new AssertionError("env");
    }

}
