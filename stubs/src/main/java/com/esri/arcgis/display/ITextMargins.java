/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

public interface ITextMargins {

	void setBottomMargin(Double value);

	void setLeftMargin(Double value);

	void setRightMargin(Double value);

	void setTopMargin(Double value);
}
