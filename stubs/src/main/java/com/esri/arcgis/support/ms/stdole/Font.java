/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.support.ms.stdole;

public interface Font {

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getSize() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBold(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setItalic(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setName(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSize(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setStrikethrough(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setUnderline(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
