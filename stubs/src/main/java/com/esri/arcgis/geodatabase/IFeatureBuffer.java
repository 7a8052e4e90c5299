/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.IGeometry;

/**
 * The values and shape of a feature to insert. The callers hand a buffer on as a row (RowBufferBuilder to
 * AbstractRowSync.syncRow), so it is one; a buffer that is not stored yet has no object id.
 */
public interface IFeatureBuffer extends IRow {

	IGeometry getShape() throws IOException, AutomationException;

	void setShapeByRef(IGeometry shape) throws IOException, AutomationException;
}
