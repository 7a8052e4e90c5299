/*
 * Wraps a long grid as RawData; values beyond 2^53 in magnitude lose precision as doubles.
 */
package com.tormerel.handler.terrain;

final class LongData extends RawData {

    private long[][] values;

    LongData(long[][] longVals) {
        values = longVals;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
