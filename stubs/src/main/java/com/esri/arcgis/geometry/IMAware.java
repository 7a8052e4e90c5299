/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A geometry whose vertices may have measures. */
public interface IMAware {

	void setMAware(boolean mAware);
}
