/*
 * Picks the center for a representation model request: explicit X and Y in the request win.
 * Otherwise the display's current center is used, adjusted from the external call session when the
 * selection is an external edit.
 */
package com.tormerel.functions.controller.repmodel;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.GET_REPMODEL_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.geometry.MapViewGeometry;

import java.util.Optional;

import org.apache.commons.lang.BooleanUtils;

final class CenterResolver {

	private CenterResolver() {}

	static Optional<Center> resolveCenter(GET_REPMODEL_Client request) {
		final DisplayManager view = DisplayManager.getInstance();

		Center center = null;

		// getCENTERPOINT_SCALE is dereferenced directly, so a request must carry a center point
		// bean even without coordinates.
		if (request.getCENTERPOINT_SCALE().getX() != null && request.getCENTERPOINT_SCALE().getY() != null) {
			center = MapViewGeometry
					.toCenterFromClient(request.getCENTERPOINT_SCALE(), MapServiceContext.getCurrent().getPrimarySpatialReference());
		} else {
			center = view.getCurrentCenter();

			if (request.getSELECTION() != null && BooleanUtils.isTrue(request.getSELECTION().isExtEdit())) {
				final CallParameters callParams = ExternalCallSession.getCurrent();

				final Double scale = callParams.getScale();
				// For an external edit with a scale, the current center is kept and snapped to the
				// nearest display scale.
				if (scale != null) {
					center.setScale(view.getNearestScale(scale, true));
				} else {
					final ExtEdit extEdit = callParams.getExtEdit();
					final CENTERPOINT_SCALE_Client centerpoint = (extEdit != null) ? extEdit.getCENTERPOINT_SCALE() : null;

					if (centerpoint != null) {
						center = MapViewGeometry.toCenterFromClient(centerpoint, MapServiceContext.getCurrent().getPrimarySpatialReference());
					} else {
						// An external edit with neither a scale nor a center point yields empty,
						// which the handler turns into an exception.
						center = null;
					}
				}
			}
		}

		return Optional.ofNullable(center);
	}

}
