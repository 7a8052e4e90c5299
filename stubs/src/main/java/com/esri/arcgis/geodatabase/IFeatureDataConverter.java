/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Copies feature classes. */
public interface IFeatureDataConverter {

	/**
	 * Copy the features of the input class that the filter selects into a new class.
	 *
	 * @param filter an IQueryFilter or null (all)
	 * @param outputDataset an IFeatureDatasetName to create the class in, or null (the workspace of the output name)
	 * @param outputGeometryDef not used: the geometry of the input is kept
	 * @param outputFields IFields of the new class, or null (those of the input)
	 */
	void convertFeatureClass(IFeatureClassName input, Object filter, Object outputDataset, IFeatureClassName output,
			Object outputGeometryDef, Object outputFields, String configKeyword, int rejectLimit, int hWnd)
			throws IOException, AutomationException;
}
