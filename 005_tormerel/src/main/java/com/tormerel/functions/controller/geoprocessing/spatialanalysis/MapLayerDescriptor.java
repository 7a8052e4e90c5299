/*
 * Describes a map-layer geoprocessing parameter in one of two shapes, chosen by factory method: a
 * pair of analysis layers (template first, then the added layer) or a single basemap identifier.
 * The shape decides the behaviour: getValue sends the basemap id when one is set and otherwise the
 * first layer's identifier, isMultiple is true only for the layer pair, and isOptional reports the
 * exclusive flag, which only the layer-pair factory sets. Layer lookups go by identifier and
 * return empty results for the basemap shape. withFlag builds a BooleanValueDescriptor instead of
 * an instance of this class.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordset;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.functions.geometry.factory.PointCollFactory;
import com.tormerel.functions.geoserver.agsrest.gp.GpInputParam;
import com.tormerel.functions.geoserver.agsrest.gp.GpParamType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class MapLayerDescriptor implements LayerAttributeSource, GpInputParam {

    private final String identifier;

    private final List<AnalysisLayer> layers;

    private final String basemapId;

    private final boolean exclusive;

    private MapLayerDescriptor(String identifier, List<AnalysisLayer> layers, String basemapId, boolean exclusive) {
        this.identifier = identifier;
        // The list is wrapped rather than copied, so the result is an unmodifiable view; a null
        // list stays null and marks the basemap shape.
        this.layers = null != layers ? Collections.unmodifiableList(layers) : null;
        this.basemapId = basemapId;
        this.exclusive = exclusive;
    }

    public static MapLayerDescriptor withLayers(String id, AnalysisLayer templateLayer, AnalysisLayer addedLayer) {
        // Arrays.asList keeps argument order, so templateLayer sits at index 0 and becomes the
        // value that getValue sends.
        return new MapLayerDescriptor(id, Arrays.asList(templateLayer, addedLayer), null, true);
    }

    public static MapLayerDescriptor withBasemap(String id, String basemapId) {
        return new MapLayerDescriptor(id, null, basemapId, false);
    }

    public static GpInputParam withFlag(String id, boolean flag) {
        return new BooleanValueDescriptor(id, flag);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Type_Mixed_Value_Complex getValue() {
        if (null != basemapId) {
            return ComplexValues.fromString(basemapId);
        }
        return basemapFromLayer();
    }

    private Type_Mixed_Value_Complex basemapFromLayer() {
        // Reached only when basemapId is null, which for the factories here means the withLayers
        // shape; it reads index 0, the template layer.
        return ComplexValues.fromString(layers.get(0).getIdentifier());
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
        if (null == layers) {
            return Collections.emptyList();
        }
        return layers.stream().map(AnalysisLayer::getIdentifier).collect(Collectors.toList());
    }

    @Override
    public boolean isMultiple() {
        return null != layers;
    }

    @Override
    public boolean isOptional() {
        return exclusive;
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
        if (null == layers) {
            return Collections.emptyList();
        }
        return findLayer(layer).map(AnalysisLayer::getAttributes).orElseGet(Collections::emptyList);
    }

    @Override
    public String resolveLabel(String layer) {
        // Unlike LayerGroup, this does no lookup: the given text is treated as the identifier and
        // returned as it is.
        return layer;
    }

    private Optional<AnalysisLayer> findLayer(String name) {
        if (null == layers) {
            return Optional.empty();
        }
        return layers.stream().filter(l -> l.getIdentifier().equals(name)).findFirst();
    }
}
