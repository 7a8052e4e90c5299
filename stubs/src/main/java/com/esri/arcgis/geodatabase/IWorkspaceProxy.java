/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IWorkspaceProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IWorkspace {

	private final com.esri.arcgis.geodatabase.IWorkspace target;

	/** Wraps an object that implements IWorkspace (or a proxy of one). */
	public IWorkspaceProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IWorkspace.class);
	}

	@Override
	public com.esri.arcgis.system.IPropertySet getConnectionProperties() {
		return target.getConnectionProperties();
	}

	@Override
	public com.esri.arcgis.geodatabase.IEnumDatasetName getDatasetNames(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getDatasetNames(p0);
	}

	@Override
	public com.esri.arcgis.geodatabase.IEnumDataset getDatasets(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getDatasets(p0);
	}

	@Override
	public String getPathName() {
		return target.getPathName();
	}
}
