/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Writes objects as XML and reads them back. */
public interface IXMLSerializer {

	/** @param properties, environment not used: null */
	String saveToString(Object object, Object properties, Object environment) throws IOException, AutomationException;

	/** @param properties, environment not used: null */
	Object loadFromString(String xml, Object properties, Object environment) throws IOException, AutomationException;
}
