/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Datasets, enumerated. */
public interface IEnumDataset {

	/** @return the next dataset, null at the end */
	IDataset next();

	void reset();
}
