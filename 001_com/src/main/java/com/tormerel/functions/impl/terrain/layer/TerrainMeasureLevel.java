/*
 * Ranks what a terrain measurement can compute: INVALID computes nothing, BASIC computes elevation
 * only, and FULL computes elevation, slope and aspect. Slope and aspect are never enabled apart
 * from each other.
 */
package com.tormerel.functions.impl.terrain.layer;

public enum TerrainMeasureLevel {
    INVALID(false, false, false),
    BASIC(true, false, false),
    FULL(true, true, true);

    private final boolean elevationEnabled;
    private final boolean slopeEnabled;
    private final boolean aspectEnabled;

    private TerrainMeasureLevel(boolean elevationEnabled, boolean slopeEnabled, boolean aspectEnabled) {
        this.elevationEnabled = elevationEnabled;
        this.slopeEnabled = slopeEnabled;
        this.aspectEnabled = aspectEnabled;
    }

    public boolean hasElevation() {
        return elevationEnabled;
    }

    /**
     * Reads the same flag as hasElevation.
     */
    public boolean isElevationUsable() {
        return elevationEnabled;
    }

    public boolean hasSlope() {
        return slopeEnabled;
    }

    public boolean hasAspect() {
        return aspectEnabled;
    }
}
