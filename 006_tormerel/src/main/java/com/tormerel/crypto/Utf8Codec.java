/*
 * Converts between strings and UTF-8 bytes for Cryptor, before encryption and after decryption.
 */
package com.tormerel.crypto;

import java.io.UnsupportedEncodingException;

class Utf8Codec {

    static String bytesToString(byte[] bytes) throws UnsupportedEncodingException {
        // Bytes that are not valid UTF-8 are replaced rather than rejected, so undecodable
        // plaintext yields altered text instead of an exception.
        return new String(bytes, "UTF-8");
    }

    static byte[] stringToBytes(String string) throws UnsupportedEncodingException {
        return string.getBytes("UTF-8");
    }
}
