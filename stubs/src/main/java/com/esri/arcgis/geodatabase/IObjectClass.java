/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A class of rows with object ids. */
public interface IObjectClass extends IClass {

	int getObjectClassID();

	String getAliasName();
}
