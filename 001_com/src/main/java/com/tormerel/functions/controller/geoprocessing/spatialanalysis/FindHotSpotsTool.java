package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.geop.Type_Feature_Service_Url;
import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.config.project.SPATIAL_ANALYSIS_TASK_LIST_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.handler.IContext;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Finds statistically significant hot and cold spots among the features of the selected point or
 * polygon layer, optionally weighted by a numeric field and limited to bounding polygons or
 * aggregated into polygons of another visible layer.
 */
public class FindHotSpotsTool extends AnalysisBase {

    /**
     * Only point and polygon layers are supported, and supportedGeometryTypes returns this set
     * read-only.
     */
    private static final Set<SymbolKind> SUPPORTED_TYPES =
            EnumSet.of(SymbolKind.POINT, SymbolKind.POLYGON);

    private enum HotSpotParam implements ParameterKey {
        /**
         * Each label is the parameter name exchanged with the service or the client. Renaming a
         * constant changes nothing on the wire, but changing a label does.
         */
        ANALYSIS_LAYER("analysisLayer"),
        ANALYSIS_FIELD("analysisField"),
        DIVIDE_BY_FIELD("divideByField"),
        BOUNDING_POLYGON_LAYER("boundingPolygonLayer"),
        AGGREGATION_POLYGON_LAYER("aggregationPolygonLayer"),
        OUTPUT_NAME("outputName"),
        CONTEXT("context"),
        /**
         * Entries prefixed SYN_ are client-side settings; they are turned into the context and
         * output parameters and never sent under their own names.
         */
        SYN_USE_CURRENT_EXTENT("useCurrentExtent"),
        SYN_OUTPUT_LAYER_NAME("outputLayerName");

        private final String label;

        private HotSpotParam(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }

    private enum HotSpotResultParam implements ParameterKey {
        /**
         * The label is the service's result parameter name under which the output layer name is
         * sent.
         */
        HOT_SPOTS_RESULT_LAYER("hotSpotsResultLayer");

        private final String label;

        private HotSpotResultParam(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }

    /**
     * This uses the shared RestContext, and the protected constructor lets another context be
     * passed in.
     */
    public FindHotSpotsTool() {
        this(RestContext.getInstance());
    }

    protected FindHotSpotsTool(IContext context) {
        super(context);
    }

    @Override
    protected GET_GEOPROCESSING_Client buildRequest(Type_Feature_Service_Url fs, List<PARAMETER_Client> choices, Integer timeout) {
        // These keys get special handling below; every other key is copied through unchanged.
        final EnumSet<HotSpotParam> keys = EnumSet.complementOf(EnumSet.of(
                HotSpotParam.ANALYSIS_LAYER,
                HotSpotParam.BOUNDING_POLYGON_LAYER,
                HotSpotParam.AGGREGATION_POLYGON_LAYER,
                HotSpotParam.OUTPUT_NAME,
                HotSpotParam.CONTEXT,
                HotSpotParam.SYN_USE_CURRENT_EXTENT,
                HotSpotParam.SYN_OUTPUT_LAYER_NAME
        ));
        // pars holds only ANALYSIS_FIELD and DIVIDE_BY_FIELD, the keys not handled below.
        EnumMap<HotSpotParam, String> pars = parameterValues(HotSpotParam.class, keys, choices);

        // The polygon layers are picked by their identifier and sent as feature service urls.
        Optional<String> boundingLayerJson = SpatialAnalysisUtils.findParameterValue(HotSpotParam.BOUNDING_POLYGON_LAYER, choices)
                .filter((id) -> !id.equals(ChoiceLayerDecorator.ARTIFICIAL_CHOICE_VALUE))
                .map((id) -> layerUrl(id, SymbolKind.POLYGON)).map(this::toJson);
        // As for the bounding layer, the artificial value stands for no layer and is filtered out,
        // which leaves the Optional empty so no parameter is sent. Any other id is resolved to a
        // polygon layer url and sent as JSON.
        Optional<String> aggregationLayerJson = SpatialAnalysisUtils.findParameterValue(HotSpotParam.AGGREGATION_POLYGON_LAYER, choices)
                .filter((id) -> !id.equals(ChoiceLayerDecorator.ARTIFICIAL_CHOICE_VALUE))
                .map((id) -> layerUrl(id, SymbolKind.POLYGON)).map(this::toJson);
        Optional<String> outputLayerName = SpatialAnalysisUtils.findParameterValue(HotSpotParam.SYN_OUTPUT_LAYER_NAME, choices);
        Optional<String> useCurrentExtent = SpatialAnalysisUtils.findParameterValue(HotSpotParam.SYN_USE_CURRENT_EXTENT, choices);
        // The envelope is read for every request, even when the extent flag is off, and
        // optionalEnvelope decides whether it is sent.
        EnvelopeSyn envelope = DisplayManager.getInstance().getCurrentMapContent().getEnvelope();
        Optional<String> envelopeJson = optionalEnvelope(useCurrentExtent, envelope);

        GET_GEOPROCESSING_Client client = new GET_GEOPROCESSING_Client();
        client.setTimeout(timeout);
        // Parameters are added in a fixed order: analysis layer, bounding layer, aggregation
        // layer, the copied-through keys, then the context when present.
        client.getPARAMETERS().add(SpatialAnalysisUtils.toParameter(HotSpotParam.ANALYSIS_LAYER, toJson(fs)));
        // Each polygon layer parameter is added only when a real layer was picked.
        boundingLayerJson.map((value) -> SpatialAnalysisUtils.toParameter(HotSpotParam.BOUNDING_POLYGON_LAYER, value)).ifPresent(client.getPARAMETERS()::add);
        aggregationLayerJson.map((value) -> SpatialAnalysisUtils.toParameter(HotSpotParam.AGGREGATION_POLYGON_LAYER, value)).ifPresent(client.getPARAMETERS()::add);
        client.getPARAMETERS().addAll(SpatialAnalysisUtils.toParameters(pars));
        envelopeJson.map((value) -> SpatialAnalysisUtils.toParameter(HotSpotParam.CONTEXT, value)).ifPresent(client.getPARAMETERS()::add);
        // The output name becomes an output parameter under the result name "hotSpotsResultLayer".
        outputLayerName.map((value) -> SpatialAnalysisUtils.toOutputParameter(HotSpotResultParam.HOT_SPOTS_RESULT_LAYER.getName(), value)).ifPresent(client.getOUTPUT_PARAMETERS()::add);

        return client;
    }

    @Override
    public Collection<GpParameter2> buildChoices(Map<String, ? extends GpParameter2> choices, FeatureLayerRest layer) {
        // Only numeric fields can weight the features or divide the weight.
        List<AnalysisInput> numericFields = AnalysisBase.columnList(layer).stream()
                .filter(SpatialAnalysisUtils::isNumeric)
                .map(AnalysisInput::fromLayer)
                .collect(Collectors.toList());
        // The same list serves both the bounding and the aggregation parameter.
        List<LayerDescriptor> polygonLayers = userLayersOfType(SymbolKind.POLYGON).map(LayerDescriptor::of).collect(Collectors.toList());
        // The extra input lets the client leave the polygon layer empty.
        AnalysisInput noLayer = AnalysisInput.fromName(ChoiceLayerDecorator.ARTIFICIAL_CHOICE_VALUE);

        // The copy keeps the iteration order of choices, and the entries put below go to the end.
        LinkedHashMap<String, GpParameter2> convValues = new LinkedHashMap<>(choices);
        // The analysis layer is fixed by the selected layer, so it is not offered as a choice.
        convValues.remove(HotSpotParam.ANALYSIS_LAYER.getName());
        convValues.computeIfPresent(HotSpotParam.ANALYSIS_FIELD.getName(),
                (String k, GpParameter2 v) -> ChoiceLayerDecorator.withInputs(v, numericFields));
        // The analysis field and the divide-by field offer the same numeric fields.
        convValues.computeIfPresent(HotSpotParam.DIVIDE_BY_FIELD.getName(),
                (String k, GpParameter2 v) -> ChoiceLayerDecorator.withInputs(v, numericFields));
        // computeIfPresent changes a parameter only when the service offers it, so a missing
        // polygon parameter is not added.
        convValues.computeIfPresent(HotSpotParam.BOUNDING_POLYGON_LAYER.getName(),
                (String k, GpParameter2 v) -> ChoiceLayerDecorator.withLayersAndInput(v, polygonLayers, noLayer));
        convValues.computeIfPresent(HotSpotParam.AGGREGATION_POLYGON_LAYER.getName(),
                (String k, GpParameter2 v) -> ChoiceLayerDecorator.withLayersAndInput(v, polygonLayers, noLayer));

        // Context and output name are not offered as given; they are replaced by the extent flag
        // and the output layer name.
        convValues.remove(HotSpotParam.CONTEXT.getName());
        convValues.remove(HotSpotParam.OUTPUT_NAME.getName());
        // The extent flag defaults to true and the output name defaults to "Find Hot Spots
        // Result".
        convValues.put(HotSpotParam.SYN_USE_CURRENT_EXTENT.getName(),
                SpatialParameter.ofFlag(HotSpotParam.SYN_USE_CURRENT_EXTENT.getName(), true));
        convValues.put(HotSpotParam.SYN_OUTPUT_LAYER_NAME.getName(),
                SpatialParameter.ofValue(HotSpotParam.SYN_OUTPUT_LAYER_NAME.getName(), "Find Hot Spots Result"));

        return convValues.values();
    }

    @Override
    public Optional<Spatial_Analysis_Task> findTask(SPATIAL_ANALYSIS_TASK_LIST_Config config) {
        // This is empty when the configuration has no find hot spots task.
        return Optional.ofNullable(config.getFindHotSpots());
    }

    @Override
    protected Set<SymbolKind> supportedGeometryTypes() {
        // A read-only view, so callers cannot change the shared static set.
        return Collections.unmodifiableSet(SUPPORTED_TYPES);
    }
}
