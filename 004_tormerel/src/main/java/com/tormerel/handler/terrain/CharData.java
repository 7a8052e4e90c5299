package com.tormerel.handler.terrain;

/**
 * Represents a character representation of 16-bit field values.
 */
final class CharData extends RawData {

    private char[][] values;

    /**
     * A Java char is unsigned 16-bit, so values come back as 0..65535.
     */
    CharData(char[][] v) {
        values = v;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
