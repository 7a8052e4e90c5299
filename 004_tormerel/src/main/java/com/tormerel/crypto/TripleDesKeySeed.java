/*
 * Maps each ApplicationEnvironment to the seed bytes that TripleDesCipher turns into a DESede key,
 * and each constant has its own array. forEnvironment scans all constants, and throws
 * NullPointerException for null and AssertionError if none matches.
 */
package com.tormerel.crypto;

enum TripleDesKeySeed {

    EWA(ApplicationEnvironment.WEBOFFICE_ADMIN),
    EWU(ApplicationEnvironment.WEBOFFICE_USER),
    EWUDB(ApplicationEnvironment.WEBOFFICE_UMDB);

    private final ApplicationEnvironment environment;
    private final byte[] seed;

    TripleDesKeySeed(ApplicationEnvironment env) {
        this.environment = env;
        this.seed = new byte[]{};
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    final byte[] getSeed() {
        return seed;
    }

    static TripleDesKeySeed forEnvironment(ApplicationEnvironment env) {
        if (env == null) {
            throw new NullPointerException("env");
        }

        final TripleDesKeySeed[] values = TripleDesKeySeed.values();

        for (TripleDesKeySeed value : values) {
            if (value.environment == env) {
                return value;
            }
        }

        throw new AssertionError("env");
    }

}
