/*
 * Tells callers whether a CryptoException came from bad input or from anywhere else.
 */
package com.tormerel.crypto;

public enum ErrorCode {

    GENERIC_ERROR,

    INVALID_INPUT

}
