/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A set of objects, enumerated with reset/next. */
public interface ISet {

	void add(Object element) throws IOException, AutomationException;

	int getCount();

	void reset();

	/** @return the next element, null at the end */
	Object next();
}
