package com.tormerel.functions.impl.geooffice.agda.model;

/**
 * Sort order (lSortierung) of the parcels of an object the GeoOffice service saves; the code is the
 * value sent to the service.
 */
public enum SortOrder {
    /** No sorting: the parcels stay in the order they are given. */
    KEINE(0L);

    /**
     * The value sent to the service as lSortierung; KEINE sends 0.
     */
    private final long code;

    SortOrder(final long code) {
        this.code = code;
    }

    public long getCode() {
        return this.code;
    }
}
