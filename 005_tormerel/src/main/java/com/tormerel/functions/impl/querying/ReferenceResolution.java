/*
 * Derives, for a projected reference system at a given scale, the ground size of one
 * low-resolution dot rounded to the fewest decimals that still show it, plus that decimal count.
 * Geographic and unknown systems give null.
 */
package com.tormerel.functions.impl.querying;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;

/**
 * holds resolution and decimal count of a
 * projected reference system at a given scale
 *
 */
public class ReferenceResolution {

    private static final int MAX_DECIMALS = 10;

    private final double scale;
    private final double resolution;
    private final int decimals;

    private ReferenceResolution(double scale, double resolution, int decimals) {
        this.scale = scale;
        this.resolution = resolution;
        this.decimals = decimals;
    }

    public double getResolution() {
        return resolution;
    }

    public int getDecimals() {
        return decimals;
    }

    public static ReferenceResolution create(ISpatialReference referenceSystem, double scale) {

        if (referenceSystem.isGeographicSystem() || referenceSystem.isUnknown()) {
            return null;
        }

        double linearUnitsPerDot = UnitUtil.getUnitsPerDot(Resolution.LOW, referenceSystem.getLengthUnit(), scale);
        // Decimals are the negative base-10 log rounded up, floored at 0. For 0.25 units per dot
        // the log is -0.602, so decimals is 1, and Math.round(2.5)/10 gives a resolution of 0.3.
        // For 3.7 decimals is 0 and the resolution is 4.
        int decimals = (int)Math.max(0, Math.ceil(Math.log10(linearUnitsPerDot) * -1));
        double prec = Math.pow(10, decimals);
        double resolution = Math.round(linearUnitsPerDot * prec) / prec;
        return new ReferenceResolution(scale, resolution, decimals);
    }
}
