/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.ISpatialReference;

/** The geometry of a geometry field. */
public interface IGeometryDef {

	int getGeometryType() throws IOException, AutomationException;

	ISpatialReference getSpatialReference() throws IOException, AutomationException;

	boolean isHasZ() throws IOException, AutomationException;

	boolean isHasM() throws IOException, AutomationException;
}
