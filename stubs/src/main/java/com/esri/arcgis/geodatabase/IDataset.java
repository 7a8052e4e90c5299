/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.system.IName;

/** A named dataset of a workspace. */
public interface IDataset {

	/**
	 * This stub declares no checked exceptions here, unlike ArcObjects, where getName throws
	 * IOException and AutomationException.
	 */
	String getName();

	/** @return one of {@link esriDatasetType} */
	int getType();

	IName getFullName() throws IOException, AutomationException;

	IWorkspace getWorkspace();

	/** @return the datasets inside this one */
	IEnumDataset getSubsets() throws IOException, AutomationException;
}
