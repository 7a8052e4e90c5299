package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.comm.measure.LengthUnit;

/**
 * Mutable length with unit, used as a linear-unit parameter value; no unit conversion is done
 * here.
 */
public class LengthValue {

    private LengthUnit unit;
    private double value;

    /**
     * Creates a new {@code LengthValue} using the given {@code unit} and
     * {@code value} as parameter value.
     *
     * @param aUnit {@link LengthUnit}
     * @param aValue the size value in the given unit
     */
    public LengthValue(LengthUnit aUnit, double aValue) {
        this.unit = aUnit;
        this.value = aValue;
    }

    public void setUnit(LengthUnit unit) {
        this.unit = unit;
    }

    public LengthUnit getUnit() {
        return unit;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
