package com.tormerel.handler.terrain;

/**
 * Represents raw raster values addressed by two indices.
 */
abstract class RawData {

    public static RawData wrap(Object values, PixelType type) {
        final String classString = values.getClass().toString();
        RawData ret = null;
        if(classString.endsWith("B")) {  // note: byte (type) is fixed on 8bit (1 byte) signed integer type
            final byte[][] byteArray = (byte[][])values;
            // Byte storage is read as signed unless the pixel type says UCHAR; then values are
            // copied into 0..255 ints.
            if(type == PixelType.UCHAR) {
                // note: UCHAR may be stored as byte[][], but the values must be read as unsigned
                final int [][] uCharVals = new int[byteArray.length][];
                for (int i = 0; i < byteArray.length; i++) {
                    uCharVals[i] = new int[byteArray[i].length];
                    for(int j = 0; j < byteArray[i].length; j++) {
                        // Masking removes sign extension, e.g. byte -1 becomes 255.
                        uCharVals[i][j] = byteArray[i][j] & 0xFF; //0xFF is needed to unsign a byte
                    }
                }
                ret = new UnsignedByteData(uCharVals);
            } else {
                ret = new ByteData(byteArray);
            }
        } else if(classString.endsWith("C")) { // char-type. Note: in our case this is a 16bit (2 bytes) unsigned integer type
            char[][] v = (char[][])values;
            ret = new CharData(v);
        } else if(classString.endsWith("S")) { // short-type. Note: in our case this is a 16bit (2 bytes) signed integer type
            final short[][] shortVals = (short[][])values;
            ret = new ShortData(shortVals);
        } else if(classString.endsWith("I")) { // int-type. Note: in our case this is a 32bit (4 bytes) signed integer type
            final int[][] intVals = (int[][])values;
            ret = new IntData(intVals);
        } else if(classString.endsWith("J")) { // long-type. Note: in our case this is a 64bit (8 bytes) signed integer type
            final long[][] longVals = (long[][])values;
            ret = new LongData(longVals);
        } else if(classString.endsWith("F")) { // float-type, (32bit  signed floating point type, 4 byte)
            final float[][] floatVals = (float[][])values;
            ret = new FloatData(floatVals);
        } else if(classString.endsWith("D")) { // double-type, (64bit  signed floating point type, 8 byte)
            final double[][] doubleVals = (double[][])values;
            ret = new DoubleData(doubleVals);
        } else {
            // Any other array class, such as Object[][] or a 1-D array, is rejected; a non-2-D
            // primitive array whose name ends in a listed letter would fail the cast instead.
            throw new RuntimeException("failed to parse rawData, invalid class char (classString: " + classString + ")");
        }
        return ret;
    }

    /**
     * Indices are used as values[i][j] without a bounds check; out-of-range indices throw
     * ArrayIndexOutOfBoundsException.
     */
    public abstract double getValue(final int i, final int j);
}
