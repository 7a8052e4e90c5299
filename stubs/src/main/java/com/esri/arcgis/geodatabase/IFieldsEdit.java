/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** Adds fields. */
public interface IFieldsEdit extends IFields {

	void addField(IField field) throws IOException, AutomationException;
}
