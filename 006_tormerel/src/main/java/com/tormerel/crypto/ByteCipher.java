/*
 * Contract that AesCipher and TripleDesCipher share: transform raw bytes using the key of the
 * given environment.
 */
package com.tormerel.crypto;

interface ByteCipher {

    byte[] encrypt(byte[] input, final ApplicationEnvironment environment);


    byte[] decrypt(byte[] input, final ApplicationEnvironment environment);
}
