package com.tormerel.handler.bytes;

/**
 * Additional method accumulating values to compute result.
 */
public interface TerrainAccumulatorSink extends TerrainAccumulator {
    /**
     * Adds a value of the input file to the computations of the accumulator.
     *
     * @param value value to include in the result
     */
    void addValue(double value);
}
