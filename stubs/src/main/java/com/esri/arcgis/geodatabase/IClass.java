/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A class of rows with fields. */
public interface IClass {

	IFields getFields();

	int findField(String name) throws IOException, AutomationException;
}
