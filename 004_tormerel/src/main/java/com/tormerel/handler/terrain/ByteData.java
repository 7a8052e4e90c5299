/*
 * Wraps a signed byte grid as RawData for RawData.wrap's non-UCHAR byte arrays; getValue widens
 * each element to double, keeping its sign.
 */
package com.tormerel.handler.terrain;

final class ByteData extends RawData {

    private byte[][] values;

    ByteData(byte[][] byteArray) {
        values = byteArray;
    }

    @Override
    public final double getValue(final int i, final int j) {
        return values[i][j];
    }
}
