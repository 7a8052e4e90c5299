/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The values of a row. */
public interface IRowBuffer {

	IFields getFields();

	Object getValue(int index) throws IOException, AutomationException;

	void setValue(int index, Object value) throws IOException, AutomationException;
}
