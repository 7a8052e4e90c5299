/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.system.IPropertySet;

/** A container of datasets. */
public interface IWorkspace {

	IEnumDataset getDatasets(int datasetType) throws IOException, AutomationException;

	IEnumDatasetName getDatasetNames(int datasetType) throws IOException, AutomationException;

	IPropertySet getConnectionProperties();

	String getPathName();
}
