/*
 * Handles a map click that places a net trace start flag or barrier on the nearest network
 * feature. Subclasses decide which layers to search, how a found feature is marked and which
 * symbol it gets. runAnalysis looks up the analysis for the current project, resolves its layers
 * and parses the clicked point. It then applies the click to the nearest feature in each layer of
 * the session's TraceSelection and reports the flag and barrier counts. The TraceSelection is the
 * shared state that applyToFeature changes and buildResult reads, and a new map image is requested
 * only when it changed.
 */
package com.tormerel.functions.controller.nettrace.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.proximity.CircleExpander;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

abstract class AbstractNetTraceFlagOrBarrier {

	/**
	 * Layers searched for this kind of click; resolveLayers copies the returned list into a new
	 * one, keeping the order, and logs it.
	 */
	protected abstract List<com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId> getLayers(NettraceAnalysis<?> layer);

	protected abstract TimedAction getLogger();

	protected NETTRACE_FLAG_OR_BARRIER_Client runAnalysis(final NETTRACE_GET_FLAG_OR_BARRIER_Client request, RES_Client response) {

		try {
			Optional<NettraceAnalysis<? extends ServiceType>> analysis = findAnalysis(request);
			// No matching analysis: the failure result carries success false and an empty id, and
			// no image is requested.
			if(!analysis.isPresent())
				return failedResult();

			List<LayerId> layers = resolveLayers(analysis.get());

			// Throws unless the selection is a single point; that exception leaves runAnalysis,
			// with only the finally block's log still running.
			IPointCollSinglepoint startPoint = getClickPoint(request);

			// The selection comes from the registry and is changed in place by applyToFeature, so
			// buildResult below sees the new counts.
			TraceSelection selection = TraceSessionRegistry.getInstance().selectionFor(analysis.get());
			boolean hasAnyAttributesChanged = flagNearestFeatures(layers, startPoint, selection);

			NETTRACE_FLAG_OR_BARRIER_Client result = buildResult(selection, hasAnyAttributesChanged);

			if (hasAnyAttributesChanged) {
				// a flag or barrier was added, so request a new image
				GetImageController.requestImage(response, false);
			}

			return result;

		} finally {
			if (getLogger().isEnabled()) {
				getLogger().log("Done!");
			}
		}

	}

	/**
	 * Any RuntimeException from the registry lookup is logged and turned into an empty Optional.
	 * This includes the NullPointerException that Optional.of throws if the lookup returns null.
	 */
	protected static Optional<NettraceAnalysis<? extends ServiceType>> findAnalysis(final NETTRACE_GET_FLAG_OR_BARRIER_Client request) {
		try {
			return Optional.of(NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject()).findByIdentifier(request.getAnalysis_Id()));

		} catch (RuntimeException e) {
			Logs.FUNCTIONS_NETTRACE.error(e);
			return Optional.empty();
		}
	}

	protected List<LayerId> resolveLayers(NettraceAnalysis<?> layer) {
		List<LayerId> layers = new ArrayList<LayerId>();
		for (LayerId layerId : getLayers(layer)) {
			layers.add(layerId);
		}

		if (getLogger().isEnabled()) {
			getLogger().log("Native layer identifiers resolved from the request: " + layers.toString());
		}

		return layers;
	}

	/**
	 * Every layer is searched, not just until the first hit, so one click can mark a feature in
	 * each of several layers; returns whether any of them changed.
	 */
	protected boolean flagNearestFeatures(List<LayerId> layers, IPointCollSinglepoint point, TraceSelection traceSelection) {

		boolean hasAnyAttributesChanged = false;
		boolean doesLayerHaveAnyFeatures = false;

		for (LayerId layer : layers) {
			Optional<FeatureDescription> featureDesc = findNearestFeature(layer, point, traceSelection.getSource());
			if (featureDesc.isPresent()) {
				doesLayerHaveAnyFeatures = true;

				if (getLogger().isEnabled()) {
					getLogger().log("Nearest feature found: " + featureDesc.toString());
				}

				// For example, if layer one's feature is newly marked and layer two's was already
				// marked, true then false still leaves the flag true.
				hasAnyAttributesChanged |= applyToFeature(featureDesc.get(), point, traceSelection);
			}
		}

		// The message depends only on whether any layer returned a feature, so re-clicking an
		// already marked feature reports no change but no error.
		if (!doesLayerHaveAnyFeatures) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_FEATURES_FOUND);
		}

		return hasAnyAttributesChanged;
	}

	/**
	 * Returns empty when the analysis has no map service or map layer; otherwise asks the service
	 * for the first feature of the layer found by expanding a circle around the point.
	 */
	protected static Optional<FeatureDescription> findNearestFeature(LayerId layerId, IPointCollSinglepoint point, NettraceAnalysis<?> analysis) {

		MapServiceRest boundService = analysis.getMapService();
		AbstractRestLayer parentLayer = analysis.getMapLayer();
		if (null == boundService || null == parentLayer)
			return Optional.empty();

		QueryDescQueryResults queryDefinition = new QueryDescQueryResults(parentLayer, layerId.toString(), null);
		Optional<FeatureGeometryProvider> geometryProvided = analysis.getMapService().findFirstResult(queryDefinition,
				new CircleExpander(point).withDistance(searchDistance()));
		if (geometryProvided.isPresent()) {
			return Optional.of(geometryProvided.get().fetchFeatureDescription());

		} else {
			return Optional.empty();
		}
	}

	/**
	 * The radius magnitude is the display's units-per-pixel value, paired with its length unit, so
	 * it follows the current display setting.
	 */
	private static Distance searchDistance() {
		return new Distance(DisplayManager.getInstance().getUnitsPerPixel(), DisplayManager.getInstance().getLengthUnit2());
	}

	protected abstract boolean applyToFeature(FeatureDescription feature, IPointCollSinglepoint point, TraceSelection traceSelection);

	/**
	 * Parses the request's selection geometry and rejects anything but a single point, putting the
	 * raw geometry into the exception text.
	 */
	protected static IPointCollSinglepoint getClickPoint(final NETTRACE_GET_FLAG_OR_BARRIER_Client request) {
		IPointColl selectionGeometry = ImageZoomResolver.parseGeometry( request.getSELECTION() );
		if(!(selectionGeometry instanceof IPointCollSinglepoint))
			throw ThrowableUtil.create("invalid geometry, must be a point ("+request.getSELECTION().getGEOMETRY().getGeometry()+")", null);

		return (IPointCollSinglepoint)selectionGeometry;
	}

	protected static NETTRACE_FLAG_OR_BARRIER_Client failedResult() {
		NETTRACE_FLAG_OR_BARRIER_Client result = new NETTRACE_FLAG_OR_BARRIER_Client();
		result.setSuccess(false);
		result.setAnalysis_Id("");
		return result;
	}

	/**
	 * Success mirrors whether this click changed the selection, while id and counts always
	 * describe the current selection; re-clicking a flagged feature gives success false with the
	 * counts unchanged.
	 */
	protected static NETTRACE_FLAG_OR_BARRIER_Client buildResult(TraceSelection traceSelection, boolean hasAnyAttributesChanged) {

		NETTRACE_FLAG_OR_BARRIER_Client result = new NETTRACE_FLAG_OR_BARRIER_Client();

		result.setSuccess(hasAnyAttributesChanged);
		setAnalysisId(traceSelection, result);
		setCounts(traceSelection, result);

		return result;
	}

	private static void setAnalysisId(TraceSelection traceSelection, NETTRACE_FLAG_OR_BARRIER_Client result) {
		result.setAnalysis_Id(traceSelection.getSource().getIdentifier());
	}

	/**
	 * Graphic entries are counted as flags and style entries as barriers, matching how the two
	 * subclasses store them.
	 */
	private static void setCounts(TraceSelection traceSelection, NETTRACE_FLAG_OR_BARRIER_Client result) {
		result.setCount_Of_Flags(traceSelection.getGraphicEntries().size());
		result.setCount_Of_Barriers(traceSelection.getStyleEntries().size());
	}

	/**
	 * Pairs the clicked point with the subclass's symbol; the result is what gets stored in the
	 * selection.
	 */
	protected GenericFeature createOperation(IPointCollSinglepoint point) {
		return new GenericFeature(point, getOperationType());
	}

	protected abstract SymbolRenderer<?, ?> getOperationType();

}
