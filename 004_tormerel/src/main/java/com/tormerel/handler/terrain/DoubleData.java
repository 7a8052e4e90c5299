/*
 * Wraps a double grid as RawData; getValue returns values[i][j] unchanged, and the array is kept
 * by reference, so later writes show through.
 */
package com.tormerel.handler.terrain;

final class DoubleData extends RawData {

    private double[][] values;

    DoubleData(double[][] doubleVals) {
        values = doubleVals;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
