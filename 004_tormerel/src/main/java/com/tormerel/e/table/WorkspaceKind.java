package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.Locale;

/**
 * Kind of geodatabase a workspace belongs to, and the connection class that serves it.
 */
public enum WorkspaceKind {
	SDE, FGDB, PGDB, FILE, UNKNOWN;

	/**
	 * Tells the kind from the workspace's connection properties: an INSTANCE or SERVER property
	 * means an enterprise (SDE) geodatabase; otherwise the DATABASE path (or the workspace path)
	 * decides: ".gdb" a file geodatabase, ".mdb" a personal geodatabase, any other path a folder
	 * of files. A workspace that cannot be read is UNKNOWN.
	 */
	public static WorkspaceKind fromWorkspace(final IWorkspace workspace, final ISoeContext context) {
		try {
			final IPropertySet props = workspace.getConnectionProperties();
			// Checked before DATABASE, so a connection with INSTANCE or SERVER is SDE even when it
			// also carries a DATABASE property.
			if (props != null && (hasProperty(props, "INSTANCE") || hasProperty(props, "SERVER"))) {
				return SDE;
			}
			// Without connection properties, or without DATABASE, the workspace's own path
			// decides.
			Object database = props == null ? null : propertyOrNull(props, "DATABASE");
			String path = database != null ? String.valueOf(database) : workspace.getPathName();
			if (path == null || path.trim().isEmpty()) {
				return UNKNOWN;
			}
			// Lower-casing with Locale.ROOT keeps ".GDB" matching whatever the default locale is.
			path = path.trim().toLowerCase(Locale.ROOT);
			// Trailing separators are dropped so that e.g. "C:\data\roads.gdb\" still counts as a
			// file geodatabase.
			while (path.endsWith("/") || path.endsWith("\\")) {
				path = path.substring(0, path.length() - 1);
			}
			if (path.endsWith(".gdb")) {
				return FGDB;
			}
			if (path.endsWith(".mdb")) {
				return PGDB;
			}
			return FILE;
		} catch (Exception e) {
			context.getLog().warn(ELogCategory.HANDLER, e);
			return UNKNOWN;
		}
	}

	/**
	 * Opens the connection class of this kind for the workspace; kinds without one fail.
	 */
	public WorkspaceConnection createConnection(final IWorkspace workspace, final WorkspaceCredentials user, final ISoeContext context) {
		try {
			switch (this) {
				case SDE:
					return new SdeWorkspace(workspace, user);
				case FGDB:
					return new FgdbWorkspace(workspace, user);
				case FILE:
					return new RasterWorkspaceConnection(workspace, user);
				// PGDB and UNKNOWN have no connection class and end here.
				default:
					throw context.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
							"no workspace connection for workspace kind %s", name());
			}
		} catch (IOException e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE,
					"failed to connect the workspace of kind %s", name());
		}
	}

	private static boolean hasProperty(final IPropertySet props, final String name) {
		return propertyOrNull(props, name) != null;
	}

	private static Object propertyOrNull(final IPropertySet props, final String name) {
		try {
			return props.getProperty(name);
		} catch (IOException e) {
			return null;
		}
	}
}
