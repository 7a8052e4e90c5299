/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IDatasetEditInfoProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IDatasetEditInfo {

	private final com.esri.arcgis.geodatabase.IDatasetEditInfo target;

	/** Wraps an object that implements IDatasetEditInfo (or a proxy of one). */
	public IDatasetEditInfoProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IDatasetEditInfo.class);
	}

	@Override
	public boolean isCanEdit() {
		return target.isCanEdit();
	}
}
