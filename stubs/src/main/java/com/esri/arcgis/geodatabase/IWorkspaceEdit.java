/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** An edit session on a workspace. */
public interface IWorkspaceEdit {

	void startEditing(boolean withUndoRedo) throws IOException, AutomationException;

	void stopEditing(boolean saveEdits);

	boolean isBeingEdited();

	void startEditOperation() throws IOException, AutomationException;

	void stopEditOperation() throws IOException, AutomationException;

	void abortEditOperation() throws IOException, AutomationException;
}
