/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.IGeometry;

/** A stored feature: a row with a shape. */
public interface IFeature extends IRow {

	IGeometry getShape() throws IOException, AutomationException;

	void setShapeByRef(IGeometry shape) throws IOException, AutomationException;

	IObjectClass esri_getClass() throws IOException, AutomationException;
}
