/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Topological operations knowing whether the geometry is simple. */
public interface ITopologicalOperator2 extends ITopologicalOperator {

	void setIsKnownSimple(boolean knownSimple);
}
