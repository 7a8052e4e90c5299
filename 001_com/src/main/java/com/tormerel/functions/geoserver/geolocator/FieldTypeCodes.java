package com.tormerel.functions.geoserver.geolocator;

/**
 * Type codes of the geolocator fields whose values are of a kind of their own: a postal code or a
 * country (code). {@link GeolocatorField#getTypeCode()} reports them; every other field reports -1.
 */
public final class FieldTypeCodes {

    /** The field holds a postal code. */
    public static final int POSTAL_CODE = 1;

    /** The field holds a country (code). */
    public static final int COUNTRY = 2;

    /**
     * Holds only constants and is never instantiated.
     */
    private FieldTypeCodes() {
    }
}
