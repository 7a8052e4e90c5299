/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.support.ms.stdole;

public interface Font {

	String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getSize();

	void setBold(boolean value);

	void setItalic(boolean value);

	void setName(String text);

	void setSize(double value);

	void setStrikethrough(boolean value);

	void setUnderline(boolean value);
}
