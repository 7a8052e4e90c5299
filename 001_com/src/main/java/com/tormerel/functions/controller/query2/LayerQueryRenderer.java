/*
 * Chooses the spatial query functions for a results request: one per allowed layer, or one for the
 * single layer named in the selection. setCurrentActionFromRequest enters getLayerRenderers, which
 * first applies the requested scale and then branches on the selection's multi-layer flag. Which
 * layers count as allowed depends on the subaction, since identify requests check the identify
 * permission and all others the spatial-select permission. A multi-layer pass sets multiLayer so
 * the base class builds layer results. A single-layer pass throws an UncheckedException when the
 * layer id is unknown or not permitted.
 */
package com.tormerel.functions.controller.query2;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.impl.AbstractSpatialQuery;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.QueryDescSpatialPoint;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.WmsQueryLayer;
import com.tormerel.functions.impl.wfs.WfsDataset;
import com.tormerel.functions.impl.wfs.WfsQueryDesc;
import com.tormerel.functions.impl.wms.WmsQueryDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class LayerQueryRenderer extends QueryRendererBase implements UserTocServiceAccess {

	private static final long serialVersionUID110 = 4252367056718030684L;

	protected List<AbstractSpatialQuery<?, ?, AbstractQueryResult>> getLayerRenderers(final GET_RESULTS_Client request) {
		// This runs before either branch, so any scale sent with the request is already applied to
		// the display state when layers are chosen.
		applyScale(request);
		if (isMultiLayerSelect(request)) {
			// all allowed layers have to be selected
			return getAllowedUserQueryLayers(request);
		} else {
			// single layer query
			return getSingleLayer(request);
		}
	}

	/**
	 * Walks every user query layer the current user may use for this subaction. A WMS layer counts
	 * only when it is visible in the user TOC session at the current centre scale. It then adds a
	 * WmsQueryDesc for each permitted WMS layer under the selection's layer id whose category
	 * identifier matches its layer object. Other layers need a feature layer and must be available
	 * for the session, display and action.
	 */
	private List<AbstractSpatialQuery<?, ?, AbstractQueryResult>> getAllowedUserQueryLayers(final GET_RESULTS_Client request) {

		final List<AbstractSpatialQuery<?, ?, AbstractQueryResult>> result = new ArrayList<AbstractSpatialQuery<?, ?, AbstractQueryResult>>();

		final List<UserQueryLayer> userQueryLayerList = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, getAuthorizableAction(request));

		final DisplayManager displayManager = DisplayManager.getInstance();
		final UserTocSession userTocSession = getTocService().getSession();

		for (final UserQueryLayer userQueryLayer : userQueryLayerList) {
			if (userQueryLayer instanceof WmsQueryLayer) {
				// add wms layer
				if (userTocSession.isVisible(userQueryLayer.getSource(), userQueryLayer.getLayerObject(), displayManager.getCenterScale().getScale())) {
					final String layerid = request.getSELECTION().getLayerid();
					final List<LayerContract> layerList = SessionUserResolver.getCurrentUserOrThrow().getAllowed(LayerContract.class, getAuthorizableAction(request), layerid);
					LayerContract<LAYER_Config> layerContract = null;
					for (final LayerContract layerContract2 : layerList) {
						if (layerContract2 instanceof WmsQueryLayer) {
							final WmsQueryLayer layer = (WmsQueryLayer) layerContract2;
							if (StringUtils.equals(layer.getLayerCategory().getIdentifier(), userQueryLayer.getLayerObject().getIdentifier())) {
								result.add(new WmsQueryDesc(layer));
							}
						}
					}
				}
			} else {
				// add featurelayer
				if (userQueryLayer.getFeatureLayer() != null && userQueryLayer.isAvailableFor(userTocSession, displayManager, getAuthorizableAction(request))) {
					final AbstractSpatialQuery<?, ?, AbstractQueryResult> queryLayer = createQueryLayer(request, userQueryLayer);
					result.add(queryLayer);
				}
			}
		}
		// An empty list is still returned, with a user message saying that every layer was left
		// out.
		if (result.isEmpty()) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.ALL_LAYERS_EXCLUDED);
		}
		// Set even when nothing was found, so the base class builds layer results for every
		// multi-layer request.
		multiLayer = true;
		return result;
	}

	private static List<AbstractSpatialQuery<?, ?, AbstractQueryResult>> getSingleLayer(final GET_RESULTS_Client request) {
		final LayerContract<?> layer = findAllowedLayer(request);
		return createRenderers(request, layer);
	}

	/**
	 * Collects permitted layer contracts and geolocator feature queries for the selection's layer
	 * id and uses only the first match.
	 */
	private static LayerContract<?> findAllowedLayer(final GET_RESULTS_Client request) {
		final String layerId = request.getSELECTION().getLayerid();
		final List<LayerContract> resultList = SessionUserResolver.getCurrentUserOrThrow().getAllowed(LayerContract.class, getAuthorizableAction(request), layerId);
		resultList.addAll(SessionUserResolver.getCurrentUserOrThrow().getAllowed(GeolocatorFeatureQuery.class, getAuthorizableAction(request), layerId));
		// No match at all means the layer is unknown to this user, which is reported as a removed
		// temporary layer.
		if (CollectionUtils.isEmpty(resultList)) {
			throw new UncheckedException("the layer specified (" + layerId + ") could not be found", null, CLIENT_ERROR_CODE.TEMPORARY_LAYER_REMOVED);
		}
		final LayerContract<?> layer = resultList.get(0);
		// A null first entry is treated as a permission failure; identify requests get the
		// identify error code and all others get the search code.
		if (layer == null) {
			CLIENT_ERROR_CODE errorCode = CLIENT_ERROR_CODE.LAYER_SEARCH_NOT_ALLOWED;
			if (getAuthorizableAction(request) == EAuthorizableAction.IDENTIFY) {
				errorCode = CLIENT_ERROR_CODE.LAYER_IDENTIFY_NOT_ALLOWED;
			}
			throw new UncheckedException("The users of the group " + UserGroup.getInstanceFromSession().toString() + " are not allowed to " + getAuthorizableAction(request).toString() + " on the layer " + layerId, null, errorCode);
		}
		return layer;
	}

	/**
	 * The order of the checks decides the query type. WFS datasets, WMS query layers and
	 * geolocator queries get their own descriptors, and the geolocator one uses the selection's
	 * geometry. Anything else is resolved to a user query layer.
	 */
	private static List<AbstractSpatialQuery<?, ?, AbstractQueryResult>> createRenderers(final GET_RESULTS_Client request, final LayerContract<?> layer) {
		if (layer instanceof WfsDataset) {
			return Arrays.asList(new WfsQueryDesc((WfsDataset) layer));
		} else if (layer instanceof WmsQueryLayer) {
			return Arrays.asList(new WmsQueryDesc((WmsQueryLayer) layer));
		} else if (layer instanceof GeolocatorFeatureQuery) {
			return Arrays.asList(new QueryDescSpatialPoint((GeolocatorFeatureQuery) layer, request.getSELECTION().getGEOMETRY()));
		} else {
			return Arrays.asList(createQueryLayer(request, findUserQuery(request, layer)));
		}
	}

	/**
	 * When the layer has a config4 value, returns the first permitted user query layer whose
	 * config4 equals it. Otherwise, or when none matches, it falls back to the layer itself, which
	 * must then be a UserQueryLayer or the cast throws ClassCastException.
	 */
	private static UserQueryLayer findUserQuery(final GET_RESULTS_Client request, final LayerContract<?> layer) {
		if (layer.getConfig4() != null) {
			// check if there is an associated userquery for the candidate
			final LAYER_Config targetLayerConfig = (LAYER_Config) layer.getConfig4();
			final List<UserQueryLayer> userQueryLayerList = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, getAuthorizableAction(request));
			// The list is turned into text only when trace logging is on.
			if (Logs.CLIENT.isTraceEnabled()) {
				Logs.CLIENT.trace("look for " + targetLayerConfig.toString() + " in " + userQueryLayerList.toString());
			}
			for (final UserQueryLayer userQueryLayer : userQueryLayerList) {
				if (targetLayerConfig.equals(userQueryLayer.getConfig4())) {
					return userQueryLayer;
				}
			}
		}
		return (UserQueryLayer) layer;
	}

	private static boolean isMultiLayerSelect(final GET_RESULTS_Client request) {
		// A missing flag counts as false, so the request then takes the single-layer branch.
		return BooleanUtils.isTrue(request.getSELECTION().isMulitlayer_Select());
	}

	/**
	 * Parses the scale text as a double and sets the current centre's scale to what
	 * getNearestScale returns for it; for example "2500" is parsed to 2500.0 before that lookup.
	 * Scale text that is not numeric throws NumberFormatException.
	 */
	private static void applyScale(final GET_RESULTS_Client request) {
		if (request.getScale() != null) {
			DisplayManager.getInstance().getCurrentCenter().setScale(DisplayManager.getInstance().getNearestScale(Double.parseDouble(request.getScale()), true));
		}
	}

	/**
	 * Only the identify subaction maps to IDENTIFY; every other subaction, including a null one,
	 * is checked as a spatial select.
	 */
	private static EAuthorizableAction getAuthorizableAction(final GET_RESULTS_Client request) {
		if (request.getSubaction() == Subaction_List.GET___RESULTS___IDENTIFY) {
			return EAuthorizableAction.IDENTIFY;
		} else {
			return EAuthorizableAction.SELECT_SPATIAL;
		}
	}

	/**
	 * Builds the result query with the selection's type and the identify display target; its
	 * results are reset when the request's forceSynCentroid flag is set or the client is FlexJs.
	 */
	private static QueryDescQueryResults createQueryLayer(final GET_RESULTS_Client request, final UserQueryLayer userQuery) {
		final QueryDescQueryResults result = new QueryDescQueryResults(userQuery, request.getSELECTION().getSelection_Type(), DisplayTarget.IDENTIFY);
		if (request.isForceSynCentroid() || ClientFacade.isFlexJs()) {
			result.resetResults();
		}
		return result;
	}

	/**
	 * A buffer above 0.001 becomes a distance in the display's length unit, so 25 gives 25 units.
	 * A null, zero or negative value, or a tiny one such as 0.0005, falls back to the superclass
	 * search distance. super is called explicitly because getSearchDistance is overridden to come
	 * back here.
	 */
	protected Distance getBufferDistance(final GET_RESULTS_Client request) {
		if (request.getBufferdistance() != null) {
			final double bufferdistance = request.getBufferdistance();
			if (bufferdistance > 1E-3) {
				return new Distance(bufferdistance, DisplayManager.getInstance().getLengthUnit2());
			}
		}
		return super.getSearchDistance(request);
	}

	protected SELECTION_Client buildSelection(final GET_RESULTS_Client request) {
		return request.getSELECTION();
	}

	/**
	 * Always false, so hasSelection reports no selection and the single-layer BaseResults gets
	 * that flag.
	 */
	protected boolean isAutoSubmit(final GET_RESULTS_Client request) {
		return false;
	}

	@Override
	protected Distance getSearchDistance(final Request request) {
		return getBufferDistance((GET_RESULTS_Client) request);
	}

	@Override
	protected SELECTION_Client buildSelection(final Request request) {
		return buildSelection((GET_RESULTS_Client) request);
	}

	@Override
	protected boolean hasSelection(final Request request) {
		return isAutoSubmit((GET_RESULTS_Client) request);
	}

	@Override
	protected List setCurrentActionFromRequest(final Request request) {
		return getLayerRenderers((GET_RESULTS_Client) request);
	}
}
