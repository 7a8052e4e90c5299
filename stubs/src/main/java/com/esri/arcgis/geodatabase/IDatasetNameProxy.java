/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IDatasetNameProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IDatasetName {

	private final com.esri.arcgis.geodatabase.IDatasetName target;

	/** Wraps an object that implements IDatasetName (or a proxy of one). */
	public IDatasetNameProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IDatasetName.class);
	}

	@Override
	public String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getName();
	}

	@Override
	public com.esri.arcgis.geodatabase.IWorkspaceName getWorkspaceName() {
		return target.getWorkspaceName();
	}

	@Override
	public void setName(String p0) {
		target.setName(p0);
	}

	@Override
	public void setWorkspaceNameByRef(com.esri.arcgis.geodatabase.IWorkspaceName p0) {
		target.setWorkspaceNameByRef(p0);
	}
}
