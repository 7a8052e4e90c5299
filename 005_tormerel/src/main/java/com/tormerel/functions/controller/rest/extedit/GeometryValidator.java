/*
 * Checks and parses the geometry of one external edit action for a layer. Callers set the layer,
 * the action, the geometry and an optional log through the chained setters, then call
 * validateGeometry. It returns a pair of the validity flag and the parsed point collection, which
 * is null when the geometry is absent or rejected. A missing geometry is accepted only for
 * non-create actions on layers whose geometry LayerEditChecker reports as optional. A present
 * geometry is parsed as the layer's geometry type and must reach a minimum point count.
 */
package com.tormerel.functions.controller.rest.extedit;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.functions.controller.externaledit.RestMessageBuilder;
import com.tormerel.functions.geometry.factory.PointCollFactory;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.check.LayerEditChecker;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

public class GeometryValidator {
	private final static String EXTERNAL_EDIT_IGNORED_NOTICE = "ignoring external edit";
	/**
	 * Types other than polygon and polyline need at least 1 point.
	 */
	private final static int POLYLINE_MIN_POINTS = 2;
	private final static int POLYGON_MIN_POINTS = 3;

	private EditableLayer<?> layer;
	private EditAction editAction;
	private GEOMETRY geometry;
	private RestMessageBuilder log;

	public GeometryValidator setLayer(EditableLayer<?> layer) {
		this.layer = layer;
		return this;
	}

	public GeometryValidator setEditAction(EditAction editAction) {
		this.editAction = editAction;
		return this;
	}

	public GeometryValidator setGeometry(GEOMETRY geometry) {
		this.geometry = geometry;
		return this;
	}

	public GeometryValidator setLog(RestMessageBuilder log) {
		this.log = log;
		return this;
	}

	@SuppressWarnings("rawtypes")
	public Pair<Boolean, IPointColl> validateGeometry() {
		boolean isValid = true;

		IPointColl featureGeometry = null;
		// Absent means either the wrapper or its geometry content is null.
		if (this.geometry == null || this.geometry.getGeometry() == null) {
			// geometry needed?
			if (EditAction.CREATE == this.editAction || !LayerEditChecker.isGeometryOptional(this.layer)) {
				// A create always needs a geometry; edit and delete need one unless the layer's
				// geometry is optional.
				reportUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_GEOMETRY);
				logMessage("geometry required but not specified in the request, " + EXTERNAL_EDIT_IGNORED_NOTICE);
				isValid = false;
			}
		} else {
			// include points with IDs, M and Z values?
			MapContext mapContext = MapContext.current();
			PointCollFactory pointCollFactory = this.layer.getLayerInfo().getGeometryField().getGeometryType();

			// Overwrites the type on the request's geometry object with the layer's type, so
			// parsing follows the layer.
			this.geometry.setType(pointCollFactory.getCommType());
			// Z, M and ID values are parsed only when the layer reports complete values for that
			// axis.
			boolean zenabled = this.layer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
					menabled = this.layer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
					IDenabled = this.layer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
			
			// parse geometry
			featureGeometry = PointColl.parseCommGeometry(this.geometry, zenabled, menabled, IDenabled,
					mapContext.getSpatialReference(), AgsRestConfig.getInstance());

			// validate pointcount
			int pcount = featureGeometry.getPointCount(), minPoints = 1;
			// For example, a polygon with 2 points fails because 2 < 3, while a point layer
			// accepts 1 point.
			if (pointCollFactory == PointCollFactory.POLYGON) {
				minPoints = POLYGON_MIN_POINTS;
			} else if (pointCollFactory == PointCollFactory.POLYLINE) {
				minPoints = POLYLINE_MIN_POINTS;
			}

			if (pcount < minPoints) {
				reportUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_GEOMETRY, pcount);
				logMessage("invalid pointcount (" + pcount + ") parsed from "
						+ "geometry (" + this.geometry.getGeometry() + "), " + EXTERNAL_EDIT_IGNORED_NOTICE);
				// The parsed geometry is dropped on failure, so callers never receive a geometry
				// with too few points.
				featureGeometry = null;
				isValid = false;
			}
		}

		return Pair.of(isValid, featureGeometry);
	}

	/**
	 * When the session has no RequestContext, no user message is set.
	 */
	private static void reportUserMessage(CLIENT_ERROR_CODE errorCode, Object... arguments) {
		Optional.ofNullable(RequestContext.getInstanceFromSession())
			.ifPresent(requestContext -> requestContext.setUserMessage(errorCode, arguments));
	}

	private void logMessage(String message) {
		if (null != this.log) {
			this.log.appendMessage(message);
		}
	}

}
