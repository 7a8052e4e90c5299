/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The name of a dataset in a workspace. */
public interface IDatasetName {

	String getName() throws IOException, AutomationException;

	void setName(String name);

	IWorkspaceName getWorkspaceName();

	void setWorkspaceNameByRef(IWorkspaceName workspaceName);
}
