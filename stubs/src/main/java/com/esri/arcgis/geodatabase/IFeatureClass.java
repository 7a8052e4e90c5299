/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A table of features of one geometry type. */
public interface IFeatureClass extends IObjectClass {

	/**
	 * This stub declares no checked exceptions, unlike ArcObjects, where this getter throws
	 * IOException and AutomationException.
	 */
	String getShapeFieldName();

	/** @return one of {@link com.esri.arcgis.geometry.esriGeometryType} */
	int getShapeType() throws IOException, AutomationException;

	IField getLengthField();

	IField getAreaField();

	int getFeatureClassID();

	IFeatureBuffer createFeatureBuffer();

	IFeature createFeature();

	IFeature getFeature(int oid) throws IOException, AutomationException;

	IFeatureCursor search(IQueryFilter filter, boolean recycling) throws IOException, AutomationException;

	IFeatureCursor IFeatureClass_update(IQueryFilter filter, boolean recycling) throws IOException, AutomationException;

	IFeatureCursor IFeatureClass_insert(boolean useBuffering);

	int featureCount(IQueryFilter filter) throws IOException, AutomationException;
}
