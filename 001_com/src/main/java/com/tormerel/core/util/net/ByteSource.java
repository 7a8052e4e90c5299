package com.tormerel.core.util.net;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Supplies the bytes of a response body.
 */
@FunctionalInterface
public interface ByteSource {

    byte[] getBytes();

    /**
     * True when the source yields null or no bytes.
     */
    default boolean isEmtpy() {
        return ArrayUtils.isEmpty(getBytes());
    }
}
