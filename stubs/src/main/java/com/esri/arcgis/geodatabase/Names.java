/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.IName;

/** The name of a workspace (its path) or of a dataset in one; opening it gives the workspace or dataset. */
public class Names extends ComObject implements IName, IWorkspaceName, IDatasetName, IFeatureClassName, IFeatureDatasetName {

	private String pathName;
	private String name;
	private IWorkspaceName workspaceName;
	private String factory = Workspace.IN_MEMORY;
	private int shapeType;

	public Names() throws IOException {
	}

	static Names ofWorkspace(String factory, String path) throws IOException {
		Names n = new Names();
		n.factory = factory;
		n.pathName = path;
		return n;
	}

	static Names ofDataset(Workspace workspace, String datasetName, int shapeType) throws IOException {
		Names n = new Names();
		n.name = datasetName;
		n.workspaceName = ofWorkspace(workspace.getFactory(), workspace.getPathName());
		n.shapeType = shapeType;
		return n;
	}

	@Override
	public String getPathName() {
		return pathName;
	}

	@Override
	public void setPathName(String path) {
		this.pathName = path;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public IWorkspaceName getWorkspaceName() {
		return workspaceName;
	}

	@Override
	public void setWorkspaceNameByRef(IWorkspaceName workspaceName) {
		this.workspaceName = workspaceName;
	}

	@Override
	public int getShapeType() {
		return shapeType;
	}

	/** Sets the shape type of the feature class this name names (esriGeometryType). */
	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
	}

	/** @return the workspace (a workspace name) or the dataset (a dataset name) */
	@Override
	public Object open() throws IOException {
		if (name == null) {
			if (pathName == null) {
				throw new AutomationException(AutomationException.E_INVALIDARG, "The workspace name has no path");
			}
			return Workspace.get(factory, pathName);
		}
		if (workspaceName == null) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "The dataset name " + name + " has no workspace");
		}
		// A workspace name of any other class opens in the in-memory factory here, whatever
		// factory it names.
		String wsFactory = workspaceName instanceof Names ? ((Names) workspaceName).factory : Workspace.IN_MEMORY;
		Workspace ws = Workspace.get(wsFactory, workspaceName.getPathName());
		Object dataset = ws.find(name);
		if (dataset == null) {
			throw new AutomationException(AutomationException.E_FAIL, "No dataset " + name + " in " + ws.getPathName());
		}
		return dataset;
	}

	@Override
	public String toString() {
		return name != null ? name : pathName;
	}
}
