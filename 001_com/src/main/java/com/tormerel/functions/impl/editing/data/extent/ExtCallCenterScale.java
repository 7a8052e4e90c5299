package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.cache.DisplayManager;

public class ExtCallCenterScale {
	
	private ExtCallCenterScale() {
		//no instances; just static
	}
	
	/**
	 * Builds the client center/scale bean: the center comes from the envelope clipped to the
	 * project's full extent, the scale from the layer. Throws when the envelope lies outside the
	 * full extent.
	 */
	public static CENTERPOINT_SCALE_Client createCenterScale(EnvelopeSyn envelope, LAYER_Config layer) {
		CENTERPOINT_SCALE_Client result = new CENTERPOINT_SCALE_Client();
		setCenter(envelope, result);
		setScale(layer, result);
		return result;
	}

	private static void setCenter(EnvelopeSyn envelope, CENTERPOINT_SCALE_Client result) {
		ICoordinate<Double> center = findCenter(envelope);
		result.setX(center.getX());
		result.setY(center.getY());
	}
	
	/**
	 * Finds the center of the envelope, expanded by the display margin, within the maximal extent.
	 * @param envelope the feature envelope
	 * @return the center
	 */
	private static ICoordinate<Double> findCenter(EnvelopeSyn envelope) {
		// This mutates the caller's envelope; the margin is applied before the extent checks, so a
		// feature just outside the full extent can still yield a center.
		envelope.expandByMargin(getMargin()); //expand the given feature envelope by required margin
		EnvelopeSyn maxExtent = getMaxExtent();
		ICoordinate center = null;
		// A zero-width or zero-height envelope (a point or an axis-parallel line) is handled by
		// containment rather than by intersection.
		if(isDegenerate(envelope)) { //degenerate
			if(maxExtent.contains(envelope)) { //is the degenerate envelope within the maximal extent?
				center = envelope.getCenter();
			} //otherwise do nothing: the feature envelope is outside, nothing to return
		} else {
			// A null intersection means no overlap with the full extent; the center is then taken
			// from the overlapping part only, not from the whole envelope.
			EnvelopeSyn intersection = maxExtent.intersection(envelope);
			if(intersection != null) {
				center = intersection.getCenter();
			} //else intersection == null means the geometry is outside of the maximal extent. Nothing to return.
		}
		// Both outside cases end here, so callers never receive a null center.
		if(center == null) {
			throw new UncheckedException("Cannot get the center and scale from the feature envelope: the feature is out of the maximal extent.",
				null, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
		} else {
			return center;
		}
	}
	
	private static boolean isDegenerate(EnvelopeSyn envelope) {
		return envelope.getHeight() == 0 || envelope.getWidth() == 0;
	}

	private static double getMargin() {
		return DisplayManager.getInstance().getDisplayMarginFactor();
	}

	private static EnvelopeSyn getMaxExtent() {
		return ProjectSession.getCurrent().getFullExtent();
	}
	
	private static void setScale(LAYER_Config layer, CENTERPOINT_SCALE_Client result) {
		result.setScale(ProjectSession.getCurrent().getProject().getLayerScale(layer));
	}

}
