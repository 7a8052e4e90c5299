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
     * Parameter that supplies the group's own properties; every GpParameter2 method delegates to
     * it.
     */
    private final GpParameter2 layer;
    private final List<GpParameter2> layers;
    private final int minCount;

    private LayerFieldGroup(final GpParameter2 layer, final List<GpParameter2> layers) {
        this.layer = layer;
        // The children are copied into an immutable list; a null list throws.
        this.layers = Collections.unmodifiableList(new ArrayList<>(layers));
        // The minimum count is always 0, so no child field is required by the group.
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
    public Type_Mixed_Value_Complex getComplexValue() {
        return layer.getComplexValue();
    }

    @Override
    public String getAlias() {
        return layer.getAlias();
    }

    @Override
    public String getDescription() {
        return layer.getDescription();
    }

    @Override
    public List<String> getValues() {
        return layer.getValues();
    }

    @Override
    public boolean isHidden() {
        return layer.isHidden();
    }

    @Override
    public boolean isMandatory() {
        return layer.isMandatory();
    }

    @Override
    public DataType getLayerType() {
        return layer.getLayerType();
    }

    @Override
    public DataType getValueType() {
        return layer.getValueType();
    }

    @Override
    public SymbolKind getDomain() {
        return layer.getDomain();
    }

    @Override
    public Type_Mixed_Value_Complex resolveComplex(final String... values) {
        return layer.resolveComplex(values);
    }

    @Override
    public Optional<Type_Gp_Value_Featurerecordset> queryRecords(final List<String> fields) {
        return layer.queryRecords(fields);
    }

    @Override
    public Stream<GpParameter2> streamLayers() {
        return layers.stream();
    }

    @Override
    public int getMinCount() {
        return minCount;
    }

}
