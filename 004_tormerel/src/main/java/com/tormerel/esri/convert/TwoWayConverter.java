/*
 * Abstract Converter subclass that adds nothing and hands both classes to Converter's constructor.
 */
package com.tormerel.esri.convert;

abstract class TwoWayConverter extends Converter {

    TwoWayConverter(Class forward, Class reverse) {
        super(forward, reverse);
    }
}
