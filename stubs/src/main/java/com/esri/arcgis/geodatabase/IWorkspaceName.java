/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The name of a workspace: its path. */
public interface IWorkspaceName {

	String getPathName();

	void setPathName(String path);
}
