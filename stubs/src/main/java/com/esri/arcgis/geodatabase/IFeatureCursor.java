/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Features found by a query, or a way to insert features. */
public interface IFeatureCursor {

	/** @return the next feature, null at the end */
	IFeature nextFeature() throws IOException, AutomationException;

	void updateFeature(IFeature feature) throws IOException, AutomationException;

	void deleteFeature() throws IOException, AutomationException;

	/** @return the object id of the inserted feature */
	Object insertFeature(IFeatureBuffer buffer) throws IOException, AutomationException;

	/**
	 * This stub declares no checked exceptions, unlike ArcObjects, where flush throws IOException
	 * and AutomationException.
	 */
	void flush();

	int findField(String name) throws IOException, AutomationException;
}
