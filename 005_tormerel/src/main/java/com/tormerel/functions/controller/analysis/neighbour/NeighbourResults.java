/*
 * Answers a neighbour-search request: starting from a selected feature, it finds features of
 * another layer within a distance and returns them as a result set. Geometry requests skip the
 * feature lookup and go straight to a NeighbourQuery whose result the base class converts. Map-tip
 * requests first resolve the map tip into a regular selection. The remaining path resolves exactly
 * one feature, decides which NEIGHBOURS settings and request overrides apply, looks up the target
 * layer, and runs one NeighbourQueryTask on a NeighbourQueryExecutor. That task gets a radius, a
 * count cap and a timeout derived from configuration. The four instance fields carry this state
 * from fetchNeighbours into the helpers, so fetchNeighbours must set them before searchNeighbours
 * runs.
 */
package com.tormerel.functions.controller.analysis.neighbour;

import com.tormerel.comm.beans.wocomm_cs.GET_NEIGHBOUR_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.NEIGHBOURS_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.TARGET_LAYER_Config;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.controller.analysis.neighbour.execution.NeighbourQueryExecutor;
import com.tormerel.functions.controller.analysis.neighbour.execution.outcome.NeighbourQueryOutcome;
import com.tormerel.functions.controller.neighbour.query.NeighbourQueryParams;
import com.tormerel.functions.controller.analysis.neighbour.execution.task.NeighbourQueryTask;
import com.tormerel.functions.controller.handler.MaptipHandler;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.MaptipRecord;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.MaptipSession;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.data.selection.SelectionContainer;
import com.tormerel.functions.data.source.table.cached.records.TableBackedRecordset;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierCollections;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;
import com.tormerel.functions.impl.ExactGeometryQuery;
import com.tormerel.functions.impl.ExactGeometryQueryDesc;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.neighbour.search.NeighbourQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.UserQueryLookup;
import com.tormerel.functions.measure.distance.DistanceValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NeighbourResults extends NeighbourQueryBase {

    private static final long serialVersionUID = -5644294792619137139L;

    /**
     * Target layer of the search, found by the request's neighbour layer id. It is passed into the
     * query parameters and compared with the NEIGHBOURS target layers to decide map-view handling.
     */
    private LAYER_Config layer;
    /**
     * Neighbour settings in effect. loadMapTip sets them on the map-tip path; otherwise they come
     * from the feature's query-result configuration while still null. They supply the default
     * distance, result count and target layers, and they collect warnings.
     */
    private NEIGHBOURS_Config neighbours;
    /**
     * Request values that replace the configured distance and count. Both are null unless the
     * neighbours field was still null when fetchNeighbours decided on overrides.
     */
    private Number maxDistanceOverride;
    private Number resultCountOverride;

    /**
     * @param request GET_NEIGHBOUR_RESULTS_Client
     * @param response RES_Client
     */
    public void fetchNeighbours(GET_NEIGHBOUR_RESULTS_Client request, RES_Client response) {
        // A geometry request is finished once the NeighbourQuery built from it has run; the fields
        // and the selection below are not used.
        if (request.getSubaction() == Subaction_List.NEIGHBOUR___GEOMETRY) {
            response.setRESULTS(toResults(new NeighbourQuery(request).execute()));
            return;
        }
        SELECTION_Client selection = request.getSELECTION();
        // For a map tip, loadMapTip also sets the neighbours field from the map tip's query
        // result, which decides whether request overrides apply further down.
        if (request.getSubaction() == Subaction_List.NEIGHBOUR___MAPTIP) {
            selection = loadMapTip(selection);
        }
        final SelectionContainer<? extends DataItem<QueryResult>> features = queryFeatures(selection);
        features.getPointCollections();
        // Exactly one record must come out of the selection. Zero or several records both raise
        // TOO_MANY_FEATURES_FOUND with "1" as the expected count.
        if (features.getAllRecords().size() != 1) {
            throw ThrowableUtil.createClientException(
                    "invalid record count (expected: 1, found: " + features.getAllRecords().size() + " evaluated from fidset in request (" + selection.getFidset() + ")",
                    null,
                    CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND,
                    "1");
        }
        final DataItem<QueryResult> feature = (DataItem<QueryResult>) features.getAllRecords().iterator().next();
        // Overrides depend on where the settings came from. When neighbours is already set, for
        // example by loadMapTip with a configured NEIGHBOURS element, the request's max distance
        // and result count are ignored and both override fields become null.
        final boolean applyOverrides = neighbours == null;
        if (applyOverrides) {
            this.neighbours = createNeighbours(request, feature);
        }
        this.maxDistanceOverride = applyOverrides ? request.getMax_Distance() : null;
        this.resultCountOverride = applyOverrides ? request.getResult_Count() : null;
        final TextIdentifier neighbourLayerId = IdentifierFactory.ofText(request.getNeighbour_Layerid());
        this.layer = GroupProjectSession.requireGroupProject().getProject().getMapConfig().getLayerRegistry().findLayer(neighbourLayerId);
        // Argument order matters here. getMaxDistance and getResultCount read the neighbours and
        // override fields set just above, and getUserLayerForSearch reads the layer field.
        final RESULTS_Client resultsToReturn = searchNeighbours(features,
                getUserLayer(feature),
                getUserLayerForSearch(),
                getMaxDistance(),
                getResultCount(),
                request.isForceSynCentroid());
        if (resultsToReturn != null) {
            // without a matching target layer the map view id is kept
            boolean usesMapview = true;
            // The first target layer whose layer-id mapping equals the search layer's mapping
            // decides. If it disables the map view, the result loses its rep-model id.
            for (TARGET_LAYER_Config cfg : neighbours.getTARGET_LAYERS()) {
                if (cfg.getRef_Layerid_Mapping().equals(layer.getRef_Layerid_Mapping())) {
                    usesMapview = cfg.isUse_Mapview();
                    break;
                }
            }
            if (!usesMapview) {
                resultsToReturn.setId_Repmodel(null);
            }
        }
        response.setRESULTS(resultsToReturn);
    }

    /**
     * @param clientFeature DataItem<QueryResult>
     * @return Returns {@link ConfigurableUserLayer}
     */
    private static ConfigurableUserLayer getUserLayer(DataItem<QueryResult> clientFeature) {
        // Maps the source feature's layer config to a layer and looks that layer up as a user
        // query. No match gives null, which searchNeighbours rejects.
        return (ConfigurableUserLayer) UserQueryLookup.findByDataObject(LayerLookup.findLayer(LayerMappingFactory.create(getLayerConfig(clientFeature)))).orElse(null);
    }

    /**
     * @param clientFeature DataItem<QueryResult>
     * @return Returns {@link LAYER_Config}
     */
    private static LAYER_Config getLayerConfig(DataItem<QueryResult> clientFeature) {
        // Record sets backed by a table carry their own layer config; any other source is asked
        // for its configuration, which is cast to LAYER_Config.
        return clientFeature.getSource() instanceof TableBackedRecordset
                ? ((TableBackedRecordset) clientFeature.getSource()).getLayerConfig()
                : (LAYER_Config) clientFeature.getSource().getConfiguration();
    }

    /**
     * @return Returns {@link ConfigurableUserLayer}
     */
    private ConfigurableUserLayer getUserLayerForSearch() {
        // Same lookup chain as getUserLayer, applied to the target layer held in the layer field.
        return (ConfigurableUserLayer) UserQueryLookup.findByDataObject(LayerLookup.findLayer(LayerMappingFactory.create(layer))).orElse(null);
    }

    /**
     * @return Returns {@link DistanceValue}
     */
    private DistanceValue getMaxDistance() {
        // A request distance takes precedence: a request max distance of 250 is used instead of
        // the configured value, while null falls back to the NEIGHBOURS max distance.
        if (maxDistanceOverride != null) {
            // The request distance is passed through DistanceValue before use.
            return DistanceValue.of(DistanceValue.of(maxDistanceOverride.doubleValue()).getValue());
        }
        return DistanceValue.of(neighbours.getMax_Distance());
    }

    /**
     * @return Returns {@link Integer}
     */
    private int getResultCount() {
        // result count
        final int requestedFeatureCount = resultCountOverride != null
                ? resultCountOverride.intValue()
                : (int) neighbours.getResult_Count();
        // maxFeatureCount
        final int maxFeatureCount = GroupProjectSession.requireGroupProject().getProject().getMaxFeatureCount();

        // The project limit caps the requested count. For example, 2000 requested against a
        // project maximum of 1000 returns 1000 and records a warning on the NEIGHBOURS settings.
        // The hasWarning check means that warning is added at most once per settings object. Equal
        // values return the requested count.
        if (requestedFeatureCount > maxFeatureCount) {
            if (!neighbours.hasWarning(LOG_ERROR_CODE.MAX_FEATURE_COUNT_TOO_BIG)) {
                neighbours.addWarning(
                        String.format("The project has a more restrictive "
                                + "feature limit (%s) than the configured value "
                                + "for neighbour search (%s) :: the value is "
                                + "set to %s",
                                maxFeatureCount,
                                requestedFeatureCount,
                                maxFeatureCount),
                        null,
                        LOG_ERROR_CODE.MAX_FEATURE_COUNT_TOO_BIG);
            }
            return maxFeatureCount;
        } else {
            return requestedFeatureCount;
        }
    }

    /**
     * @param request SELECTION_Client
     * @return Returns {@link SelectionContainer}
     */
    private static SelectionContainer<? extends DataItem<QueryResult>> queryFeatures(
            SELECTION_Client request) {
        // The selection is first resolved against the client session holder. Any
        // UncheckedException from that attempt triggers a second attempt against a multi-layer
        // session grouped by layer, and an exception from the second attempt propagates.
        try {
            return new SelectionBuilder<QueryResult>()
                    .setSelection(request, ClientSessionHolder.getInstance())
                    .build();
        } catch (UncheckedException ex) {
            // A cache miss leads to the fallback, so the user message is cleared rather than
            // shown; any other error is only logged at debug level.
            if (ex.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
                // clear user message
                RequestContext.getInstanceFromSession().clearUserMessage();
            } else {
                Logs.CONTROLLER.debug(ex);
            }
            return new SelectionBuilder<QueryResult>()
                    .setSelection(request, MultiLayerSession.groupByLayer())
                    .build();
        }
    }

    /**
     * @param request GET_NEIGHBOUR_RESULTS_Client
     * @param feature DataItem<QueryResult>
     * @return Returns {@link NEIGHBOURS_Config}
     */
    private static NEIGHBOURS_Config createNeighbours(GET_NEIGHBOUR_RESULTS_Client request,
            DataItem<QueryResult> feature) {
        // The config object comes from the query result and is shared, so request overrides are
        // kept separately; without one a fresh empty config is used.
        final QUERYRESULT_Config queryResultConfig = ((QueryResult) feature.getSource().getQueryResult()).getResultConfig();
        // A result configuration without a NEIGHBOURS element gives a new default
        // NEIGHBOURS_Config, so fetchNeighbours does not continue with null settings on this path.
        NEIGHBOURS_Config neighboursConf = queryResultConfig.getNEIGHBOURS();
        if (neighboursConf == null) {
            neighboursConf = new NEIGHBOURS_Config();
        }
        return neighboursConf;
    }

    /**
     * @param selection SELECTION_Client
     * @return Returns {@link SELECTION_Client}
     */
    private SELECTION_Client loadMapTip(SELECTION_Client selection) {
        // The map tip is resolved from a copy of the map-tip session values, and only the first
        // record is used; an empty selection makes next() throw NoSuchElementException.
        final SelectionContainer<?> features = new SelectionBuilder<>()
                .setSelection(selection, MaptipSession.copyValues())
                .build();
        final MaptipRecord item = (MaptipRecord) features.getAllRecords().iterator().next();
        // This sets neighbours to null when the map tip's result configuration has no NEIGHBOURS
        // element. In that case fetchNeighbours later builds the settings and applies the request
        // overrides.
        this.neighbours = ((QueryResult) item.getSource().getQueryResult()).getResultConfig().getNEIGHBOURS();
        // A GET_RESULTS request for the map tip, with selection type NEW, is run through a
        // MaptipHandler with a throwaway response. Only the selection the handler produces is
        // kept; when it produces none, the original selection is returned.
        final GET_RESULTS_Client subRequest = new GET_RESULTS_Client();
        subRequest.setSubaction(Subaction_List.GET___RESULTS___FROM___MAPTIP);
        subRequest.setSELECTION(selection);
        subRequest.getSELECTION().setSelection_Type(Selection_Type_List.NEW);
        final MaptipHandler handler = new MaptipHandler();
        // execute handler instance
        handler.process(subRequest, new RES_Client());
        if (handler.getSelection() != null) {
            selection = handler.getSelection();
        }
        return selection;
    }

    /**
     * @param request SelectionContainer<?>
     * @param uiLayer ConfigurableUserLayer
     * @param toSearch ConfigurableUserLayer
     * @param distance DistanceValue
     * @param maxFeatureCount int
     * @param forceSylCentroid boolean
     * @return Returns {@link RESULTS_Client}
     */
    private RESULTS_Client searchNeighbours(
            SelectionContainer<?> request,
            ConfigurableUserLayer uiLayer,
            ConfigurableUserLayer toSearch,
            DistanceValue distance,
            int maxFeatureCount,
            boolean forceSylCentroid) {

        // Both user layers must resolve; a null from either lookup ends the search with an
        // exception naming both.
        if (uiLayer == null || toSearch == null) {
            throw ThrowableUtil.createExceptionWithCause("Failed to execute Neighbour Query one" + " of the Layers is null! UserLayerSrc: " + uiLayer + ", UserLayerDst: " + toSearch,
                    null);
        }
        // isAssignableFrom is checked in one direction: the target layer's source class must equal
        // or extend the source layer's source class.
        if (!uiLayer.getLayerSource().getClass().isAssignableFrom(toSearch.getLayerSource().getClass())) {
            throw ThrowableUtil.createExceptionWithCause("can only perform neighbour search between"
                    + " layers with services of same type", null);
        }

        // get identifiers
        final List<String> ids = getIdentifiers(request);
        // The identifiers and the key-value filter come from all selected records, while the
        // output and result settings come from the first record only.
        final M_Values_Key filter = AbstractSelection.buildKeyValues((Iterator<DataRecord>) request.getAllRecords().iterator());
        final DataRecord firstFeature = (DataRecord) request.getAllRecords().iterator().next();
        final AbstractSelection selection = (AbstractSelection) firstFeature.getSelection();
        final LayerSource layer = uiLayer.getLayerSource();
        final QueryableLayer layerService = (QueryableLayer) ServiceResolver.INSTANCE.getAvailableService(layer);
        final DynamicLayer source = uiLayer.getMapLayer().getDynamicLayer();
        // The initial query addresses the selected features in their own layer through its dynamic
        // map layer. The query description targets the layer being searched and always starts a
        // NEW selection of results.
        final ExactGeometryQuery initialRequest = new ExactGeometryQuery(source, layer, ids, filter);
        final LayerResultQueryDesc requestDesc = new ExactGeometryQueryDesc(
                toSearch,
                Selection_Type_List.NEW,
                QueryKind.RESULTS);
        // This reset happens before getNeighbourTimeout reads the timeout from the same
        // description's result fields.
        if (forceSylCentroid) {
            requestDesc.resetResultFields();
        }
        // One record uses its shape's points without a void check, while several records are
        // filtered and unioned. A null here comes from those points or from the union.
        final IPointColl geometry = getGeometry(request, firstFeature);
        if (geometry == null) {
            throw ThrowableUtil.createExceptionWithCause(
                    "can not perform neighbour search because the feature has no geometry. Check the visibility of the SHAPE field in the layer '" + uiLayer + "'.",
                    null
            );
        }
        // result layer
        final LayerSource resultSource = requestDesc.getLayerSource();
        final QueryableLayer featureFieldSource = (QueryableLayer) ServiceResolver.INSTANCE.getAvailableService(resultSource);
        // The radius takes its unit from the searched layer's service, as resolved by
        // getLengthUnit.
        final Distance lengthUnit = toDistance(distance, featureFieldSource);
        final Integer configuredTimeout = getNeighbourTimeout(requestDesc);
        // A timeout configured in the description's query-result NEIGHBOURS element wins;
        // otherwise the default timeout of the FeaturesDetail operation type is used.
        final long timeout = configuredTimeout != null
                ? (long) configuredTimeout.intValue()
                : AgsRestOperationType.FeaturesDetail.getDefaults().getTimeout();

        // The parameters combine both layers. layerService answers the geometry query on the
        // source layer, featureFieldSource answers the count query on the searched layer, and the
        // capped result count becomes the feature threshold.
        final NeighbourQueryParams params = new NeighbourQueryParams();
        params.setSearchRadius(lengthUnit);
        params.setPoints(geometry);
        params.setOutputSettings(firstFeature);
        params.setResultSettings(selection);
        params.setFeatureThreshold(maxFeatureCount);
        params.setLayerConfig(this.layer);
        params.setLayerSource(resultSource);
        params.setGeometryQuery(layerService);
        params.setCountQuery(featureFieldSource);
        params.setInitialQuery(initialRequest);
        params.setQuery(requestDesc);

        final NeighbourQueryExecutor client = NeighbourQueryExecutor.create();
        // set timeout
        client.setTimeout(timeout);
        try (final LogScope log = new LogScope(String.format("%s :: processing neighbour query task", NeighbourQueryExecutor.class.getSimpleName()),
                Logs.UTIL)) {
            final NeighbourQueryTask query = new NeighbourQueryTask(
                    SubsessionManager.getCurrent(),
                    params,
                    log
            );
            // Only one task is submitted, so the first outcome is the whole result.
            final NeighbourQueryOutcome result = (NeighbourQueryOutcome) client.execute(Collections.singletonList(query), log).iterator().next();
            final UncheckedException ex = result.getException();
            final RESULTS_Client results = result.getClient();
            // A task failure is reported through its user message, and the client from the outcome
            // is still returned; nothing is rethrown here.
            if (ex != null) {
                RequestContext.getInstanceFromSession().setUserMessage(ex.getUserMessage());
            } else if (results == null) {
                log.addEntry("No features found.");
                RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
            }
            return results;
        } finally {
            // The executor is shut down in every case, including when the task or the result
            // handling throws.
            client.shutdown();
        }
    }

    /**
     * @param distance DistanceValue
     * @param service QueryableLayer<?>
     * @return Returns {@link Distance}
     */
    private static Distance toDistance(DistanceValue distance, QueryableLayer<?> service) {
        return new Distance(
                distance,
                getLengthUnit(service));
    }

    /**
     * @param service QueryableLayer<?>
     * @return Returns {@link LengthUnit}
     */
    private static LengthUnit getLengthUnit(QueryableLayer<?> service) {
        LengthUnit unit = service.getUnits();
        // Only unknown units are replaced, and only for projected references. A geographic
        // reference keeps LengthUnit.UNKNOWN, and known units are returned as reported.
        if (unit.equals(LengthUnit.UNKNOWN)) {
            if (!service.getSpatialReference().isGeographicSystem()) {
                // projected system with unknown units: assume meters
                unit = LengthUnit.UNKNOWN_METER;
                // The debug check avoids building the message, which includes the spatial
                // reference WKT, when debug output is off.
                if (Logs.CONTROLLER.isDebugEnabled()) {
                    Logs.CONTROLLER.debug(String.format(
                            "There are 'unknown' (esriUnknownUnits) returned "
                            + "from the map service %s there."
                            + " But because the map service does use a "
                            + "projected spatial reference (%s), we assume, "
                            + "the meters as length unit could be used by "
                            + "neighbor search.",
                            service.getIdentifier(),
                            service.getSpatialReference().getWKT()));
                }
            }
        }
        return unit;
    }

    /**
     * @param request SelectionContainer<?>
     * @return Returns {@link List<String>}
     */
    private static List<String> getIdentifiers(SelectionContainer<?> request) {
        // A container with a value source yields names from its records viewed as DataRecords;
        // otherwise the names come from the generic data items.
        return request.hasValueSource()
                ? IdentifierCollections.dataRecordNames((Iterator<DataRecord>) request.getAllRecords().iterator())
                : IdentifierCollections.dataItemNames(request.getAllRecords().iterator());
    }

    /**
     * @param request SelectionContainer<?>
     * @param dataItem DataRecord
     * @return Returns {@link IPointColl}
     */
    private static IPointColl getGeometry(SelectionContainer<?> request, DataRecord dataItem) {
        return request.getAllRecords().size() == 1 ? getFeatureGeometry(dataItem) : unionGeometries(request);
    }

    /**
     * @param dataItem DataRecord
     * @return Returns {@link IPointColl}
     */
    private static IPointColl getFeatureGeometry(DataRecord dataItem) {
        return dataItem.getShape().getPoints();
    }

    /**
     * @param request SelectionContainer<?>
     * @return Returns {@link IPointColl}
     */
    private static IPointColl unionGeometries(SelectionContainer<?> request) {
        List geometries = new ArrayList<>();
        for (Iterator<?> iter = request.getAllRecords().iterator(); iter.hasNext();) {
            DataRecord dataItem = (DataRecord) iter.next();
            // Records whose shape or points are void are skipped; if all of them are skipped, the
            // geometry service receives an empty list.
            if (!Objects.isVoid(dataItem.getShape()) && !Objects.isVoid(getFeatureGeometry(dataItem))) {
                geometries.add(getFeatureGeometry(dataItem));
            }
        }
        return MapContext.current().getGeometryService().union(geometries);
    }

    @Override
    public void process(Request request, RES_Client response) {
        this.fetchNeighbours((GET_NEIGHBOUR_RESULTS_Client) request, response);
    }

}
