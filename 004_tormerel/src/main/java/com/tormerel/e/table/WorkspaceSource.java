/*
 * Lockable workspace that supplies its feature workspace and reports whether it locks through a
 * file.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.tormerel.handler.ISoeContext;

public interface WorkspaceSource extends Lockable {
	IFeatureWorkspace getFeatureWorkspace(ISoeContext context);

	boolean usesFileLock();
}
