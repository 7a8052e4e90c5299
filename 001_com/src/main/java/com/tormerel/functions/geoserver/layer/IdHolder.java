/*
 * Immutable wrapper around one string value, which may be null.
 */
package com.tormerel.functions.geoserver.layer;

public final class IdHolder {

    private final String value;

    public IdHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
