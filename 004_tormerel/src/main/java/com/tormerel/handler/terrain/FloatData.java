/*
 * Wraps a float grid as RawData; getValue widens each float exactly to double.
 */
package com.tormerel.handler.terrain;

final class FloatData extends RawData {

    private float[][] values;

    FloatData(float[][] floatVals) {
        values = floatVals;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
