/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class EIDHelper extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.networkanalysis.IEIDHelper {

	public EIDHelper() throws java.io.IOException {
		super();
	}

	@Override
	public com.esri.arcgis.networkanalysis.IEnumEIDInfo createEnumEIDInfo(com.esri.arcgis.geodatabase.IEnumNetEID p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		// Always fails here. ArcObjects returns the EID info enumeration.
		throw notAvailable("createEnumEIDInfo");
	}

	@Override
	public void setGeometricNetworkByRef(com.esri.arcgis.geodatabase.IGeometricNetwork p0) {
		set("GeometricNetwork", p0);
	}

	@Override
	public void setReturnFeatures(boolean p0) {
		set("ReturnFeatures", p0);
	}

	@Override
	public void setReturnGeometries(boolean p0) {
		set("ReturnGeometries", p0);
	}
}
