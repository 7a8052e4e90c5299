/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class EdgeFlag extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.networkanalysis.IEdgeFlag {

	public EdgeFlag() throws java.io.IOException {
		super();
	}

	@Override
	public void setPosition(float p0) {
		set("Position", p0);
	}

	@Override
	public void setUserClassID(int p0) {
		set("UserClassID", p0);
	}

	@Override
	public void setUserID(int p0) {
		set("UserID", p0);
	}

	@Override
	public void setUserSubID(int p0) {
		set("UserSubID", p0);
	}
}
