/*
 * Exposes one fixed true/false value as a geoprocessing input parameter. The flag is turned into
 * its text form and handed to ComplexValues.fromString when getValue is called. The label falls
 * back to the identifier and the type is reported as BOOLEAN. Every layer, feature-set and factory
 * accessor returns an empty list, an empty Optional, false or null, since a plain flag carries no
 * layer data.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geometry.factory.PointCollFactory;
import com.tormerel.functions.geoserver.agsrest.gp.GpInputParam;
import com.tormerel.functions.geoserver.agsrest.gp.GpParamType;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class BooleanValueDescriptor implements GpInputParam {

    private final String identifier;
    private final boolean value;

    public BooleanValueDescriptor(String id, boolean flag) {
        this.identifier = id;
        this.value = flag;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Type_Mixed_Value_Complex getValue() {
        // String.valueOf on a primitive boolean yields exactly "true" or "false", so the text
        // passed on is never null.
        return ComplexValues.fromString(String.valueOf(value));
    }

    @Override
    public String getLabel() {
        return getIdentifier();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public List<String> getLayerNames() {
        return Collections.emptyList();
    }

    @Override
    public boolean isMultiple() {
        return false;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public GpParamType getType() {
        return GpParamType.BOOLEAN;
    }

    @Override
    public GpParamType getValueType() {
        return null;
    }

    @Override
    public PointCollFactory getFactory() {
        return null;
    }

    @Override
    public Type_Mixed_Value_Complex toComplexValue(String... strings) {
        return null;
    }

    @Override
    public Optional<Type_Gp_Value_Featurerecordset> getFeatureRecordSet(List<String> list) {
        return Optional.empty();
    }
}
