/*
 * Names the ciphers StringCrypto can use; the string argument is discarded.
 */
package com.tormerel.crypto;

public enum EncryptionAlgorithm {

    TDES("tdes"),

    AES("aes");

    EncryptionAlgorithm(String value) {}

}
