/*
 * Holds the outcome of one Cryptor call: the algorithm actually applied, the environment and the
 * result text, plus an optional warning set after construction. Only this package can construct
 * it, and the warning is its one mutable field.
 */
package com.tormerel.crypto;

public final class CryptoResult {

    private final Algorithm algorithm;
    private final ApplicationEnvironment environment;
    private final String result;
    private String warning;

    CryptoResult(final Algorithm algorithm,
                 final ApplicationEnvironment environment,
                 final String result) {

        this.algorithm = algorithm;
        this.environment = environment;
        this.result = result;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public ApplicationEnvironment getEnvironment() {
        return environment;
    }

    /**
     * Base64 ciphertext after encryption, or UTF-8 plaintext after decryption.
     */
    public String getResult() {
        return result;
    }

    /**
     * A warning that is only whitespace counts as no warning.
     */
    public boolean hasWarning() {
        return warning != null && !warning.trim().isEmpty();
    }

    /**
     * Cryptor calls this after every decryption and passes null when no AES-to-TDES fallback
     * happened.
     */
    public void setWarning(final String warning) {
        this.warning = warning;
    }

    public String getWarning() {
        return warning;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("usedAlgorithm=" + algorithm + "\n");
        sb.append("environment=" + environment + "\n");
        sb.append("result=" + result + "\n");
        sb.append("warning=" + warning + "\n");
        return sb.toString();
    }
}
