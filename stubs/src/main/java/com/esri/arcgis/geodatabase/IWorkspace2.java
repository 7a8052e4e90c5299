/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Tells which names a workspace uses. */
public interface IWorkspace2 {

	/** @return true if a dataset of the type has the name */
	boolean isNameExists(int datasetType, String name) throws IOException, AutomationException;
}
