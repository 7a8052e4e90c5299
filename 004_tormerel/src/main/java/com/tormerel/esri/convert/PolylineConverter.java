/*
 * Converts polylines to and from Type_Polyline. The forward direction goes through the ArcGIS JSON
 * form with ServerUtilities. The reverse direction walks the geometry by hand, one path of
 * coordinate arrays per part and one array per vertex, appending Z and M only when they are not
 * NaN.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.geometry.IGeometryCollection;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.geometry.IPolyline;
import com.esri.arcgis.server.json.JSONObject;
import com.esri.arcgis.system.ServerUtilities;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

class PolylineConverter extends TwoWayConverter {

	PolylineConverter() {
		super(IPolyline.class, Type_Polyline.class);
	}

	final IPolyline toGeometry(Type_Polyline typePolyline, ISoeContext context) {
		try {
			IPolyline geometry;
			JSONObject json = AJAXBBean.unbindJO(context, typePolyline);
			geometry = ServerUtilities.getPolylineFomJSON(json);
			return geometry;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}

	final Type_Polyline toBean(IPolyline polyline, ISoeContext context) {
		try {
			return buildPolylineBean(polyline, context);
		} catch (Exception e) {
			throw reverseError(e);
		}
	}

	/**
	 * Failures are wrapped here with ERROR_CONVERSION, and toBean then passes that exception
	 * through reverseError as well.
	 */
	private static Type_Polyline buildPolylineBean(IPolyline polyline, ISoeContext context) {
		Type_Polyline tp = new Type_Polyline();
		IGeometryCollection geomCollection = (IGeometryCollection) polyline;

		try {
			for (int g = 0; g < geomCollection.getGeometryCount(); g++) {
				// hasZ and hasM are reset for each part, and the polyline-level flags are
				// overwritten after every part, so their final values reflect only the last part;
				// with zero parts neither the flags nor the spatial reference are set.
				boolean hasZ = false;
				boolean hasM = false;

				IPointCollection part = (IPointCollection) geomCollection.getGeometry(g);
				Array_Of_Coords line = new Array_Of_Coords();

				for (int v = 0; v < part.getPointCount(); v++) {
					IPoint vertex = part.getPoint(v);
					Array_Of_Double coords = new Array_Of_Double();

					coords.getDoubles().add(vertex.getX());
					coords.getDoubles().add(vertex.getY());

					// Example: a vertex at (1, 2) with Z NaN and M 5 becomes [1, 2, 5], so a third
					// value can be either Z or M depending on the flags.
					if (!Double.isNaN(vertex.getZ())) {
						coords.getDoubles().add(vertex.getZ());
						hasZ = true;
					}

					if (!Double.isNaN(vertex.getM())) {
						coords.getDoubles().add(vertex.getM());
						hasM = true;
					}

					line.getPoints().add(coords);
				}

				tp.getPaths().add(line);

				tp.setHasZ(hasZ);
				tp.setHasM(hasM);
				tp.setSpatialReference(Converters.toTypeSpatialReference(polyline.getSpatialReference(), context));
			}

			return tp;
		} catch (Exception e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to convert IPolyline to Type_Polyline");
		}
	}

}
