package com.tormerel.core.util.net;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Byte array data suppliers interface.
 */
@FunctionalInterface
public interface BinaryPayload {

    /**
     * Get raw byte array.
     * @return byte array
     */
    byte[] getBytes();

    /**
     * Check is the payload is empty.
     * @return {@code true} if no byte array, or its length equals 0
     */
    default boolean isEmpty() {
        // A null array also counts as empty.
        return ArrayUtils.isEmpty(getBytes());
    }

}
