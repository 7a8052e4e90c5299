package com.tormerel.handler.terrain;

/**
 * Indication of the field-type of the raster, stored in a band.
 */
enum PixelType {

    /**
     * The first argument of each constant (Java type) and the third (maximum) are accepted but not
     * stored; only the minimum is kept, and it serves as the no-data value.
     */
    UNKNOWN(Object.class, null, null),
    CHAR(Byte.class, Byte.MIN_VALUE, Byte.MAX_VALUE),
    /**
     * UCHAR uses -1 as its no-data value, which lies outside the unsigned 0..255 range that
     * UnsignedByteData produces.
     */
    UCHAR(Integer.class, -1, 0xFF),
    USHORT(Character.class, Character.MIN_VALUE, Character.MAX_VALUE),
    SHORT(Short.class, Short.MIN_VALUE, Short.MAX_VALUE),
    LONG(Integer.class, Integer.MIN_VALUE, Integer.MAX_VALUE),
    /**
     * FLOAT and DOUBLE use -1e10 as no-data rather than the most negative representable value.
     */
    FLOAT(Float.class, -1e10f, Float.MAX_VALUE),
    DOUBLE(Double.class, -1e10, Double.MAX_VALUE);

    private final Object noDataValue;

    PixelType(Class<?> javaType, Object minValue, Object maxValue) {
        // the minimum value serves as no data value
        noDataValue = minValue;
    }

    public final Object getNoDataValue() {
        return noDataValue;
    }

    /**
     * Return the appropriate pixeltype from the ESRI pixel type code.
     *
     * @param valueFromInt a pixeltype-constant from ESRI
     * @return the appropriate PixelType constant or UNKNOWN in case no constant will match
     */
    public static PixelType fromCode(int valueFromInt) {
        // Any code not listed here, including unsupported pixel types, maps to UNKNOWN, whose
        // no-data value is null.
        switch(valueFromInt) { // note: this must be synced with ESRI pixel type codes
        case 4:
        	return CHAR;
        case 9:
        	return FLOAT;
        case 10:
        	return DOUBLE;
        case 6:
        	return SHORT;
        case 5:
        	return USHORT;
        case 8: //this is internally an int, which is called NOT long
        	return LONG;
        case 3:
        	return UCHAR;
        default:
            return UNKNOWN;
        }
    }
}
