/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A spatial reference written as WKT (ESRI flavour). */
public interface IESRISpatialReference {

	/** @param wkt receives the WKT in wkt[0]; length receives its length in length[0] */
	void exportToESRISpatialReference(String[] wkt, int[] length);

	/** @param read receives the number of characters read in read[0] */
	void importFromESRISpatialReference(String wkt, int[] read) throws IOException, AutomationException;
}
