/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IGPMessage {

	String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getErrorCode();

	int getType();
}
