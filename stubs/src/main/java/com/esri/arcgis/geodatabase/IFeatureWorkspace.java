/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.geometry.ISpatialReference;

/** Creates and opens feature classes and tables. */
public interface IFeatureWorkspace {

	IFeatureClass openFeatureClass(String name) throws IOException, AutomationException;

	ITable openTable(String name) throws IOException, AutomationException;

	IFeatureDataset createFeatureDataset(String name, ISpatialReference spatialReference) throws IOException, AutomationException;

	IFeatureClass createFeatureClass(String name, IFields fields, Object classId, Object extensionClassId,
			int featureType, String shapeFieldName, Object configKeyword) throws IOException, AutomationException;

	ITable createTable(String name, IFields fields, Object classId, Object extensionClassId, String configKeyword) throws IOException, AutomationException;
}
