/*
 * Wraps one string value, taken from a ParameterKey's key, which GuiFieldFactory uses as the id of
 * a dependent field.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

public class Choice {

    private final String value;

    private Choice(final String value) {
        this.value = value;
    }

    public static Choice fromSource(final ParameterKey source) {
        return new Choice(source.getKey());
    }

    public String getValue() {
        return value;
    }

}
