/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** An object the server activates before and deactivates after each request. */
public interface IObjectActivate {

	void activate() throws IOException, AutomationException;

	void deactivate() throws IOException, AutomationException;
}
