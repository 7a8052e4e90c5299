package com.tormerel.handler.terrain;

/**
 * Represents an integer representation of unsigned 8-bit field values.
 * 
 * To represent 8bit-fields in java, we'll have to cast the input-value to an 16-(or better 32-)bit-wide value.
 */
final class UnsignedByteData extends RawData {

    /**
     * Holds values already unsigned into 0..255 by RawData.wrap.
     */
    private int[][] values;

    UnsignedByteData(int[][] uCharVals) {
        values = uCharVals;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
