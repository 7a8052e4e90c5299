/*
 * Handles a neighbour search: from a client selection of exactly one source feature, it finds
 * features of a target layer within a maximum distance, up to a result count. The geometry
 * subaction skips all of this and delegates to NeighbourQuery. The maptip subaction first turns
 * the maptip selection into a result selection. Instance fields carry state between the steps:
 * neighboursConfig comes from maptip resolution or from the found result, the request's distance
 * and count override it, and layerConfig names the target layer. searchNeighbours checks both user
 * query layers, fills NeighbourQueryParams and runs one query on an executor with a timeout.
 */
package com.tormerel.functions.controller.neighbour;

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
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.NEIGHBOURS_Config;
import com.tormerel.core.config.project.TARGET_LAYER_Config;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.neighbour.task.NeighbourQueryExecutor;
import com.tormerel.functions.controller.neighbour.query.NeighbourQueryParams;
import com.tormerel.functions.controller.tasks.proximity.neighbour.result.Result;
import com.tormerel.functions.controller.query.MaptipTransferHandler;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ExactGeometryResultFieldsQuery;
import com.tormerel.functions.impl.QueryDescGeometrySelection;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.neighbour.NeighbourQuery;
import com.tormerel.functions.impl.querying.join.TableJoinLayer;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.lookup.MapTipRecords;
import com.tormerel.functions.lookup.MapTipResult;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.selection.AbstractRecordset;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.distance.LabeledDistance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *         Handle a NEIGHBOUR_RESULTS Action from the Client
 */
public class NeighbourQueryController extends AbstractResultsController<GET_NEIGHBOUR_RESULTS_Client> {

	/** serialVersionUID */
	private static final long serialVersionUID = -5644294792619137139L;

	/**
	 * Target layer config, read from the request's neighbour layer id on every call;
	 * buildTargetUserQuery, the search parameters and the target-layer check all depend on it.
	 */
	private LAYER_Config layerConfig;
	/**
	 * Neighbours settings. It is set either by maptip resolution or by mergeNeighbours, and it is
	 * kept for later calls on the same instance.
	 */
	private NEIGHBOURS_Config neighboursConfig;
	/**
	 * Request value for the maximum distance; null means the configured maximum distance is used.
	 */
	private Double maxDistanceOverride;
	/**
	 * Request value for the result count; null means the configured count is used, still capped by
	 * the project limit.
	 */
	private Integer resultCountOverride;

	public void executeNeighbourQuery(GET_NEIGHBOUR_RESULTS_Client im, RES_Client out) {
		// In the geometry subaction NeighbourQuery does the whole search from the request, and
		// toResults turns a null result into NO_FEATURES_FOUND.
		if (im.getSubaction() == Subaction_List.NEIGHBOUR___GEOMETRY) {
			RESULTS_Client result = toResults(new NeighbourQuery(im).execute());
			out.setRESULTS(result);
			return;
		}
		SELECTION_Client selection = im.getSELECTION();
		if (im.getSubaction() == Subaction_List.NEIGHBOUR___MAPTIP) {
			// The maptip selection is replaced by the selection produced through the maptip
			// transfer. This may also set neighboursConfig.
			selection = resolveMaptipSelection(selection);
		}
		// querySelection first tries the session's record set list and falls back to the
		// multi-layer record map.
		SelectionContainer<?> container = querySelection(selection);
		container.getPointColls();
		// Exactly one source record is required. Zero or several both throw with
		// TOO_MANY_FEATURES_FOUND and the argument "1".
		if (container.getAllRecords().size() != 1) {
			throw ThrowableUtil.create(
					"invalid record count (expected: 1, found: " + container.getAllRecords().size()
							+ " evaluated from fidset in request (" + selection.getFidset() + ")",
					null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND, "1");
		}
		RecordSetView<AbstractQueryResult> foundResult = (RecordSetView<AbstractQueryResult>) container.getAllRecords()
				.iterator().next();

		// The request's distance and count are read only in the same step that merges the config.
		// When maptip resolution has already set a non-null config, or an earlier call has set it,
		// they are not read here.
		if (neighboursConfig == null) {
			neighboursConfig = mergeNeighbours(foundResult);
			maxDistanceOverride = im.getMax_Distance();
			resultCountOverride = im.getResult_Count();
		}

		TextIdentifier id = IdentifierFactory.ofText(im.getNeighbour_Layerid());
		// layerConfig must be set before searchNeighbours is called, because the target user query
		// and the search parameters read it.
		this.layerConfig = ProjectSession.getCurrent().getProject().findLayerConfig(id);

		// Arguments are evaluated left to right. getResultCount may therefore add a warning to
		// neighboursConfig before the search starts.
		RESULTS_Client results = searchNeighbours(//
				container, //
				buildUserQuery(foundResult), //
				buildTargetUserQuery(), //
				getMaxDistance(), //
				getResultCount(), //
				im.isForceSynCentroid());

		if (results != null) {
			// only the first target layer with the same mapping is considered
			for (TARGET_LAYER_Config target : neighboursConfig.getTARGET_LAYERS()) {
				if (target.getRef_Layerid_Mapping().equals(this.layerConfig.getRef_Layerid_Mapping())) {
					if (target.isUse_Mapview() == false) {
						results.setId_Repmodel(null);
					}
					break;
				}
			}
		}
		// results may be null, with the user message already set by searchNeighbours.
		out.setRESULTS(results);
	}

	private static UserQueryLayer buildUserQuery(RecordSetView<AbstractQueryResult> foundResult) {
		LAYER_Config originalConfig = getLayerConfig(foundResult);
		// The source layer's config is mapped and resolved to a feature layer, and its user query
		// layer is looked up with null as the second argument. A null here is rejected in
		// searchNeighbours.
		return UserQueryContainer.findForLayer(
				FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(originalConfig)), null);
	}

	private static LAYER_Config getLayerConfig(RecordSetView<AbstractQueryResult> foundResult) {
		LAYER_Config originalConfig;
		// A joined layer carries its config on the TableJoinLayer. Otherwise the identifier's
		// parameter is cast to LAYER_Config.
		if (foundResult.getAlternateIdentifier() instanceof TableJoinLayer) {
			originalConfig = ((TableJoinLayer) foundResult.getAlternateIdentifier()).getLayerConfig();
		} else {
			originalConfig = (LAYER_Config) foundResult.getAlternateIdentifier().getParameter();
		}
		return originalConfig;
	}

	private UserQueryLayer buildTargetUserQuery() {
		return UserQueryContainer.findForLayer(
				FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(this.layerConfig)), null);
	}

	private LabeledDistance getMaxDistance() {
		// For example, an override of 250.0 gives 250 whatever the config says, and a null
		// override gives the config's Max_Distance. The unit is assigned later from the target
		// service.
		return LabeledDistance.of(maxDistanceOverride != null ? maxDistanceOverride : neighboursConfig.getMax_Distance());
	}

	private int getResultCount() {
		// For example, a request count of 500 with a project limit of 200 returns 200. A null
		// request count with a configured 50 and the same limit returns 50.
		int maxFeatures = resultCountOverride != null ? resultCountOverride : neighboursConfig.getResult_Count();
		int projectFeatureLimit = ProjectSession.getCurrent().getProject().getMaxFeatures();

		if (maxFeatures > projectFeatureLimit) {
			// The hasWarning check adds the warning only once per neighbours config, however often
			// the cap applies.
			if (neighboursConfig.hasWarning(LOG_ERROR_CODE.MAX_FEATURE_COUNT_TOO_BIG) == false) {
				String message = String.format("The project has a more restrictive feature limit (%s) " //
						+ "than the configured value for neighbour search (%s) :: the value is set to %s", //
						projectFeatureLimit, maxFeatures, projectFeatureLimit);//
				neighboursConfig.addWarning(message, null, LOG_ERROR_CODE.MAX_FEATURE_COUNT_TOO_BIG);
			}
			return projectFeatureLimit;
		}
		return maxFeatures;
	}

	private static SelectionContainer<? extends RecordSetView<AbstractQueryResult>> querySelection(
			SELECTION_Client selection) {
		// The first attempt reads the session's record set list. An UncheckedException falls
		// through to the multi-layer record map, while other exceptions, and any failure of the
		// second attempt, propagate.
		try {
			return new SelectionContainerBuilder<RecordSetView<AbstractQueryResult>> ()//
					.loadFromClient(selection, RecordSetManager.getRecordSetList())//
					.build();
		} catch (UncheckedException ex) {
			if (ex.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
				// For an object no longer in the cache, the user message left by the failed lookup
				// is cleared so that only the second attempt's outcome is reported. Other codes
				// are logged at debug level.
				StatusTracker.getInstanceFromSession().clearUserMessage();
			} else {
				Logs.CONTROLLER.debug(ex);
			}
		}
		return new SelectionContainerBuilder<RecordSetView<AbstractQueryResult>> ()//
				.loadFromClient(selection, MultiLayerRecords.getLayerResultMap())//
				.build();
	}

	/**
	 * The neighbours config taken from the query result is shared, so the request's distance and
	 * count are kept apart from it and override it in getMaxDistance and getResultCount.
	 */
	private static NEIGHBOURS_Config mergeNeighbours(RecordSetView<AbstractQueryResult> foundResult) {
		AbstractQueryResult queryResult = foundResult.getAlternateIdentifier().getRecordset();
		NEIGHBOURS_Config neighboursConfigCopy = queryResult.getQueryResultConfig().getNEIGHBOURS();
		// With no neighbours section a fresh config is used.
		if (neighboursConfigCopy == null) {
			neighboursConfigCopy = new NEIGHBOURS_Config();
		}
		return neighboursConfigCopy;
	}

	private SELECTION_Client resolveMaptipSelection(SELECTION_Client selection) {
		// Maptip records are loaded from the selection, and the first one supplies
		// neighboursConfig. An empty result makes next() throw NoSuchElementException, and a query
		// result without a neighbours section leaves the field null for later merging.
		SelectionContainer<?> maptipResults = new SelectionContainerBuilder<>()
				.loadFromClient(selection, MapTipRecords.getInstance())//
				.build();

		MapTipResult result = (MapTipResult) maptipResults.getAllRecords().iterator().next();

		AbstractQueryResult queryResults = result.getAlternateIdentifier().getRecordset();
		neighboursConfig = queryResults.getQueryResultConfig().getNEIGHBOURS();

		GET_RESULTS_Client transferRequest = new GET_RESULTS_Client();
		transferRequest.setSubaction(Subaction_List.GET___RESULTS___FROM___MAPTIP);
		transferRequest.setSELECTION(selection);
		// The selection is marked NEW before it is handed to the transfer handler.
		transferRequest.getSELECTION().setSelection_Type(Selection_Type_List.NEW);
		MaptipTransferHandler transfer = new MaptipTransferHandler();
		// The handler's response object is discarded; only the selection the handler keeps
		// afterwards is used, and the input selection is the fallback.
		transfer.process(transferRequest, new RES_Client());
		if (transfer.getSelection() != null) {
			return transfer.getSelection();
		}
		return selection;
	}

	private RESULTS_Client searchNeighbours(//
			SelectionContainer<?> container, //
			UserQueryLayer userLayerSrc, //
			UserQueryLayer userLayerDst, //
			LabeledDistance maxRadius, //
			int maxFeatures, //
			boolean forceSynCentroid) {

		RESULTS_Client resp;

		// A null layer means no user query layer was found for the source or the target layer.
		if ((userLayerSrc == null) || (userLayerDst == null)) {
			throw ThrowableUtil.create("Failed to execute Neighbour Query one of the Layers" //
					+ " is null! UserLayerSrc: " + userLayerSrc + ", UserLayerDst: " + userLayerDst, null);
		}

		// This passes when the target's service source class equals the source's class or is a
		// subclass of it; otherwise the search is refused.
		if (!userLayerSrc.getServiceSource().getClass().isAssignableFrom(userLayerDst.getServiceSource().getClass())) {
			throw ThrowableUtil.create("can only perform neighbour search between " //
					+ "layers with services of same type", null);
		}

		// Ids and the coordinate key are gathered from all records, which is a single record on
		// the path from executeNeighbourQuery.
		List ids = AbstractRecordset.collectIds(container.getAllRecords().iterator());
		M_Values_Key coordinateKey = LayerSelection.buildKeyValues(//
				(Iterator<ClientRecordSet>) container.getAllRecords().iterator());

		// The first record is the source. Its identifier is treated as a LayerSelection and
		// supplies the symbology.
		ClientRecordSet respSrc = (ClientRecordSet) container.getAllRecords().iterator().next();
		LayerSelection dispoSrc = (LayerSelection) respSrc.getAlternateIdentifier();
		ServiceSource srcSource = userLayerSrc.getServiceSource();
		ServiceQueries srcService = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(srcSource);
		MapLayer srcMapLayer = userLayerSrc.getMapLayer();

		// Exact geometry query for the source features by id and coordinate key, passed to the
		// parameters as the map request.
		ExactGeometryResultFieldsQuery srcRequest = new ExactGeometryResultFieldsQuery(srcMapLayer, srcSource, ids,
				coordinateKey);
		QueryDescQueryResults searchResults = new QueryDescGeometrySelection(userLayerDst, //
				Selection_Type_List.NEW, DisplayTarget.RESULTS);

		// When the request forces a synchronous centroid, the target query's results are reset
		// before the search.
		if (forceSynCentroid) {
			searchResults.resetResults();
		}

		// A single record uses its own geometry; several records are merged into one point
		// collection.
		IPointColl refPoints = selectPoints(container, respSrc);
		ServiceSource dstSource = searchResults.getGeometryGroup();
		ServiceQueries dstService = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(dstSource);
		// The numeric radius takes the target service's units. For example, 500 against a service
		// reporting metres means 500 metres.
		Distance maxDistance = new Distance(maxRadius.getValue(), dstService.getUnits());
		Integer timeoutSeconds = getNeighbourTimeout(searchResults);
		// For example, a configured 30 gives 30000 ms. The long literal keeps the multiplication
		// from overflowing int, and with no configured value the FeaturesDetail connection
		// duration is used.
		long timeout = (timeoutSeconds != null) ? timeoutSeconds * 1000L : //
				RestOperationKind.FeaturesDetail.getConnectionLevel().getDurationMillis();
		NeighbourQueryParams nar = new NeighbourQueryParams();
		nar.setDistance(maxDistance);
		nar.setPoints(refPoints);
		nar.setResponseFormat(respSrc);
		nar.setSymbology(dispoSrc);
		nar.setFeatureCount(maxFeatures);
		nar.setLayerConfig(this.layerConfig);
		nar.setLayerSource(dstSource);
		nar.setBuffer(srcService);
		nar.setFeatureQuery(dstService);
		nar.setMap(srcRequest);
		nar.setLayer(searchResults);

		NeighbourQueryExecutor neighbourQueryExecutor = NeighbourQueryExecutor.resolveUserMessage();
		neighbourQueryExecutor.setTimeout(timeout);
		// try-with-resources closes the TimedAction, and the finally block shuts the executor down
		// even when execution throws.
		try (TimedAction taction = new TimedAction(String.format("%s :: processing neighbour query task", //
				NeighbourQueryExecutor.class.getSimpleName()), Logs.UTIL)) {
			// Exactly one query is submitted, so only the first result is read.
			Result neighbourQueryResult = neighbourQueryExecutor.execute(Collections.singletonList(//
					new com.tormerel.functions.controller.neighbour.query.NeighbourQuery(Subsessions.getCurrentSession(), //
							nar, taction)), taction).iterator().next();
			UncheckedException uce = neighbourQueryResult.getException();
			resp = neighbourQueryResult.getClient();
			// An exception's user message takes precedence. A null response without an exception
			// becomes NO_FEATURES_FOUND, and resp is returned in both cases.
			if (uce != null) {
				StatusTracker.getInstanceFromSession().setUserMessage(uce.getUserMessage());
			} else if (resp == null) {
				taction.log("No features found.");
				StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
			}
		} finally {
			neighbourQueryExecutor.shutdown();
		}
		return resp;
	}

	private static IPointColl selectPoints(SelectionContainer<?> container, ClientRecordSet respSrc) {
		// A single record uses its own points directly, without going through the union.
		if (container.getAllRecords().size() == 1) {
			return getSelectedGeometry(respSrc);
		} else {
			return collectPoints(container);
		}
	}

	private static IPointColl getSelectedGeometry(ClientRecordSet perspective) {
		return perspective.getGeoserverObject().getPoints();
	}

	private static IPointColl collectPoints(SelectionContainer<?> container) {
		List<IPointColl> coords = new ArrayList<>();
		for (Object record : container.getAllRecords()) {
			ClientRecordSet buffer = (ClientRecordSet) record;
			// Records with a void geoserver object or void points are skipped. The rest are merged
			// by the vector service of the current map service context.
			if (!Objects.isVoid(buffer.getGeoserverObject())//
					&& !Objects.isVoid(getSelectedGeometry(buffer))) {
				coords.add(getSelectedGeometry(buffer));
			}
		}
		return MapServiceContext.getCurrent().getVectorService().union(coords);
	}

	@Override
	public void process(GET_NEIGHBOUR_RESULTS_Client request, RES_Client response) {
		// Entry point for GET_NEIGHBOUR_RESULTS requests; every subaction is dispatched inside
		// executeNeighbourQuery.
		executeNeighbourQuery(request, response);
	}

}
