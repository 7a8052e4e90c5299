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
 * Creates buffer polygons around the features of the selected layer (points, lines or polygons),
 * at one or several distances or at the distance read from a numeric field.
 */
public class CreateBuffersTool extends AnalysisBase {

    /**
     * This set is returned read-only by supportedGeometryTypes.
     */
    private static final Set<SymbolKind> SUPPORTED_TYPES =
            EnumSet.of(SymbolKind.POINT, SymbolKind.POLYLINE, SymbolKind.POLYGON);

    /** The distance units the client may pick from. */
    private static final Set<String> UNITS =
            SpatialAnalysisUtils.setOf("Meters", "Kilometers", "Feet", "Miles", "NauticalMiles", "Yards");

    private enum BufferParam implements ParameterKey {
        /**
         * Each label is the parameter name exchanged with the service or the client. Renaming a
         * constant changes nothing on the wire, but changing a label does.
         */
        INPUT_LAYER("inputLayer"),
        DISTANCES("distances"),
        FIELD("field"),
        UNITS("units"),
        DISSOLVE_TYPE("dissolveType"),
        RING_TYPE("ringType"),
        SIDE_TYPE("sideType"),
        END_TYPE("endType"),
        OUTPUT_NAME("outputName"),
        CONTEXT("context"),
        /**
         * Entries prefixed SYN_ are client-side settings; they are turned into the context and
         * output parameters and never sent under their own names.
         */
        SYN_USE_CURRENT_EXTENT("useCurrentExtent"),
        SYN_OUTPUT_LAYER_NAME("outputLayerName");

        private final String label;

        private BufferParam(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }

    private enum BufferResultParam implements ParameterKey {
        /**
         * The label is the service's result parameter name under which the output layer name is
         * sent.
         */
        BUFFER_RESULT_LAYER("bufferLayer");

        private final String label;

        private BufferResultParam(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }

    public CreateBuffersTool() {
        // This uses the shared RestContext, and the protected constructor lets another context be
        // passed in.
        this(RestContext.getInstance());
    }

    protected CreateBuffersTool(IContext context) {
        super(context);
    }

    @Override
    protected GET_GEOPROCESSING_Client buildRequest(Type_Feature_Service_Url fs, List<PARAMETER_Client> choices, Integer timeout) {
        // These keys get special handling below; every other key is copied through unchanged.
        final EnumSet<BufferParam> keys = EnumSet.complementOf(EnumSet.of(
                BufferParam.INPUT_LAYER,
                BufferParam.DISTANCES,
                BufferParam.OUTPUT_NAME,
                BufferParam.CONTEXT,
                BufferParam.SYN_USE_CURRENT_EXTENT,
                BufferParam.SYN_OUTPUT_LAYER_NAME
        ));
        // pars holds only the copied-through keys FIELD, UNITS, DISSOLVE_TYPE, RING_TYPE,
        // SIDE_TYPE and END_TYPE.
        EnumMap<BufferParam, String> pars = parameterValues(BufferParam.class, keys, choices);

        // The distances arrive as one text (e.g. "100, 250"); each distance is sent as a parameter
        // of its own under the same name.
        Optional<String[]> distances = SpatialAnalysisUtils.findParameterValue(BufferParam.DISTANCES, choices)
                .map(this::parseDoubleArray)
                .map(SpatialAnalysisUtils::toStringArray);
        // This is empty when the client sent no output layer name, and then no output parameter is
        // added.
        Optional<String> outputLayerName = SpatialAnalysisUtils.findParameterValue(BufferParam.SYN_OUTPUT_LAYER_NAME, choices);
        Optional<String> useCurrentExtent = SpatialAnalysisUtils.findParameterValue(BufferParam.SYN_USE_CURRENT_EXTENT, choices);
        // The envelope is read for every request, even when the extent flag is off, and
        // optionalEnvelope decides whether it is sent.
        EnvelopeSyn envelope = DisplayManager.getInstance().getCurrentMapContent().getEnvelope();
        Optional<String> envelopeJson = optionalEnvelope(useCurrentExtent, envelope);

        GET_GEOPROCESSING_Client client = new GET_GEOPROCESSING_Client();
        client.setTimeout(timeout);
        // Parameters are added in a fixed order: input layer, distances, the copied-through keys,
        // then the context when present.
        client.getPARAMETERS().add(SpatialAnalysisUtils.toParameter(BufferParam.INPUT_LAYER, toJson(fs)));
        // No distances parameter is added when the client sent none.
        distances.map((values) -> SpatialAnalysisUtils.toParameterArray(BufferParam.DISTANCES, values)).ifPresent(client.getPARAMETERS()::addAll);
        client.getPARAMETERS().addAll(SpatialAnalysisUtils.toParameters(pars));
        envelopeJson.map((value) -> SpatialAnalysisUtils.toParameter(BufferParam.CONTEXT, value)).ifPresent(client.getPARAMETERS()::add);
        // The output name becomes an output parameter under the result name "bufferLayer".
        outputLayerName.map((value) -> SpatialAnalysisUtils.toOutputParameter(BufferResultParam.BUFFER_RESULT_LAYER.getName(), value)).ifPresent(client.getOUTPUT_PARAMETERS()::add);

        return client;
    }

    @Override
    public Collection<GpParameter2> buildChoices(Map<String, ? extends GpParameter2> choices, FeatureLayerRest layer) {
        // Only numeric fields can hold a buffer distance.
        List<AnalysisInput> distanceFields = AnalysisBase.columnList(layer).stream()
                .filter(SpatialAnalysisUtils::isNumeric)
                .map(AnalysisInput::fromLayer)
                .collect(Collectors.toList());
        // The copy keeps the iteration order of choices, and the entries put below go to the end.
        LinkedHashMap<String, GpParameter2> convValues = new LinkedHashMap<>(choices);
        // The input layer is fixed by the selected layer, so it is not offered as a choice.
        convValues.remove(BufferParam.INPUT_LAYER.getName());
        // computeIfPresent changes a parameter only when the service offers it, so a missing FIELD
        // or UNITS is not added.
        convValues.computeIfPresent(BufferParam.FIELD.getName(),
                (String k, GpParameter2 v) -> ChoiceLayerDecorator.withInputs(v, distanceFields));
        convValues.computeIfPresent(BufferParam.UNITS.getName(),
                (String k, GpParameter2 v) -> restrictChoices(v, UNITS));

        // Context and output name are not offered as given; they are replaced by the extent flag
        // and the output layer name.
        convValues.remove(BufferParam.CONTEXT.getName());
        convValues.remove(BufferParam.OUTPUT_NAME.getName());
        // The extent flag defaults to true and the output name defaults to "Create Buffers
        // Result".
        convValues.put(BufferParam.SYN_USE_CURRENT_EXTENT.getName(),
                SpatialParameter.ofFlag(BufferParam.SYN_USE_CURRENT_EXTENT.getName(), true));
        convValues.put(BufferParam.SYN_OUTPUT_LAYER_NAME.getName(),
                SpatialParameter.ofValue(BufferParam.SYN_OUTPUT_LAYER_NAME.getName(), "Create Buffers Result"));

        return convValues.values();
    }

    @Override
    public Optional<Spatial_Analysis_Task> findTask(SPATIAL_ANALYSIS_TASK_LIST_Config config) {
        // This is empty when the configuration has no create buffers task.
        return Optional.ofNullable(config.getCreateBuffers());
    }

    @Override
    protected Set<SymbolKind> supportedGeometryTypes() {
        // A read-only view, so callers cannot change the shared static set.
        return Collections.unmodifiableSet(SUPPORTED_TYPES);
    }
}
