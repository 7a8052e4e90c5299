/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A field of a table. */
public interface IField {

	/**
	 * This stub declares no checked exceptions here, unlike ArcObjects, where getName throws
	 * IOException and AutomationException.
	 */
	String getName();

	String getAliasName();

	/** @return one of {@link esriFieldType} */
	int getType();

	int getLength();

	int getPrecision();

	int getScale();

	boolean isEditable();

	boolean isNullable();

	boolean isRequired();

	Object getDefaultValue();

	Object getDomain();

	/** @return the geometry definition of a geometry field, else null */
	IGeometryDef getGeometryDef();
}
