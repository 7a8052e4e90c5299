/*
 * Wraps an int grid as RawData; every int converts to double without loss.
 */
package com.tormerel.handler.terrain;

final class IntData extends RawData {

    private int[][] values;

    IntData(int[][] intVals) {
        values = intVals;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
