/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The name of an object, which can open it. */
public interface IName {

	Object open() throws IOException, AutomationException;
}
