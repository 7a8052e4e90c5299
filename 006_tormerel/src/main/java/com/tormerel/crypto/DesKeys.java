/*
 * Maps each application environment to the raw Triple DES key bytes that TripleDesCipher turns
 * into a key. Lookup scans the constants and compares environments by identity, and it throws on
 * null or on an environment that has no entry.
 */
package com.tormerel.crypto;

enum DesKeys {

    EWA(ApplicationEnvironment.WEBOFFICE_ADMIN),

    EWU(ApplicationEnvironment.WEBOFFICE_USER),

    EWUDB(ApplicationEnvironment.WEBOFFICE_UMDB);


    private final ApplicationEnvironment environment;
    private final byte[] keyBytes = {};//Raw 24 Byte triple DES key

    DesKeys(final ApplicationEnvironment environment) {
        this.environment = environment;
    }

    /**
     * Returns the constant's own array, so changes made by a caller are seen by every later key
     * creation.
     */
    byte[] getKeyBytes() {
        return keyBytes;
    }

    static DesKeys fromEnvironment(final ApplicationEnvironment env) {

        if (env == null) throw new NullPointerException("env");

        for (final DesKeys k : DesKeys.copyValues()) {
            if (k.environment == env) return k;
        }

        // Reached only when an ApplicationEnvironment constant has no DesKeys entry.
        throw new AssertionError("env");
    }


    public static DesKeys[] copyValues() {
        return values().clone();
    }

    public static DesKeys fromName(final String name) {
        return Enum.valueOf(DesKeys.class, name);
    }
}
