/*
 * Zooms the map to cover every start flag and barrier of a net trace analysis. execute looks up
 * the analysis, and its session TraceSelection supplies the graphic and style entries. Their
 * feature extents are unioned and widened by the display margin. That envelope, the request's
 * rotation and its visible pixel size yield a fitted centre point, which goes into a new pan-zoom
 * image request processed through GetImageController. A missing analysis only sets a default user
 * message, and an analysis with no flags or barriers changes nothing.
 */
package com.tormerel.functions.controller.nettrace.flags;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.image.CenterResolver;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geometry.CenterPointConverter;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;
import com.tormerel.functions.impl.nettrace.analysis2.FeatureGraphic;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;

import java.util.Optional;

public class ZoomToNetTraceFlagsAndBarriers extends AbstractRequestHandler {

	private static final long serialVersionUID = -885036407886821684L;

	/**
	 * Used only for the closing log line, which runs however execute exits.
	 */
	private final TimedAction logger = new TimedAction("Zoomin to the flags and barriers of the net trace analysis", Logs.FUNCTIONS_NETTRACE);

	public void execute(final NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request, RES_Client response) {
		try {
			Optional analysis = findAnalysis(request);
			// When no analysis is found, no image is produced; the client gets only the default
			// message.
			if(!analysis.isPresent()) {
				setDefaultMessage();
			} else {
				zoomToAnalysis(analysis, request, response);
			}

		} finally {
			if (logger.isEnabled()) {
				logger.log("Done!");
			}
		}
		
	}

	/**
	 * Lookup failures and a null lookup result are logged and become an empty Optional, which
	 * leads to the default message.
	 */
	protected static Optional<NettraceAnalysis<? extends ServiceType>> findAnalysis(final NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request) {
		try {
			return Optional.of(NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject()).findByIdentifier(request.getAnalysis_Id()));

		} catch (RuntimeException e) {
			Logs.FUNCTIONS_NETTRACE.error(e);
			return Optional.empty();
		}
	}

	private static void setDefaultMessage() {
		StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.DEFAULT);
	}

	private static void zoomToAnalysis(Optional<NettraceAnalysis<?>> analysis, NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request, RES_Client response) {
		TraceSelection selection = TraceSessionRegistry.getInstance().selectionFor(analysis.get());
		// Nothing to zoom to: returns without an image and without a user message.
		if(hasNoFlagsOrBarriers(selection)){
			return;
		}

		EnvelopeSyn extent = unionExtent(selection);
		GET_IMAGE_Client newImageRequest = buildImageRequest(extent, request);
		GetImageController.processImage(newImageRequest, response, null);
	}

	private static boolean hasNoFlagsOrBarriers(TraceSelection selection) {
		return selection.getGraphicEntries().isEmpty() && selection.getStyleEntries().isEmpty();
	}

	private static EnvelopeSyn unionExtent(TraceSelection selection) {
		// Starts at null and takes in each entry's feature extent in turn, flags first and
		// barriers after; the margin is applied once to the combined envelope.
		EnvelopeSyn extent = null;
		for(FeatureGraphic feature : selection.getGraphicEntries()) {
			extent = feature.getFeature().getExtent().union(extent);
		}
		for(FeatureGraphic feature : selection.getStyleEntries()) {
			extent = feature.getFeature().getExtent().union(extent);
		}

		// Guards the margin call for the case where no extent was collected.
		if(null!=extent) {
			extent.expandByMargin(DisplayManager.getInstance().getDisplayMarginFactor());
		}

		return extent;
	}

	private static GET_IMAGE_Client buildImageRequest(EnvelopeSyn extent, NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request) {
		GET_IMAGE_Client newImageRequest = new GET_IMAGE_Client();
		setPanZoomSubaction(newImageRequest);
		setCenterPoint(extent, request, newImageRequest);
		copyDimensions(request, newImageRequest);
		return newImageRequest;
	}

	private static void setPanZoomSubaction(GET_IMAGE_Client newImageRequest) {
		newImageRequest.setSubaction(Subaction_List.GET___IMAGE___SELECT___PANZOOM);
	}

	private static void setCenterPoint(EnvelopeSyn extent, NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request, GET_IMAGE_Client newImageRequest) {
		newImageRequest.setCENTERPOINT_SCALE(CenterPointConverter.toClient(computeCenter(extent, request)));
	}

	private static Center computeCenter(EnvelopeSyn extent, NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request) {
		// The fit uses CenterResolver's visible width and height together with the rotation of the
		// request's existing centre-point/scale, so the request must carry that object.
		int width = CenterResolver.getVisibleWidth(request), height = CenterResolver.getVisibleHeight(request);
		return MapViewGeometry.fitCenterToEnvelope(extent, request.getCENTERPOINT_SCALE().getRotation(), DisplayManager.getInstance().getResolution(), DisplayManager.getInstance().getLengthUnit2(), width, height);
	}

	/**
	 * The new image request keeps the client's full and visible pixel sizes and offsets, so the
	 * returned image matches the client's viewport layout.
	 */
	private static void copyDimensions(NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client request, GET_IMAGE_Client newImageRequest) {
		newImageRequest.setWidth_Px(request.getWidth_Px());
		newImageRequest.setWidth_Px_Visible(request.getWidth_Px_Visible());
		newImageRequest.setHeight_Px(request.getHeight_Px());
		newImageRequest.setHeight_Px_Visible(request.getHeight_Px_Visible());
		newImageRequest.setOffset_X_Px_Visible(request.getOffset_X_Px_Visible());
		newImageRequest.setOffset_Y_Px_Visible(request.getOffset_Y_Px_Visible());
	}

	@Override
	public void process(Request request, RES_Client response) {
		execute((NETTRACE_ZOOM_TO_FLAGS_AND_BARRIERS_Client) request, response);
	}
	
}
