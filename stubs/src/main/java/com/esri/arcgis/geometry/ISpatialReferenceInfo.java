/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** An object known by a factory code. */
public interface ISpatialReferenceInfo {

	int getFactoryCode();
}
