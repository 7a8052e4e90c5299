package com.tormerel.crypto;

interface StringCryptor {

    /**
     * Encrypts an input {@code String} with the default {@code Algorithm}. (AES)
     *
     * @return Base64 encoded encryption result
     */
    CryptoResult encrypt(final String input, final ApplicationEnvironment environment);

    /**
     * Encrypts an input {@code String} with the given {@code Algorithm}.
     *
     * @return Base64 encoded encryption result
     */
    CryptoResult encrypt(final String input, final ApplicationEnvironment environment, final Algorithm algorithm);

    /**
     * Decrypts an input {@code String} with the default {@code Algorithm}. (AES)
     *
     * @return actual decryption result
     */
    CryptoResult decrypt(final String input, final ApplicationEnvironment environment);

    /**
     * Decrypts an input {@code String} with the given {@code Algorithm}.
     *
     * @return actual decryption result
     */
    CryptoResult decrypt(final String input, final ApplicationEnvironment environment, final Algorithm algorithm);
}
