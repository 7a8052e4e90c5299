package com.tormerel.handler.bytes;

/**
 * Collector of terrain statistics for a numeric value.
 */
public interface TerrainAccumulator {
    /**
     * Retrieves the maximum of all values added previously to the accumulator.
     *
     * @return maximum
     */
    double getMax();

    /**
     * Retrieves the minimum of all values added previously to the accumulator.
     *
     * @return minimum
     */
    double getMin();

    /**
     * Retrieves the mean of of all values added previously to the accumulator.
     *
     * @param noDataValue result to return if no input values have been processed
     * @return mean
     */
    double getMean(double noDataValue);

    /**
     * Retrieves the sum of all values added previously to the accumulator, scaled with a multiplier.
     *
     * @param multiplier scale factor for result
     * @return scaled sum
     */
    Double scaledSum(double multiplier);

    /**
     * Retrieves the count of the accumulator scaled with a multiplier.
     *
     * @param multiplier scale factor for result
     * @return scaled count
     */
    Double scaledCount(double multiplier);
}
