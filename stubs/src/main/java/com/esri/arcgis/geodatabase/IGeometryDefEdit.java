/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.ISpatialReference;

/** Sets the geometry of a geometry field. */
public interface IGeometryDefEdit extends IGeometryDef {

	void setGeometryType(int type);

	void setSpatialReferenceByRef(ISpatialReference spatialReference);

	void setHasZ(boolean hasZ);

	void setHasM(boolean hasM);
}
