/*
 * Value object that pairs an EPSG code with a human-readable name, where equality and hashing use
 * both fields. UNDEFINED is a shared sentinel key, and toString lists both fields on separate
 * lines after Object's default text.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.file.FileUtil;

public class SpatialReferenceKey {
    public static final String CRS_PREFIX = "crs:";
    /**
     * Sentinel key with code -1 and the name "UNDEFINED".
     */
    public static final SpatialReferenceKey UNDEFINED = new SpatialReferenceKey(-1, "UNDEFINED");
    private final int epsgCode;
    private final String name;

    /**
     * @param epsgCode Code as defined by EPSG.
     * @param name     Human-readable name of the coordinate system.
     */
    public SpatialReferenceKey(final int epsgCode, final String name) {
        this.epsgCode = epsgCode;
        this.name = name;
    }

    public int getEpsgCode() {
        return epsgCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object obj) {
        // Both fields must match, and names are compared case-sensitively.
        if (obj instanceof SpatialReferenceKey) {
            SpatialReferenceKey sr = (SpatialReferenceKey) obj;

            if (sr.epsgCode == epsgCode && sr.name.equals(name)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The product of the name's hash and the code; every key with code 0 hashes to 0, and
        // equal keys always give equal hashes.
        return name.hashCode() * epsgCode;
    }

    @Override
    public String toString() {
        // Starts from Object.toString, which gives the class name and identity hash, then appends
        // each field on its own line.
        final StringBuilder b = new StringBuilder(super.toString());

        b.append("epsgCode: " + epsgCode + FileUtil.LINE_SEPARATOR);
        b.append("name: " + name + FileUtil.LINE_SEPARATOR);

        return b.toString();
    }
}
