/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

public interface IUID {

	Object getValue();

	void setValue(Object value);
}
