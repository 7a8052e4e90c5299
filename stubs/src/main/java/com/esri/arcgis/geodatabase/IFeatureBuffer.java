/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. HANDWRITTEN */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.IGeometry;

/** The values and shape of a feature to insert. */
public interface IFeatureBuffer extends IRowBuffer {

	IGeometry getShape() throws IOException, AutomationException;

	void setShapeByRef(IGeometry shape) throws IOException, AutomationException;
}
