/*
 * Turns a user's choices for an aggregate-points analysis into a geoprocessing request, and
 * prepares the parameter list shown for picking them. buildChoices runs first against the selected
 * point layer. It swaps the service's own point-layer, context and output-name parameters for
 * polygon-layer, group-by and field/statistic table pickers, plus two synthetic entries: a
 * use-current-extent flag and an output layer name. buildRequest later reads the filled-in choices
 * back, resolves the polygon layer to a service URL, pairs field and statistic rows into summary
 * strings and maps the synthetic entries onto the context and output parameters. The base class
 * supplies the point layer's URL and the timeout.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.geop.Type_Feature_Service_Url;
import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.config.project.SPATIAL_ANALYSIS_TASK_LIST_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Accepts point layers only; the base class uses the supported types to list input layers and to
 * look up the layer a request names.
 */
public class AggregatePointsAnalysis extends AnalysisBase {

    /**
     * The one geometry kind accepted as input, returned by supportedGeometryTypes.
     */
    private static final Set<SymbolKind> SUPPORTED_TYPES = 
            EnumSet.of(SymbolKind.POINT);
    
    /**
     * Request parameter names; getName gives the name used both as the choice map key and as the
     * request parameter name. The two SYN_ entries are client-side only: buildRequest turns
     * useCurrentExtent into the context parameter and outputLayerName into an output parameter,
     * and neither is sent under its own name.
     */
    private enum AggregateParam implements ParameterKey {
        POINT_LAYER("pointLayer"),
        POLYGON_LAYER("polygonLayer"),
        SUMMARY_FIELDS("summaryFields"),
        GROUP_BY_FIELD("groupByField"),
        KEEP_BOUNDARIES_WITH_NO_POINTS("keepBoundariesWithNoPoints"),
        MINORITY_MAJORITY("minorityMajority"),
        PERCENT_POINTS("percentPoints"),
        OUTPUT_NAME("outputName"),
        CONTEXT("context"),
        SYN_USE_CURRENT_EXTENT("useCurrentExtent"),
        SYN_OUTPUT_LAYER_NAME("outputLayerName");

        private final String label;

        private AggregateParam(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }
    
    /**
     * Name of the output parameter that receives the chosen result layer name.
     */
    private enum AggregateResultParam implements ParameterKey {
        AGGREGATE_POINTS_RESULT_LAYER("aggregatedLayer");

        private final String label;

        private AggregateResultParam(String label) {
            this.label = label;
        }

        @Override
        public String getName() {
            return label;
        }
    }
    
    /**
     * Statistics offered for each summary field; the label is both what the user picks and what
     * follows the field name in a summary string.
     */
    private enum SummaryType {
        SUM("Sum"),
        MEAN("Mean"),
        MIN("Min"),
        MAX("Max"),
        STDDEV("Stddev");

        private final String label;

        private SummaryType(String label) {
            this.label = label;
        }

        protected String getLabel() {
            return label;
        }
    
        /**
         * Exact, case-sensitive label match, so "sum" or an unknown label throws instead of
         * returning null.
         */
        public static SummaryType fromLabel(String label) {
            return all().filter((d) -> d.getLabel().equals(label)).findFirst().orElseThrow(() -> ThrowableUtil.create("No such summary type: " + label));
        }

        /**
         * Labels in declaration order (Sum, Mean, Min, Max, Stddev), which is the order the
         * statistic picker lists them.
         */
        protected static Stream<String> labels() {
            return all().map(SummaryType::getLabel);
        }
        
        protected static Stream<SummaryType> all() {
            return Arrays.stream(SummaryType.values());
        }
    }
    
    /**
     * Names of the two columns of each summary-fields row; parseSummaryFields expects them as
     * consecutive parameters, field first.
     */
    private enum FieldParam {
        FIELD("field"),
        SUMMARY_TYPE("statistic");
    
        private final String label;

        private FieldParam(String label) {
            this.label = label;
        }
    
        protected String getLabel() {
            return label;
        }
    }
    
    /**
     * One parsed row of the summary-fields table.
     */
    private class FieldSummary {
    
        protected final String field;
        protected final SummaryType summaryType;
        
        public FieldSummary(String field, SummaryType summaryType) {
            this.field = field;
            this.summaryType = summaryType;
        }
    }
    
    /**
     * Uses the shared REST context; the protected constructor lets a different context be passed
     * in.
     */
    public AggregatePointsAnalysis() {
        this(RestContext.getInstance());
    }
    
    protected AggregatePointsAnalysis(IContext context) {
        super(context);
    }
    
    @Override
    protected GET_GEOPROCESSING_Client buildRequest(Type_Feature_Service_Url fs, List<PARAMETER_Client> choices, Integer timeout) {
        // The complement leaves GROUP_BY_FIELD, KEEP_BOUNDARIES_WITH_NO_POINTS, MINORITY_MAJORITY
        // and PERCENT_POINTS, the values passed on as plain strings; each excluded key needs
        // conversion and is handled separately below.
        final EnumSet<AggregateParam> keys = EnumSet.complementOf(EnumSet.of(
                AggregateParam.POINT_LAYER,
                AggregateParam.POLYGON_LAYER, 
                AggregateParam.SUMMARY_FIELDS,
                AggregateParam.OUTPUT_NAME,
                AggregateParam.CONTEXT,
                AggregateParam.SYN_USE_CURRENT_EXTENT,
                AggregateParam.SYN_OUTPUT_LAYER_NAME
        ));
        // Keys with no value, or holding the artificial choice marker, are absent from the map and
        // so are not sent.
        EnumMap<AggregateParam, String> pars = parameterValues(keys, choices);
        
        // The chosen id must name a visible polygon layer, or layerUrl throws; with no choice the
        // parameter is left out.
        Optional<Type_Feature_Service_Url> polygonLayer = SpatialAnalysisUtils.findParameterValue(AggregateParam.POLYGON_LAYER, choices).map(
                id -> layerUrl(id, SymbolKind.POLYGON));
        List<FieldSummary> summaryFields = parseSummaryFields(choices);
        Optional<String> outputLayerName = SpatialAnalysisUtils.findParameterValue(AggregateParam.SYN_OUTPUT_LAYER_NAME, choices);
        Optional<String> useCurrentExtent = SpatialAnalysisUtils.findParameterValue(AggregateParam.SYN_USE_CURRENT_EXTENT, choices);
        // The current map extent is read even when the flag turns it off; optionalEnvelope decides
        // whether it is used.
        EnvelopeSyn envelope = DisplayManager.getInstance().getCurrentMapContent().getEnvelope();
        
        String fsJson = toJson(fs);
        Optional<String> polygonLayerJson = polygonLayer.map(this::toJson);
        List<String> fieldSummariesJson = toSummaryStrings(summaryFields);
        // An absent flag counts as on, so the extent is sent unless the flag holds something other
        // than "true" in any case.
        Optional<String> envelopeJson = optionalEnvelope(useCurrentExtent, envelope);
        
        GET_GEOPROCESSING_Client GETClient = new GET_GEOPROCESSING_Client();
        GETClient.setTimeout(timeout);
        // Parameters are added in this order: point layer, polygon layer, summary rows, plain
        // values, then context.
        GETClient.getPARAMETERS().add(SpatialAnalysisUtils.toParameter(AggregateParam.POINT_LAYER, fsJson));
        polygonLayerJson.map((p) -> SpatialAnalysisUtils.toParameter(AggregateParam.POLYGON_LAYER, p)).ifPresent(GETClient.getPARAMETERS()::add);
        // Each summary string becomes its own entry, for example "POP Sum" for field POP with
        // statistic Sum.
        GETClient.getPARAMETERS().addAll(SpatialAnalysisUtils.toParameterList(AggregateParam.SUMMARY_FIELDS, fieldSummariesJson));
        GETClient.getPARAMETERS().addAll(SpatialAnalysisUtils.toParameters(pars));
        envelopeJson.map((value) -> SpatialAnalysisUtils.toParameter(AggregateParam.CONTEXT, value)).ifPresent(GETClient.getPARAMETERS()::add);
        // Without an output layer name no output parameter is added.
        outputLayerName.map((value) -> SpatialAnalysisUtils.toOutputParameter(AggregateResultParam.AGGREGATE_POINTS_RESULT_LAYER.getName(), value)).ifPresent(GETClient.getOUTPUT_PARAMETERS()::add);
        
        return GETClient;
    }
    
    @Override
    public Collection<GpParameter2> buildChoices(Map<String, ? extends GpParameter2> choices, FeatureLayerRest layer) {
        // Only point layers, matching SUPPORTED_TYPES, are accepted; anything else throws before
        // the choices map is touched.
        if (layer.getGeometryType() != SymbolKind.POINT) {
            throw ThrowableUtil.create("Unsupported type of layer selected for AggregatePoints (only Point supported).");
        }
        List<AbstractRestField> columns = AnalysisBase.columnList(layer);
        List<LayerDescriptor> polygonLayers = userLayersOfType(SymbolKind.POLYGON).map(LayerDescriptor::of).collect(Collectors.toList());
        Choice minorityMajority = Choice.fromSource(AggregateParam.MINORITY_MAJORITY);
        Choice percentPoints = Choice.fromSource(AggregateParam.PERCENT_POINTS);
        List<Choice> choicesList = Arrays.asList(minorityMajority, percentPoints);
        // Every column of the layer, numeric or not, becomes a group-by option that carries the
        // minority/majority and percent-points choices.
        List<AnalysisInput> analysisInputs = columns.stream().map((col) -> AnalysisInput.fromLayer(col, choicesList)).collect(Collectors.toList());
        // The copy leaves the caller's map unchanged, and being linked it keeps the incoming
        // parameter order in the returned collection.
        LinkedHashMap<String,GpParameter2> convValues = new LinkedHashMap<>(choices);
        // The point layer is the layer passed in, so it is not offered as a choice.
        convValues.remove(AggregateParam.POINT_LAYER.getName());
        // compute replaces an existing entry in place, so its position is kept; if the key is
        // missing, the decorator is called with null and any non-null result is appended at the
        // end.
        convValues.compute(AggregateParam.POLYGON_LAYER.getName(), 
                (String k, GpParameter2 v) -> ChoiceLayerDecorator.withLayers(v, polygonLayers));
        convValues.compute(AggregateParam.GROUP_BY_FIELD.getName(),
                (String k, GpParameter2 v) -> ChoiceLayerDecorator.withInputs(v, analysisInputs));
        
        // Only numeric columns can be summarized, while the group-by list above uses every column.
        List<AnalysisInput> fieldParamInputs = AnalysisBase.columnDescriptors(layer);
        List<AnalysisInput> summaryTypeInputs = SummaryType.labels().map(AnalysisInput::fromName).collect(Collectors.toList());
        TableParameter fieldParameter = new TableParameter(FieldParam.FIELD.getLabel(), fieldParamInputs);
        TableParameter summaryTypeParameter = new TableParameter(FieldParam.SUMMARY_TYPE.getLabel(), summaryTypeInputs);
    
        List<GpParameter2> parameters = Arrays.asList(fieldParameter, summaryTypeParameter);
        // The summary-fields entry becomes a table whose rows pair a field with a statistic;
        // parseSummaryFields reads those rows back.
        convValues.compute(AggregateParam.SUMMARY_FIELDS.getName(), (k, v) -> LayerFieldGroup.of(v, parameters));
    
        // Context and output name are removed and replaced by the two synthetic entries appended
        // last, which buildRequest converts back.
        convValues.remove(AggregateParam.CONTEXT.getName());
        convValues.remove(AggregateParam.OUTPUT_NAME.getName());
        convValues.put(AggregateParam.SYN_USE_CURRENT_EXTENT.getName(), defaultUseExtent());
        convValues.put(AggregateParam.SYN_OUTPUT_LAYER_NAME.getName(), defaultOutputName());
    
        return convValues.values();
    }
    
    /**
     * Defaults to using the current extent, matching the absent-flag default in isEnabled.
     */
    private static GpParameter2 defaultUseExtent() {
        return SpatialParameter.ofFlag(AggregateParam.SYN_USE_CURRENT_EXTENT.getName(), true);
    }
    
    private static GpParameter2 defaultOutputName() {
        return SpatialParameter.ofValue(AggregateParam.SYN_OUTPUT_LAYER_NAME.getName(), "Aggregate Points Result");
    }
    
    @Override
    public Optional<Spatial_Analysis_Task> findTask(SPATIAL_ANALYSIS_TASK_LIST_Config config) {
        // Empty when the configuration defines no aggregate-points task.
        return Optional.ofNullable(config.getAggregatePoints());
    }

    @Override
    protected Set<SymbolKind> supportedGeometryTypes() {
        // Returns a read-only view, so callers cannot change the shared set.
        return Collections.unmodifiableSet(SUPPORTED_TYPES);
    }
    
    private static EnumMap<AggregateParam, String> parameterValues(EnumSet<AggregateParam> keys, List<PARAMETER_Client> parameters) {
        return parameterValues(AggregateParam.class, keys, parameters);
    }
    
    /**
     * Scans the parameters in order; each field with a non-empty value consumes the parameter
     * right after it, and a row is kept only when that one is a non-empty statistic. Example:
     * field=POP, statistic=Mean, field=AREA, statistic="" gives one row, POP with Mean. A field
     * whose next parameter is not a statistic yields no row, and that next parameter is not
     * examined again. An unknown statistic label throws.
     */
    private List<FieldSummary> parseSummaryFields(List<PARAMETER_Client> choices) {
        List<FieldSummary> summaryFields = new ArrayList<>();
        Iterator<PARAMETER_Client> iter = choices.iterator();
        while (iter.hasNext()) {
            PARAMETER_Client parameter = iter.next();
            if (matches(parameter, FieldParam.FIELD)) {
                String field = parameter.getValue();
                if (iter.hasNext()) {
                    final PARAMETER_Client parameter2 = iter.next();
                    if (matches(parameter2, FieldParam.SUMMARY_TYPE)) {
                        SummaryType summaryType = SummaryType.fromLabel(parameter2.getValue());
                        summaryFields.add(new FieldSummary(field, summaryType));
                    }
                }
            }
        }
        return summaryFields;
    }

    private static List<String> toSummaryStrings(List<FieldSummary> summaryFields) {
        return summaryFields.stream().map(AggregatePointsAnalysis::toSummaryString).collect(Collectors.toList());
    }
    
    private static String toSummaryString(FieldSummary summaryField) {
        return summaryField.field + " " + summaryField.summaryType.getLabel();
    }

    /**
     * A name match alone is not enough; an empty value counts as not filled in.
     */
    private static boolean matches(PARAMETER_Client parameter, FieldParam paramType) {
        return parameter.getName().equals(paramType.getLabel()) && !parameter.getValue().isEmpty();
    }

}
