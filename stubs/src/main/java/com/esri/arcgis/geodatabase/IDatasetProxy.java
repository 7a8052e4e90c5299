/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IDatasetProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IDataset {

	private final com.esri.arcgis.geodatabase.IDataset target;

	/** Wraps an object that implements IDataset (or a proxy of one). */
	public IDatasetProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IDataset.class);
	}

	@Override
	public com.esri.arcgis.system.IName getFullName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getFullName();
	}

	@Override
	public String getName() {
		return target.getName();
	}

	@Override
	public com.esri.arcgis.geodatabase.IEnumDataset getSubsets() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getSubsets();
	}

	@Override
	public int getType() {
		return target.getType();
	}

	@Override
	public com.esri.arcgis.geodatabase.IWorkspace getWorkspace() {
		return target.getWorkspace();
	}
}
