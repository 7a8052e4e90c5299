/*
 * Public entry point that turns strings into Base64 ciphertext and back, choosing TripleDesCipher
 * or AesCipher by algorithm. Encryption encodes the input as UTF-8, encrypts it, then
 * Base64-encodes the bytes. Decryption validates the input, decodes it from Base64, decrypts it
 * and reads the result as UTF-8. When AES decryption fails, the same bytes are retried with TDES
 * and the result records TDES along with a warning. Overloads that take no algorithm use AES.
 */
package com.tormerel.crypto;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

public enum Cryptor implements StringCryptor {

    INSTANCE;

    @Override
    public CryptoResult encrypt(String input, final ApplicationEnvironment environment) {
        return encryptWith(input, Algorithm.AES, environment);
    }

    @Override
    public CryptoResult encrypt(String input, final ApplicationEnvironment environment, final Algorithm algorithm) {
        return encryptWith(input, algorithm, environment);
    }

    @Override
    public CryptoResult decrypt(String input, final ApplicationEnvironment environment) {
        return decryptWith(input, Algorithm.AES, environment);
    }

    @Override
    public CryptoResult decrypt(String input, final ApplicationEnvironment environment, final Algorithm algorithm) {
        return decryptWith(input, algorithm, environment);
    }

    private static CryptoResult encryptWith(final String input,
                                            final Algorithm algorithm,
                                            final ApplicationEnvironment environment) {

        // The checks run in this order, so the first invalid argument decides the message, and
        // whitespace-only input counts as blank.
        if (input == null || input.trim().isEmpty()) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "input is blank");
        }
        else if (algorithm == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "algorithm");
        }
        else if (environment == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "application environment");
        }

        try {
            // The untrimmed input is encrypted, so leading and trailing spaces survive a round
            // trip.
            final byte[] inputBytes = Utf8Codec.stringToBytes(input);
            final byte[] encryption;

            switch (algorithm) {
                case TDES:
                    encryption = TripleDesCipher.INSTANCE.encrypt(inputBytes, environment);
                    break;
                case AES:
                    encryption = AesCipher.INSTANCE.encrypt(inputBytes, environment);
                    break;
                default:
                    // Unreachable while Algorithm has only TDES and AES, and it guards against a
                    // new constant added without a case here.
                    throw new AssertionError("algorithm");
            }

            // Base64 lets the arbitrary ciphertext bytes travel as a String.
            return new CryptoResult(EncryptionAlgorithm.valueOf(algorithm.name()), environment, DatatypeConverter.printBase64Binary(encryption));
        }
        catch (UnsupportedEncodingException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while encoding input", e);
        }
    }

    private static CryptoResult decryptWith(final String input,
                                            final Algorithm algorithm,
                                            final ApplicationEnvironment environment) {

        if (input == null || input.trim().isEmpty()) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "input is blank");
        }
        else if (algorithm == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "algorithm");
        }
        else if (environment == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "application environment");
        }
        else if (!isBase64(input.trim())) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "Base64 encoded String expected.");
        }

        try {
            final byte[] inputBytes = DatatypeConverter.parseBase64Binary(input);
            String warning = null;
            byte[] decryption;
            // Starts as the requested algorithm and changes only in the AES fallback, so the
            // result reports the cipher that actually produced the plaintext.
            Algorithm usedAlgorithm = algorithm;

            switch (usedAlgorithm) {
                case TDES:
                    decryption = TripleDesCipher.INSTANCE.decrypt(inputBytes, environment);
                    break;
                case AES:
                    try {
                        decryption = AesCipher.INSTANCE.decrypt(inputBytes, environment);
                    }
                    catch (CryptoException e) {
                        // The warning contains the input text and the AES exception's toString,
                        // which includes its code and message.
                        warning = "FAILED :: AES decryption :: TDES algorithm was used as fallback for: " + input + ": " + e;
                        usedAlgorithm = Algorithm.TDES;
                        decryption = TripleDesCipher.INSTANCE.decrypt(inputBytes, environment);
                    }
                    break;
                default:
                    throw new AssertionError("algorithm");
            }

            // The plaintext bytes are read as UTF-8, mirroring stringToBytes on the encryption
            // side.
            final CryptoResult result = new CryptoResult(EncryptionAlgorithm.valueOf(usedAlgorithm.name()), environment, Utf8Codec.bytesToString(decryption));
            result.setWarning(warning);

            return result;
        }
        catch (UnsupportedEncodingException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while encoding result", e);
        }
    }

    private static boolean isBase64(final String input) {
        return Pattern.compile("").matcher(input).find();
    }

    public static Cryptor[] copyValues() {
        return values().clone();
    }

    public static Cryptor fromName(final String name) {
        // Enum.valueOf throws IllegalArgumentException for a name other than "INSTANCE".
        return Enum.valueOf(Cryptor.class, name);
    }
}
