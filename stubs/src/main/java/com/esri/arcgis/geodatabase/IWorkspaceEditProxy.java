/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IWorkspaceEditProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IWorkspaceEdit {

	private final com.esri.arcgis.geodatabase.IWorkspaceEdit target;

	/** Wraps an object that implements IWorkspaceEdit (or a proxy of one). */
	public IWorkspaceEditProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IWorkspaceEdit.class);
	}

	@Override
	public void abortEditOperation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.abortEditOperation();
	}

	@Override
	public boolean isBeingEdited() {
		return target.isBeingEdited();
	}

	@Override
	public void startEditOperation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.startEditOperation();
	}

	@Override
	public void startEditing(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.startEditing(p0);
	}

	@Override
	public void stopEditOperation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.stopEditOperation();
	}

	@Override
	public void stopEditing(boolean p0) {
		target.stopEditing(p0);
	}
}
