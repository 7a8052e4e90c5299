/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Named values (connection properties and the like). */
public interface IPropertySet {

	Object getProperty(String name) throws IOException, AutomationException;

	void setProperty(String name, Object value);

	int getCount();

	/** Fill names[0] and values[0] with arrays of all names and values. */
	void getAllProperties(Object[][] names, Object[][] values);
}
