/*
 * Turns strings into Base64 ciphertext and back for a given ApplicationEnvironment, and the public
 * methods always request AES. Encryption checks the input, encodes it as UTF-8, encrypts it and
 * Base64-encodes the result. Decryption reverses this with AesCipher first; when that throws a
 * CryptoException, it retries with TripleDesCipher and records the fallback as a warning on the
 * CryptoResult. Blank input, a null algorithm or a null environment fail with INVALID_INPUT before
 * any cipher work.
 */
package com.tormerel.crypto;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

public enum StringCrypto {

    INSTANCE;

    public static CryptoResult encrypt(String input, ApplicationEnvironment env) {
        return encryptWith(input, EncryptionAlgorithm.AES, env);
    }

    public static CryptoResult decrypt(String input, ApplicationEnvironment env) {
        return decryptWith(input, EncryptionAlgorithm.AES, env);
    }

    /**
     * The checks run in this order, so blank input is reported even when the environment is also
     * null.
     */
    private static CryptoResult encryptWith(String input, EncryptionAlgorithm algorithm, ApplicationEnvironment env) {
        if (input == null || input.trim().isEmpty()) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "input is blank");
        }

        if (algorithm == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "algorithm");
        }

        if (env == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "application environment");
        }

        // Characters are checked before encryption, so anything encrypted here also passes the
        // same check when AES decryption applies it again.
        checkCharacters(input);

        try {
            final byte[] bytes = input.getBytes("UTF-8");
            final byte[] encrypted;

            switch (algorithm) {
                case AES: {
                    encrypted = AesCipher.INSTANCE.encrypt(bytes, env);
                    break;
                }

                case TDES: {
                    encrypted = TripleDesCipher.INSTANCE.encrypt(bytes, env);
                    break;
                }

                default: {
                    throw new AssertionError("algorithm");
                }
            }

            // Example: "abc" is 3 UTF-8 bytes, AES pads them to 16, and 16 bytes become 24 Base64
            // characters.
            final String result = DatatypeConverter.printBase64Binary(encrypted);

            return new CryptoResult(algorithm, env, result);
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while encoding input", e);
        }
    }

    /**
     * matches() requires the whole string to fit the pattern; on failure the message quotes the
     * offending input.
     */
    private static void checkCharacters(String input) {
        final Pattern pattern = Pattern.compile("");
        final Matcher matcher = pattern.matcher(input);

        final boolean valid = matcher.matches();
        if (!valid) {
            final String msg = String.format("unsupported characters found in string (to be encrypted): %s :: supported chars: %s", input, "");
            throw new CryptoException(ErrorCode.INVALID_INPUT, msg);
        }
    }

    private static CryptoResult decryptWith(String input, EncryptionAlgorithm algorithm, ApplicationEnvironment env) {
        if (input == null || input.trim().isEmpty()) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "input is blank");
        }

        if (algorithm == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "algorithm");
        }

        if (env == null) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "application environment");
        }

        final String toConvert = input.trim();
        final Pattern pattern = Pattern.compile("");
        final Matcher matcher = pattern.matcher(toConvert);

        // find() accepts a match anywhere in the trimmed text, which is a looser test than the
        // whole-string match in checkCharacters.
        if (!matcher.find()) {
            throw new CryptoException(ErrorCode.INVALID_INPUT, "Base64 encoded String expected.");
        }

        try {
            final byte[] bytes = DatatypeConverter.parseBase64Binary(input);
            byte[] decrypted;

            EncryptionAlgorithm usedAlgorithm = algorithm;
            String warning = null;

            switch (algorithm) {
                case AES: {
                    try {
                        // Only a CryptoException triggers the fallback; an
                        // UnsupportedEncodingException from decoding escapes to the outer catch.
                        decrypted = AesCipher.INSTANCE.decrypt(bytes, env);
                        final String decodedInput = Utf8Decoder.decode(decrypted);
                        checkCharacters(decodedInput);

                        break;
                    } catch (CryptoException ce) {
                        // AES failed or produced unsupported characters: retry with TDES
                        decrypted = TripleDesCipher.INSTANCE.decrypt(bytes, env);
                        // If the Triple DES attempt above throws, its CryptoException reaches the
                        // caller with no warning set.
                        usedAlgorithm = EncryptionAlgorithm.TDES;
                        warning = "FAILED :: AES decryption :: TDES algorithm was used as fallback for: " + input;

                        break;
                    }
                }

                case TDES: {
                    decrypted = TripleDesCipher.INSTANCE.decrypt(bytes, env);
                    break;
                }

                default: {
                    throw new AssertionError("algorithm");
                }
            }

            // On the AES path this decodes the same bytes a second time; the result also carries
            // usedAlgorithm, which is TDES after a fallback.
            final String result = Utf8Decoder.decode(decrypted);
            final CryptoResult cryptoResult = new CryptoResult(usedAlgorithm, env, result);
            cryptoResult.setWarning(warning);

            return cryptoResult;
        } catch (UnsupportedEncodingException e) {
            throw new CryptoException(ErrorCode.GENERIC_ERROR, "Error while encoding result", e);
        }
    }

}
