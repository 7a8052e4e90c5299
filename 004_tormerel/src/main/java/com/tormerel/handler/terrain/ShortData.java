/*
 * Wraps a signed short grid as RawData; getValue widens each element to double, keeping sign.
 */
package com.tormerel.handler.terrain;

final class ShortData extends RawData {

    private short[][] values;

    ShortData(short[][] shortVals) {
        values = shortVals;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
