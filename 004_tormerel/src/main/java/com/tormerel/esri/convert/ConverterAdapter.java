/*
 * Abstract Converter subclass that only hands both classes to Converter's constructor.
 */
package com.tormerel.esri.convert;

abstract class ConverterAdapter extends Converter {

    ConverterAdapter(Class forward, Class reverse) {
        super(forward, reverse);
    }
}
