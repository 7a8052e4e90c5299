/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.system.IName;

/** Manages the datasets of a workspace. */
public interface IFeatureWorkspaceManage {

	boolean isRegisteredAsVersioned(IName name);
}
