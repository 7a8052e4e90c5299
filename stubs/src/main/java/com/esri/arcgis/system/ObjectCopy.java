/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.geometry.Envelope;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.Multipoint;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.geometry.Polyline;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.server.json.JSONObject;

/** Copies objects: geometries deeply (coordinates and spatial reference), other objects by their properties. */
public class ObjectCopy extends ComObject implements IObjectCopy {

	public ObjectCopy() throws IOException {
	}

	@Override
	public Object copy(Object source) throws IOException {
		com.esri.arcgis.geometry.IGeometry copy = null;
		if (source instanceof Point) {
			copy = ServerUtilities.getPointFromJSON(withoutSR(ServerUtilities.getJSONFromPoint((Point) source)));
		} else if (source instanceof Multipoint) {
			copy = ServerUtilities.getMultipointFromJSON(withoutSR(ServerUtilities.getJSONFromMultipoint((Multipoint) source)));
		} else if (source instanceof Polyline) {
			copy = ServerUtilities.getPolylineFomJSON(withoutSR(ServerUtilities.getJSONFromPolyline((Polyline) source)));
		} else if (source instanceof Polygon) {
			copy = ServerUtilities.getPolygonFomJSON(withoutSR(ServerUtilities.getJSONFromPolygon((Polygon) source)));
		}
		if (copy != null) {
			// The copy shares the source's spatial reference object. The ArcObjects ObjectCopy
			// copies through the object's persistence, so its copy is fully separate.
			copy.setSpatialReferenceByRef(((com.esri.arcgis.geometry.IGeometry) source).getSpatialReference());
			return copy;
		}
		if (source instanceof Envelope) {
			IEnvelope e = (IEnvelope) source;
			Envelope c = new Envelope();
			c.putCoords(e.getXMin(), e.getYMin(), e.getXMax(), e.getYMax());
			c.setSpatialReferenceByRef(e.getSpatialReference());
			return c;
		}
		if (source instanceof ComObject) {
			return ((ComObject) source).copyProperties();
		}
		throw new AutomationException(AutomationException.E_NOTIMPL, "The stand-in cannot copy " + source);
	}

	/** The copy keeps the same spatial reference object, not one read back from JSON. */
	private static JSONObject withoutSR(JSONObject json) {
		json.remove("spatialReference");
		return json;
	}
}
