/*
 * Decodes bytes as UTF-8; malformed sequences become replacement characters rather than errors.
 */
package com.tormerel.crypto;

import java.io.UnsupportedEncodingException;

final class Utf8Decoder {

    static String decode(byte[] bytes) throws UnsupportedEncodingException {
        final String result = new String(bytes, "UTF-8");

        return result;
    }

}
