/*
 * Provides shared groundwork for spatial analyses: finding usable input layers, describing them to
 * the geoprocessing service and turning a spatial-analysis request into a geoprocessing request.
 * buildGeoprocessingClient looks up the requested layer among the visible selectable user layers
 * of the subclass's geometry kinds. It parses the optional feature-id selection into a filter,
 * builds the layer's feature service URL with filter and token, and hands that, the raw parameters
 * and the timeout to the subclass's buildRequest. Layer lookups query the layer list again on each
 * call rather than caching. JSON conversion goes through one binder per instance, built from the
 * context.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.geop.Type_Feature_Service_Url;
import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_SPATIALANALYSIS_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.geoserver.agsrest.token.ShortLivedTokens;
import com.tormerel.functions.geoserver.agsrest.token.TokenStatus;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.layers.grouping.LayerListFilter;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.handler.IContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AnalysisBase implements LayerProvider {
    /**
     * Value used for an on/off choice that the request leaves out.
     */
    static final boolean ENABLED = true;
    private static final String LAYER_STYLES_PATH = "pub\\resources\\layer_styles\\spatial_analysis";
    /**
     * Created once per instance from the context given to the constructor.
     */
    private final SpatialAnalysisJsonBinder binder;
    
    public AnalysisBase() {
        this(RestContext.getInstance());
    }
    
    protected AnalysisBase(IContext context) {
        binder = new SpatialAnalysisJsonBinder(context);
    }
    
    protected double[] parseDoubleArray(String input) {
        return binder.parseDoubleArray(input);
    }
    
    protected String toJson(Type_Feature_Service_Url featureServiceUrl) {
        return binder.toJson(featureServiceUrl);
    }
    
    /**
     * Keeps numeric columns only, as judged by SpatialAnalysisUtils.isNumeric.
     */
    protected static Stream<FeatureLayerField> columnStream(FeatureLayerRest layer) {
        return layer.getColumns().stream().filter(SpatialAnalysisUtils::isNumeric);
    }
    
    protected static List<String> columnIdentifiers(FeatureLayerRest layer) {
        return columnStream(layer).map(AbstractRestField::getIdentifier).collect(Collectors.toList());
    }

    /**
     * Every column, numeric or not, in a new list the caller may change.
     */
    public static List<AbstractRestField> columnList(FeatureLayerRest layer) {
        return new ArrayList<>(layer.getColumns());
    }
    
    /**
     * The first record set selection, or empty when there is none.
     */
    protected static Optional<LayerSelection> findFirstSource() {
        return RecordSetManager.getRecordSetList().getRecordSetStream().findFirst();
    }

    /**
     * Limits the choices of the parameter to the allowed values; returns null when at most one value is allowed.
     */
    protected static GpParameter2 restrictChoices(GpParameter2 parameter, Set<String> allowedValues) {
        // Null means no restriction, so the parameter is kept as is.
        if (allowedValues == null) {
            return parameter;
        }
        // An empty set also gives null.
        if (allowedValues.size() <= 1) {
            return null;
        }
        return ChoiceLayerDecorator.withFilter(parameter, allowedValues::contains);
    }

    protected abstract Set<SymbolKind> supportedGeometryTypes();

    /**
     * A layer counts as supported when its layer object carries one of the geometry kinds the
     * subclass names.
     */
    protected boolean supports(AUserLayer<?> layer) {
        return supportsGeometry(layer, supportedGeometryTypes());
    }
    
    protected static boolean supportsGeometry(AUserLayer<?> layer, Set<SymbolKind> types) {
        Layer2 delegate = layer.getLayerObject();
        // Both types are required: the geometry type comes from GeometryLayer, and lookups later
        // cast the object to FeatureLayerRest.
        if (delegate instanceof GeometryLayer && delegate instanceof FeatureLayerRest) {
            return types.contains(((GeometryLayer)delegate).getGeometryType());
        } else {
            return false;
        }
    }
    
    protected static Stream<AUserLayer<?>> userLayersOfType(SymbolKind type) {
        return userLayers(Collections.singleton(type));
    }
    
    /**
     * Starts from the selectable layers, keeps the visible ones, then keeps the user layers whose
     * geometry is in types, preserving the filter's order; other layer kinds are skipped.
     */
    protected static Stream<AUserLayer<?>> userLayers(Set<SymbolKind> types) {
        List<LayerContract<?>> selectableLayers = LayerListFilter.getSelectableLayers();
        List<LayerContract<?>> visibleSelectableLayers = new LayerListFilter().filterVisibleLayers(selectableLayers);
        List<AUserLayer<?>> inputLayers = new ArrayList<>();
        for (LayerContract abstractLayer : visibleSelectableLayers) {
            if (abstractLayer instanceof AUserLayer) {
                AUserLayer<?> userLayer = (AUserLayer<?>) abstractLayer;
                if (supportsGeometry(userLayer, types)) {
                    inputLayers.add(userLayer);
                }
            }
        }
        return inputLayers.stream();
    }
    
    @Override
    public Stream<AUserLayer<?>> getInputLayers() {
        return userLayers(supportedGeometryTypes());
    }
    
    @Override
    public Optional<FeatureLayerRest> findLayer(String identifier) {
        return findLayerByName(identifier, supportedGeometryTypes());
    }
    
    protected static Optional<FeatureLayerRest> findLayerByType(String identifier, SymbolKind type) {
        return findLayerByName(identifier, Collections.singleton(type));
    }
    
    /**
     * The first user layer with an equal identifier wins; a match whose object is not a
     * FeatureLayerRest gives empty rather than a cast failure.
     */
    protected static Optional<FeatureLayerRest> findLayerByName(String identifier, Set<SymbolKind> types) {
        return userLayers(types)
                .filter((userLayer) -> userLayer.getLayerIdentifier().equals(identifier))
                .findFirst()
                .map(AUserLayer::getLayerObject)
                .filter(FeatureLayerRest.class::isInstance)
                .map(FeatureLayerRest.class::cast);
    }
    
    /**
     * A null feature-id set means no filter, and the null result makes buildFeatureServiceUrl
     * leave the filter unset.
     */
    static BooleanExpression parseFilter(String input) throws UncheckedException {
        BooleanExpression filter = null;
        if (input != null) {
            filter = SpatialAnalysisUtils.buildSelectionFilter(input, RecordSetManager.getRecordSetList());
        }
        return filter;
    }
    
    /**
     * Only keys that have a value end up in the map; the artificial choice marker counts as no
     * value, so a choice left at that marker is dropped rather than sent.
     */
    protected static <T extends Enum<T> & ParameterKey> EnumMap<T, String> parameterValues(Class<T> enumClass, EnumSet<T> keys, List<PARAMETER_Client> parameters) {
        EnumMap<T, String> values = new EnumMap<>(enumClass);
        for (T key : keys) {
            SpatialAnalysisUtils.findParameterValue(key, parameters).filter((value) -> !value.equals("SYN_ARTIFICIAL_CHOICE_VALUE")).ifPresent((value) -> values.put(key, value));
        }
        return values;
    }
    
    protected abstract GET_GEOPROCESSING_Client buildRequest(Type_Feature_Service_Url fs, List<PARAMETER_Client> paramList, Integer timeout);
    
    @Override
    public GET_GEOPROCESSING_Client buildGeoprocessingClient(GET_SPATIALANALYSIS_Client request) {
        String layerId = request.getLayerid();
        // Unknown ids and layers of an unsupported geometry both end here with an exception.
        FeatureLayerRest layer = findLayer(layerId).orElseThrow(() -> ThrowableUtil.create("Cannot create request: layer not found or not suppported: " + layerId));
        BooleanExpression filter = parseFilter(request.getFidset());
        Type_Feature_Service_Url fs = buildFeatureServiceUrl(layer, filter);
        // The subclass receives the request's parameters untouched and the timeout as an Integer.
        GET_GEOPROCESSING_Client result = buildRequest(fs, request.getPARAMETERS(), Integer.valueOf(request.getTimeout()));
        return result;
    }
    
    /**
     * The token is fetched only when the service requires one, and the filter is rendered in the
     * REST SQL dialect; with neither, only the URL is set.
     */
    protected static Type_Feature_Service_Url buildFeatureServiceUrl(AbstractRestTableLayer layer, BooleanExpression filter) {
        String url = SpatialAnalysisUtils.buildLayerUrl(layer);
        String token = null;
        if (layer.getService().getTokenStatus() == TokenStatus.REQUIRED) {
            token = ShortLivedTokens.getShortLivedToken(layer.getService()).getToken();
        }
        Type_Feature_Service_Url fs = new Type_Feature_Service_Url();
        fs.setUrl(url);
        if (filter != null) {
            String filterString = filter.toString(SqlDialect.REST);
            fs.setFilter(filterString);
        }
        if (token != null) {
            fs.setServiceToken(token);
        }
        return fs;
    }
    
    /**
     * Used for secondary layers chosen by id, such as a polygon layer; these carry no selection
     * filter.
     */
    protected static Type_Feature_Service_Url layerUrl(String identifier, SymbolKind symbolKind) {
        FeatureLayerRest layer = findLayerByType(identifier, symbolKind).orElseThrow(() -> ThrowableUtil.create("Cannot create request: layer not found or not suppported: " + identifier));
        return buildFeatureServiceUrl(layer, null);
    }
    
    /**
     * Resolved under the root base directory.
     */
    protected static File stylesDirectory() {
        return new File(FileUtil.BaseDirectory.ROOT.getDirectory(), LAYER_STYLES_PATH);
    }
    
    public String envelopeToJson(EnvelopeSyn envelope) {
        return binder.toJsonEnvelope(envelope);
    }

    /**
     * Boolean.valueOf is true only for "true" in any case, so "TRUE" enables while "yes" or "1"
     * disables; an absent value falls back to ENABLED.
     */
    protected static boolean isEnabled(Optional<String> mode) {
        return mode.map(Boolean::valueOf).orElse(ENABLED);
    }

    /**
     * Returns the extent JSON only when enabled; otherwise the envelope is not used.
     */
    protected Optional<String> optionalEnvelope(Optional<String> useCurrentExtent, EnvelopeSyn envelope) {
        if (isEnabled(useCurrentExtent)) {
            return Optional.of(envelopeToJson(envelope));
        } else {
            return Optional.empty();
        }
    }

    /**
     * One input per numeric column, in the layer's column order.
     */
    static List<AnalysisInput> columnDescriptors(FeatureLayerRest layer) {
        return columnStream(layer).map(AnalysisInput::fromLayer).collect(Collectors.toList());
    }
}
