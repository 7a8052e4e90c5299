/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IMultiuserWorkspaceEditProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IMultiuserWorkspaceEdit {

	private final com.esri.arcgis.geodatabase.IMultiuserWorkspaceEdit target;

	/** Wraps an object that implements IMultiuserWorkspaceEdit (or a proxy of one). */
	public IMultiuserWorkspaceEditProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IMultiuserWorkspaceEdit.class);
	}

	@Override
	public void startMultiuserEditing(int p0) throws java.io.IOException {
		target.startMultiuserEditing(p0);
	}
}
