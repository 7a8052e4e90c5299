package com.tormerel.handler.bytes;

import com.tormerel.comm.beans.ssc.Enum_Terrain_Type;
import com.tormerel.handler.terrain.AbstractRasterHandler;
import com.tormerel.unit.angle.Angles;

/**
 * Accumulator computing mean values and a contributing sum of values, possibly the real value scaled with a factor.
 */
public final class SlopeElevationAccumulator implements TerrainAccumulatorSink {
    /**
     * Current minimal encountered values. {@link Double#MAX_VALUE}, if no values so far.
     */
    private double minValue = Double.MAX_VALUE;
    /**
     * Current maximal encountered values. -1E300, if no values so far.
     */
    private double maxValue = -1E300;
    /**
     * Counter for number of valid values encountered.
     */
    private int count;
    /**
     * Total count of accumulated values including NODATA and outside range.
     */
    private int totalCount;
    /**
     * Sum of all values.
     */
    private double sum;
    /**
     * Sum of contributions of values to the total inverted cosine/slope.
     */
    private double invSum;
    /**
     * Terrain type of the significant value.
     */
    private final Enum_Terrain_Type terrainType;
    /**
     * No data value to consider.
     */
    private Double noDataValue;

    public SlopeElevationAccumulator(Enum_Terrain_Type terrainType, Double noDataValue) {
        this.terrainType = terrainType;
        this.noDataValue = noDataValue;
    }

    @Override
    public final void addValue(final double value) {
        // increment total count anyway
        ++totalCount;
        // Values go on only when isOutsideLimit returns true for them; the other values are
        // counted in totalCount only.
        if (!AbstractRasterHandler.isOutsideLimit(value, noDataValue)) {
            return;
        }

        // keep track of minimal and maximal value
        if (value < minValue) {
            minValue = value;
        }
        if (value > maxValue) {
            maxValue = value;
        }

        sum += value;

        final Double invValue;

        switch (terrainType) {
            case SLOPE:
            /* invSum += 1 / cos (slope in degrees) */
            invValue = 1.0 / Angles.fromDegreeValue(value).cos();
            break;
            case ELEVATION:
            // ASPECT cannot reach this class through createAccumulator but is still handled like
            // ELEVATION.
            case ASPECT:
            /* invSum += value */
            invValue = value;
            break;
            default:
            /* ignore other terrain types */
            invValue = null;
            break;
        }

        if (invValue != null) {
            invSum += invValue;
        }

        ++count;
    }

    @Override
    public final double getMax() {
        return maxValue;
    }

    @Override
    public final double getMin() {
        return minValue;
    }

    @Override
    public final double getMean(final double noDataValue) {
        if (count > 0) {
            return (sum / count);
        }
        return noDataValue;
    }

    @Override
    public final Double scaledCount(final double multiplier) {
        return count * multiplier;
    }

    @Override
    public final Double scaledSum(final double multiplier) {
        // This returns the weighted sum, not the plain sum: 1/cos totals for SLOPE and raw values
        // for ELEVATION.
        return invSum * multiplier;
    }
}
