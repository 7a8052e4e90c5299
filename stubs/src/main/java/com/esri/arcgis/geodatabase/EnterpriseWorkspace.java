/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.system.IPropertySet;

/**
 * A workspace of an enterprise geodatabase (opened by the Sde workspace factory), held in memory
 * like the others: the workspace is its one version, the default version, and its classes, not
 * registered as versioned, are edited in non-versioned multiuser edit sessions.
 */
class EnterpriseWorkspace extends Workspace implements IVersionedWorkspace, IVersion, IDatabaseConnectionInfo2,
		IMultiuserWorkspaceEdit {

	/** esriGeodatabaseServerClass of an enterprise geodatabase server. */
	private static final int SERVER_CLASS_ENTERPRISE = 3;

	EnterpriseWorkspace(String factory, String pathName, IPropertySet connectionProperties) {
		super(factory, pathName, connectionProperties);
	}

	@Override
	public IVersion getDefaultVersion() {
		return this;
	}

	@Override
	public String getVersionName() {
		return "sde.DEFAULT";
	}

	@Override
	public int getGeodatabaseServerClass() {
		return SERVER_CLASS_ENTERPRISE;
	}

	/** Either mode edits the rows in place, as the non-versioned classes are edited. */
	@Override
	public void startMultiuserEditing(int mode) throws IOException {
		startEditing(false);
	}
}
