/*
 * Workspace connection for an enterprise (SDE) geodatabase. It creates SDE factories, reports no
 * file locking and always grants acquireLock. Edit sessions are multiuser, with a versioned or
 * non-versioned mode chosen by the caller's flag.
 */
package com.tormerel.e.table;

import com.esri.arcgis.datasourcesGDB.SdeWorkspaceFactory;
import com.esri.arcgis.geodatabase.IDatabaseConnectionInfo2Proxy;
import com.esri.arcgis.geodatabase.IMultiuserWorkspaceEditProxy;
import com.esri.arcgis.geodatabase.IVersion;
import com.esri.arcgis.geodatabase.IVersionProxy;
import com.esri.arcgis.geodatabase.IVersionedWorkspaceProxy;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceEdit;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.tormerel.handler.ISoeContext;

import java.io.IOException;

public final class SdeWorkspace extends WorkspaceConnection {

	protected SdeWorkspace(IWorkspace workspace, WorkspaceCredentials overrideCredentials) throws IOException {
		// The version and server-class reads below go through proxies on the workspace. Any
		// exception they raise propagates as the declared IOException.
		super(workspace, overrideCredentials);
		IVersionedWorkspaceProxy versionedWorkspaceProxy = new IVersionedWorkspaceProxy(workspace);
		IVersionProxy versionProxy = new IVersionProxy(versionedWorkspaceProxy);
		String versionName = versionProxy.getVersionName();

		IVersion version = versionedWorkspaceProxy.getDefaultVersion();
		versionName = version.getVersionName();

		IDatabaseConnectionInfo2Proxy dbConnectionInfoProxy = new IDatabaseConnectionInfo2Proxy(workspace);
		if (dbConnectionInfoProxy.getGeodatabaseServerClass() != 2) {
			if (dbConnectionInfoProxy.getGeodatabaseServerClass() != 1) {
			}
		}
	}

	@Override
	public final boolean usesFileLock() {
		// Always false, in line with acquireLock, which takes no lock.
		return false;
	}

	@Override
	public final WorkspaceKind getKind() {
		return WorkspaceKind.SDE;
	}

	@Override
	protected IWorkspaceFactory createFactory(ISoeContext context) {
		return context.createObject(IWorkspaceFactory.class, SdeWorkspaceFactory.class);
	}

	@Override
	protected void configureEdit(IWorkspaceEdit workspaceEdit, final boolean versioned) throws IOException {
		IMultiuserWorkspaceEditProxy multiUserEdit = new IMultiuserWorkspaceEditProxy(workspaceEdit);
		// An open session is stopped without saving, so its pending edits are discarded before the
		// new multiuser session starts in the requested mode.
		if (workspaceEdit.isBeingEdited()) {
			workspaceEdit.stopEditing(false);
		}
		// A versioned flag selects versioned multiuser editing; otherwise the session is
		// non-versioned.
		if (versioned) {
			multiUserEdit.startMultiuserEditing(com.esri.arcgis.geodatabase.esriMultiuserEditSessionMode.esriMESMVersioned);
			return;
		}
		multiUserEdit.startMultiuserEditing(com.esri.arcgis.geodatabase.esriMultiuserEditSessionMode.esriMESMNonVersioned);
	}

	@Override
	public boolean acquireLock(ISoeContext context) {
		// Always true, so callers never wait on an SDE workspace.
		return true;
	}
}
