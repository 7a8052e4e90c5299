/*
 * Combines one GpParameter2 that describes the group with a list of child parameters, so it acts
 * as both a FieldGroup and a GpParameter2. Every GpParameter2 method is forwarded to the
 * describing parameter. streamLayers exposes the children, which GuiFieldFactory.createFieldGroup
 * turns into one input field each. The child list is copied into an unmodifiable list at
 * construction.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * FieldGroup containing multiple {@link GpParameter2} entries.
 * Will be displayed as parent group, having multiple children based on
 * the given layers.
 */
public class LayerFieldGroup implements FieldGroup, GpParameter2 {

    /**
     * The parameter whose identifier, labels, choices and values stand for the whole group.
     */
    private final GpParameter2 layer;
    /**
     * Child parameters in caller order; GUI fields are created in this same order.
     */
    private final List<GpParameter2> layers;
    /**
     * Set to zero by the constructor and passed to the GUI group as its minimum count.
     */
    private final int minCount;

    private LayerFieldGroup(final GpParameter2 layer, final List<GpParameter2> layers) {
        this.layer = layer;
        // Defensive copy; a null list throws here, so callers must pass at least an empty list.
        this.layers = Collections.unmodifiableList(new ArrayList<>(layers));
        this.minCount = 0;
    }

    /**
     * Create new LayerFieldGroup with the given parameters.
     */
    public static LayerFieldGroup of(final GpParameter2 layer, final List<GpParameter2> layers) {
        return new LayerFieldGroup(layer, layers);
    }

    @Override
    public String getIdentifier() {
        return layer.getIdentifier();
    }

    @Override
    public Type_Mixed_Value_Complex getDefaultValue() {
        return layer.getDefaultValue();
    }

    @Override
    public String getDisplayName() {
        return layer.getDisplayName();
    }

    @Override
    public String getDescription() {
        return layer.getDescription();
    }

    @Override
    public List<String> getChoices() {
        return layer.getChoices();
    }

    @Override
    public boolean hasChoices() {
        return layer.hasChoices();
    }

    @Override
    public boolean isRequired() {
        return layer.isRequired();
    }

    @Override
    public DataType getDataType() {
        return layer.getDataType();
    }

    @Override
    public DataType getJavaType() {
        return layer.getJavaType();
    }

    @Override
    public SymbolKind getSymbolKind() {
        return layer.getSymbolKind();
    }

    @Override
    public Type_Mixed_Value_Complex getValue(final String... values) {
        return layer.getValue(values);
    }

    @Override
    public Optional<Type_Gp_Value_Featurerecordset> getFeatures(final List<String> fields) {
        return layer.getFeatures(fields);
    }

    @Override
    public Stream<GpParameter2> streamLayers() {
        // Each call returns a new stream over the same unmodifiable list, so the children can be
        // streamed repeatedly.
        return layers.stream();
    }

    @Override
    public int getMinCount() {
        return minCount;
    }

}
