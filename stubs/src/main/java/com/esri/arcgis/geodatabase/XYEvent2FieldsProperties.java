/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class XYEvent2FieldsProperties extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geodatabase.IXYEvent2FieldsProperties {

	public XYEvent2FieldsProperties() throws java.io.IOException {
		super();
	}

	@Override
	public String getXFieldName() {
		return (String) get("XFieldName");
	}

	@Override
	public void setXFieldName(String p0) {
		set("XFieldName", p0);
	}

	@Override
	public String getYFieldName() {
		return (String) get("YFieldName");
	}

	@Override
	public void setYFieldName(String p0) {
		set("YFieldName", p0);
	}
}
