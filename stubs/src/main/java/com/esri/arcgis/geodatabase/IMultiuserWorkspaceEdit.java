/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public interface IMultiuserWorkspaceEdit {

	void startMultiuserEditing(int value) throws java.io.IOException;
}
