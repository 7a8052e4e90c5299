/*
 * Lists the geoprocessing parameter data types, each with a flag read by isMultiValue and the
 * parameter directions it accepts; supportsDirection checks membership in that list.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import java.util.Arrays;
import java.util.List;

public enum DataType {
    BOOLEAN(false, ParameterDirection.INPUT),
    NUMBER_FLOATING(false, ParameterDirection.INPUT),
    NUMBER_FIXED(false, ParameterDirection.INPUT),
    STRING(false, ParameterDirection.INPUT),
    LENGTH_UNIT(false, ParameterDirection.INPUT),
    FEATURE_RECORDSET_LAYER(true, ParameterDirection.INPUT, ParameterDirection.OUTPUT),
    RECORDSET_LAYER(true, ParameterDirection.INPUT, ParameterDirection.OUTPUT),
    DATE(false, ParameterDirection.INPUT),
    DATAFILE(false, ParameterDirection.INPUT, ParameterDirection.OUTPUT),
    RASTER_DATA(true, ParameterDirection.INPUT, ParameterDirection.OUTPUT),
    RASTER_DATA_LAYER(true,ParameterDirection.INPUT, ParameterDirection.OUTPUT),
    MULTI_VALUE(true, ParameterDirection.INPUT, ParameterDirection.OUTPUT),
    /**
     * Has no directions, so supportsDirection returns false for every direction;
     * GpTypeUtil.parseMultiValueType returns it for names that are not multi-value.
     */
    NONE(false);

    private final List<ParameterDirection> directions;

    private final boolean multiValue;

    /**
     * For example, DATE holds only INPUT, so supportsDirection(OUTPUT) is false, while DATAFILE
     * accepts both directions but is not flagged multi-value.
     */
    private DataType(boolean mv, ParameterDirection... directions) {
        multiValue = mv;
        this.directions = Arrays.asList(directions);
    }

    public boolean isMultiValue() {
        return multiValue;
    }

    public boolean supportsDirection(ParameterDirection direction) {
        return directions.contains(direction);
    }
}
