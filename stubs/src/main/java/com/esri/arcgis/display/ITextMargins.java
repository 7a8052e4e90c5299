/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.display;

public interface ITextMargins {

	void setBottomMargin(Double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLeftMargin(Double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRightMargin(Double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTopMargin(Double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
