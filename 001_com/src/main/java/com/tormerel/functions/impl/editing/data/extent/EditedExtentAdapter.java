/*
 * Sets or clears the CENTERPOINT and SCALE of an external edit call before the call is used.
 * applyExtent takes one of three paths. With a single query in GET_EXTCALL_RESULTS it zooms to the
 * combined extent of the matched features. With a non-default client point or a cursor it zooms to
 * that point. Otherwise it clears the center. Both zoom paths write back into the same ExtEdit and
 * log failures instead of throwing, zoomToPoint for any exception and zoomToQueriedExtent for
 * UncheckedException only.
 */
package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_Extcall;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.query2.ExtCallWrapperRenderer;
import com.tormerel.functions.controller.query2.ExtcallResultsController;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.impl.ResultsInitializer;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.geometry.CenterPointConverter;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.MapExtent;

import java.util.Collections;

class EditedExtentAdapter {

	protected EditedExtentAdapter() {
	}

	/**
	 * Update the available CENTERPOINT and SCALE configuration. Either use the given one or derive it from the queried features.
	 */
	static void applyExtent(final ExternalEditCall<?> externalEdit, final TimedAction timedAction, final ExtEdit edit) {
		// Exceptions the helpers let through, such as a failure while testing the inputs, are
		// rethrown unchecked with the invalid-extent code. The clearing step below is then
		// skipped.
		try {
			/* Determine the extent either by the features found by the query, or by the given (lon/lat or x/y) point or the cursor.
			 * Without any of these, no CENTERPOINT and SCALE is set. */
			if (hasQueryFilter(edit.getGET_EXTCALL_RESULTS())) {
				// A query takes precedence over a given point: the point is replaced by one
				// derived from the found features unless it carries a non-zero scale.
				zoomToQueriedExtent(timedAction, edit);
			} else if (isNonDefault(edit.getCENTERPOINT_SCALE()) || externalEdit.hasCursor()) {
				zoomToPoint(externalEdit, timedAction, edit);
			} else {
				// With neither a query nor a usable point, the center is cleared so that no zoom
				// is applied.
				edit.setCENTERPOINT_SCALE(null);
			}
			/* cleanup */
			edit.setGET_EXTCALL_RESULTS(null);
		} catch (Exception ex) {
			throw new UncheckedException("Failed to parse the edit external call parameters that determine the extent.", ex,
					CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
		}
	}

	/**
	 * True only for exactly one query entry that has a query or key extcalls. Null results, zero
	 * entries and several entries all give false, which sends the call down the point path.
	 */
	private static boolean hasQueryFilter(GET_EXTCALL_RESULTS_Client getExtcallResults) {
		if (getExtcallResults == null) {
			return false;
		}
		if (getExtcallResults.getQUERY_EXTCALLS().size() != 1) {
			return false;
		}
		final Query_Extcall queryExtcall = getExtcallResults.getQUERY_EXTCALLS().get(0);
		return !Objects.isVoid(queryExtcall.getQuery()) || !Objects.isVoid(queryExtcall.getKEY_EXTCALLS());
	}

	/**
	 * Turns the query into a ResultsInitializer and asks the service of its geometry group for the
	 * combined envelope of all matches. The center and scale are then derived from that envelope
	 * and the layer of the user query. An empty result is thrown here and caught below, so it is
	 * only logged.
	 */
	private static void zoomToQueriedExtent(final TimedAction timedAction, final ExtEdit edit) {
		final CENTERPOINT_SCALE_Client centerPointScale = edit.getCENTERPOINT_SCALE();
		try {
			final GET_EXTCALL_RESULTS_Client getExtcallResults = edit.getGET_EXTCALL_RESULTS();
			final Query_Extcall extCall = getExtcallResults.getQUERY_EXTCALLS().get(0);
			final ExtCallWrapperRenderer extCallRenderer = new ExtCallWrapperRenderer();
			final ResultsInitializer resultsInitializer = new ResultsInitializer(extCallRenderer.buildClient(extCall, getExtcallResults.getSelection_Type(),
					getExtcallResults.getSeparator(), getExtcallResults.getGEOMETRY()));
			final ServiceQueries serviceQueries = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(resultsInitializer.getGeometryGroup());
			timedAction.log("EditedExtentAdapter, querying the extent");
			final EnvelopeSyn envelope = serviceQueries.getCombinedExtent(Collections.singletonList(resultsInitializer));
			if (envelope == null) {
				throw new UncheckedException("External editing: no '" + resultsInitializer.getColumn2().getName() + "' feature found. Can not zoom in. Filter: "
						+ resultsInitializer.getCondition(), null, CLIENT_ERROR_CODE.EXTCALL_QUERY_UNRESOLVABLE);
			}
			// An explicit non-zero scale leaves the client's CENTERPOINT_SCALE untouched, point
			// included.
			if (centerPointScale == null || centerPointScale.getScale() == 0.0) {
				/* apply the default scale only if not explicitly provided: */
				edit.setCENTERPOINT_SCALE(
						ExtCallCenterScale.createCenterScale(envelope, ExtcallResultsController.findUserQuery(extCall.getQuery()).getQueryConfig().getAncestor(LAYER_Config.class)));
			}
		} catch (UncheckedException ex) {
			// The failure is logged, not rethrown, so applyExtent still clears the query. A client
			// point that differs from the defaults but lacks X or Y, or has one of them at zero,
			// is dropped rather than zoomed to.
			ErrorHandler2.logException(ex);
			if (isNonDefault(centerPointScale) && isIncompletePoint(centerPointScale)) {
				/* do not take incomplete information: */
				edit.setCENTERPOINT_SCALE(null);
			}
		}
	}

	/* true if the x or y value of the point is not set. */
	private static boolean isIncompletePoint(final CENTERPOINT_SCALE_Client centerPointScale) {
		// Zero counts as missing, so a point at X = 0.0 is treated as incomplete.
		return null != centerPointScale && (null == centerPointScale.getX() || null == centerPointScale.getY()
				|| centerPointScale.getX().doubleValue() == 0.0 || centerPointScale.getY().doubleValue() == 0.0);
	}

	/* true if any of the provided values differs from the defaults; false for NULL. */
	private static boolean isNonDefault(final CENTERPOINT_SCALE_Client centerPointScale) {
		if (centerPointScale == null) {
			return false;
		}
		// The defaults are whatever a freshly constructed bean holds. X, Y, lon and lat count only
		// when they are not null.
		final CENTERPOINT_SCALE_Client defaultCenterPointScale = new CENTERPOINT_SCALE_Client();
		if (centerPointScale.getScale() != defaultCenterPointScale.getScale() || centerPointScale.getRotation() != defaultCenterPointScale.getRotation()) {
			return true;
		}
		if (null != centerPointScale.getX() && !centerPointScale.getX().equals(defaultCenterPointScale.getX())) {
			return true;
		}
		if (null != centerPointScale.getY() && !centerPointScale.getY().equals(defaultCenterPointScale.getY())) {
			return true;
		}
		if (null != centerPointScale.getLon() && !centerPointScale.getLon().equals(defaultCenterPointScale.getLon())) {
			return true;
		}
		if (null != centerPointScale.getLat() && !centerPointScale.getLat().equals(defaultCenterPointScale.getLat())) {
			return true;
		}
		/* all values are the defaults */
		return false;
	}

	/**
	 * Fills a missing scale from the project DISPLAY configuration and takes the point from the
	 * client bean, or else from externalEdit.getCenter3(). It checks the point against the
	 * session's full extent. When the current map content has a size, it replaces
	 * CENTERPOINT_SCALE with the image center computed for that size. Every failure, an
	 * out-of-extent point included, is only logged, and the bean keeps what was set so far.
	 */
	private static void zoomToPoint(final ExternalEditCall<?> externalEdit, final TimedAction timedAction, final ExtEdit edit) {
		CENTERPOINT_SCALE_Client centerPointScale = edit.getCENTERPOINT_SCALE();
		try {
			timedAction.log("EditedExtentAdapter, center point / scale probably set");
			if (centerPointScale == null) {
				centerPointScale = new CENTERPOINT_SCALE_Client();
				edit.setCENTERPOINT_SCALE(centerPointScale);
				centerPointScale.setIs_User_Scale(Boolean.FALSE);
			} else {
				// Is_User_Scale records whether the client sent a scale. For example, a scale of
				// 2500 gives true and is kept, while a scale of 0 gives false and the display
				// scale is filled in below.
				centerPointScale.setIs_User_Scale(centerPointScale.getScale() != 0.0);
			}
			if (!centerPointScale.isIs_User_Scale()) {
				/* apply the default scale only if not explicitly provided: */
				centerPointScale.setScale(ProjectSession.getCurrent().getProject().getConfig(DISPLAY_Config.class).getScale().doubleValue());
			}
			// The conversion uses the primary spatial reference of the current map service. A null
			// center or an unset coordinate means the bean held no usable point.
			Center center = MapViewGeometry.toCenterFromClient(centerPointScale, MapServiceContext.getCurrent().getPrimarySpatialReference());
			ICoordinate coordinate = (null != center) ? center.getCoordinate() : null;
			if (coordinate == null || (!coordinate.isSet() && externalEdit != null)) {
				// The fallback point's X and Y are copied into the bean so the center is rebuilt
				// from them in the same reference.
				coordinate = externalEdit.getCenter3();
				if (coordinate != null) {
					centerPointScale.setX((Double) coordinate.getX());
					centerPointScale.setY((Double) coordinate.getY());
					center = MapViewGeometry.toCenterFromClient(centerPointScale, MapServiceContext.getCurrent().getPrimarySpatialReference());
				}
			}
			if (coordinate != null && coordinate.isSet()) {
				// A point outside the full extent is not zoomed to; the error is logged and the
				// bean keeps the values set above.
				if (!ProjectSession.getCurrent().getFullExtent().contains(coordinate)) {
					String msg = "External editing: the point is out of the maximal extent.";
					if (centerPointScale.getX().doubleValue() == 0.0 || centerPointScale.getY().doubleValue() == 0.0) {
						msg = "External editing: the point can not be determined (missing scale or coordinate).";
					}
					new UncheckedException(msg, null, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT).log();
				} else {
					final MapExtent mapExtent = DisplayManager.getInstance().getCurrentMapContent();
					// Without a current map width and height no image center can be computed, so
					// the bean from above stays.
					if (mapExtent.getWidth2() != 0 && mapExtent.getHeight2() != 0) {
						final Center scaledCenter = DisplayManager.getInstance().computeImageCenter(center, mapExtent.getWidth2(), mapExtent.getHeight2());
						if (null != scaledCenter) {
							// The converted center replaces the whole bean, so the user-scale flag
							// is carried over from the earlier one.
							edit.setCENTERPOINT_SCALE(CenterPointConverter.toClient(scaledCenter));
							edit.getCENTERPOINT_SCALE().setIs_User_Scale(centerPointScale.isIs_User_Scale());
						}
					}
				}
			}
		} catch (Exception ex) {
			ThrowableUtil.create("External editing: can not zoom to the point to edit", ex, CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT).log();
		}
	}
}
