/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Dataset names, enumerated. */
public interface IEnumDatasetName {

	/** @return the next name, null at the end */
	IDatasetName next();

	void reset();
}
