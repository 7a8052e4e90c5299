/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The fields of a table. */
public interface IFields {

	/**
	 * This stub declares no checked exceptions here, unlike ArcObjects, whose getFieldCount throws
	 * IOException and AutomationException.
	 */
	int getFieldCount();

	IField getField(int index) throws IOException, AutomationException;

	/** @return the index of the field (names compared ignoring case), -1 if there is none */
	int findField(String name) throws IOException, AutomationException;
}
