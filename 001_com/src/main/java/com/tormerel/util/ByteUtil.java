package com.tormerel.util;

import java.nio.charset.Charset;

/**
 * Byte helpers for texts whose bytes were read with the wrong charset.
 */
public final class ByteUtil {

    /**
     * How the bytes of a text are taken back.
     */
    public enum ETextByteRetrieval {
        /**
         * Each character is one byte (its code point, as ISO-8859-1 reads it): a servlet
         * container that decodes request parameters as ISO-8859-1 keeps the sent bytes so.
         * A character above 0xFF is no byte; the text then has no bytes.
         */
        CODEPOINTS,
        /** The bytes of the text in the default charset of the JVM (e.g. uploaded file names). */
        BYTES_DEFAULT
    }

    private static final int LAST_BYTE = 0xFF;

    private ByteUtil() {
        // only static methods
    }

    /**
     * The bytes of the text taken back as the retrieval says; null for a null text, or for
     * {@link ETextByteRetrieval#CODEPOINTS} if a character is above 0xFF.
     */
    public static byte[] getBytes(final String text, final ETextByteRetrieval retrieval) {
        if (text == null) {
            return null;
        }
        if (retrieval == ETextByteRetrieval.BYTES_DEFAULT) {
            return text.getBytes(Charset.defaultCharset());
        }
        // One byte per character, so the array length equals text.length(); an empty text gives an
        // empty array.
        final byte[] bytes = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c > LAST_BYTE) {
                return null;
            }
            // Characters 0x80 to 0xFF become negative bytes, e.g. the two characters 0xC3 0xA9
            // give back the bytes C3 A9.
            bytes[i] = (byte) c;
        }
        return bytes;
    }
}
