/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** An object the server constructs with its configured properties. */
public interface IObjectConstruct {

	void construct(IPropertySet properties) throws IOException, AutomationException;
}
