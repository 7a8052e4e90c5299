/*
 * Outcome of one StringCrypto call. The output text, the algorithm actually used and the
 * environment are fixed at construction, and an optional warning can be set afterwards.
 */
package com.tormerel.crypto;

public final class CryptoResult {

    private final EncryptionAlgorithm algorithm;
    private final ApplicationEnvironment environment;
    private final String result;
    private String warning;

    /**
     * Package-private, so only classes in this package create results.
     */
    CryptoResult(EncryptionAlgorithm algorithm, ApplicationEnvironment environment, String result) {
        this.algorithm = algorithm;
        this.environment = environment;
        this.result = result;
    }

    public final String getResult() {
        return result;
    }

    /**
     * True only for a non-null warning that holds some non-whitespace text; null or
     * whitespace-only text gives false.
     */
    public final boolean hasWarning() {
        return (warning != null && !warning.trim().isEmpty());
    }

    public final void setWarning(String warning) {
        this.warning = warning;
    }

    public final String getWarning() {
        return warning;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("usedAlgorithm=").append(algorithm).append("\n");
        sb.append("environment=").append(environment).append("\n");
        sb.append("result=").append(result).append("\n");
        sb.append("warning=").append(warning).append("\n");

        return sb.toString();
    }

}
