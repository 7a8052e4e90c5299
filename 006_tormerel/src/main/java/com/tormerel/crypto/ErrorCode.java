/*
 * Classifies a CryptoException: INVALID_INPUT for arguments rejected by Cryptor's checks, and
 * GENERIC_ERROR for failures in encoding or inside the ciphers.
 */
package com.tormerel.crypto;

public enum ErrorCode {

    GENERIC_ERROR,

    INVALID_INPUT;

    public static ErrorCode[] copyValues() {
        return values().clone();
    }

    public static ErrorCode fromName(final String name) {
        return Enum.valueOf(ErrorCode.class, name);
    }
}
