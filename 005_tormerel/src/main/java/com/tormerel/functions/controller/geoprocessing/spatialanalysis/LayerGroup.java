/*
 * Groups a list of analysis layers under one identifier and serves it both as a multi-valued
 * string geoprocessing parameter and as a source of per-layer attributes. Layers are looked up by
 * name: getLayerNames lists the names in construction order, getAttributes returns the attributes
 * of the first layer with a matching name, and resolveLabel maps a name to that layer's
 * identifier. The parameter itself carries no value, because getValue returns null.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geometry.factory.PointCollFactory;
import com.tormerel.functions.geoserver.agsrest.gp.GpInputParam;
import com.tormerel.functions.geoserver.agsrest.gp.GpParamType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class LayerGroup implements LayerAttributeSource, GpInputParam {

    private final String identifier;
    private final List<AnalysisLayer> layers;

    public LayerGroup(String identifier, List<AnalysisLayer> layers) {
        this.identifier = identifier;
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // reach this group; a null list fails here with NullPointerException from the ArrayList
        // copy.
        this.layers = Collections.unmodifiableList(new ArrayList<>(layers));
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Type_Mixed_Value_Complex getValue() {
        return null;
    }

    @Override
    public String getLabel() {
        return identifier;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public List<String> getLayerNames() {
        return layers.stream().map(AnalysisLayer::getName).collect(Collectors.toList());
    }

    @Override
    public boolean isMultiple() {
        return true;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public GpParamType getType() {
        return GpParamType.STRING;
    }

    @Override
    public GpParamType getValueType() {
        return GpParamType.STRING;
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

    @Override
    public List<Attribute> getAttributes(String layer) {
        return findLayer(layer).map(AnalysisLayer::getAttributes).orElseGet(Collections::emptyList);
    }

    @Override
    public String resolveLabel(String layer) {
        // A name that matches no layer is returned unchanged, e.g. resolveLabel("roads") gives
        // "roads" when no layer has that name.
        return findLayer(layer).map(AnalysisLayer::getIdentifier).orElse(layer);
    }

    private Optional<AnalysisLayer> findLayer(String name) {
        // If two layers share a name, only the first in list order is used.
        return layers.stream().filter(l -> l.getName().equals(name)).findFirst();
    }
}
