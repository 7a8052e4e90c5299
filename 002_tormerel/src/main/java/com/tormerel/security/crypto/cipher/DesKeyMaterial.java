/*
 * Pairs each WebOfficeEnv with the key bytes that DesEncryptor turns into a DESede key.
 * fromEnvironment looks a constant up by its environment, and getKeyBytes returns a copy so
 * callers cannot change the stored bytes.
 */
package com.tormerel.security.crypto.cipher;

enum DesKeyMaterial {
    /**
     * EWA.
     */
    EWA(WebOfficeEnv.WEBOFFICE_ADMIN),
    /**
     * EWU.
     */
    EWU(WebOfficeEnv.WEBOFFICE_USER),
    /**
     * EWUDB.
     */
    EWUDB(WebOfficeEnv.WEBOFFICE_UMDB);

    /**
     * Get all key byte.
     *
     * @return byte[]
     */
    final byte[] getKeyBytes() {
        // The clone keeps the stored array unchanged whatever the caller does with the result.
        return (byte[]) this.keyBytes.clone();
    }

    /**
     * Get Des key material.
     *
     * @param env WebOfficeEnv
     * @return DesKeyMaterial
     */
    static DesKeyMaterial fromEnvironment(final WebOfficeEnv env) {
        if (env == null) {
            throw new NullPointerException("env");
        } else {
            final DesKeyMaterial[] values = values();
            // Linear scan over the constants, comparing environments by identity.
            for (DesKeyMaterial value : values) {
                final DesKeyMaterial key;
                if ((key = value).environment == env) {
                    return key;
                }
            }
            // Thrown only if an environment lacks a constant; DesEncryptor asks for every
            // WebOfficeEnv.
            throw new AssertionError("env");
        }
    }

    /**
     * Constructor.
     *
     * @param environment WebOfficeEnv
     */
    DesKeyMaterial(final WebOfficeEnv environment) {
        this.environment = environment;
    }

    private final WebOfficeEnv environment;
    /**
     * Set by this initializer for every constant, not by the constructor.
     */
    private final byte[] keyBytes = {};
}
