/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ITextMargins {

	void setBottomMargin(Double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLeftMargin(Double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRightMargin(Double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTopMargin(Double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
