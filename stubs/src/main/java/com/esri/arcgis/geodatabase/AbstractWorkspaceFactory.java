/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.File;
import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.system.IPropertySet;
import com.esri.arcgis.system.PropertySet;

/**
 * A workspace factory of the stand-in: it opens and creates in-memory workspaces, one per path
 * (or connection properties) and kind of factory. Files at the path are not read; the workspace
 * holds what a run puts in.
 */
public abstract class AbstractWorkspaceFactory extends ComObject implements IWorkspaceFactory {

	private final String kind;

	protected AbstractWorkspaceFactory(String kind) {
		this.kind = kind;
	}

	@Override
	public IWorkspace open(IPropertySet connectionProperties, int hWnd) throws IOException {
		return Workspace.get(kind, connectionProperties);
	}

	@Override
	public IWorkspace openFromFile(String path, int hWnd) throws IOException {
		if (path == null || path.trim().isEmpty()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No path");
		}
		return Workspace.get(kind, new File(path).getPath());
	}

	@Override
	public IPropertySet readConnectionPropertiesFromFile(String path) throws IOException {
		if (path == null || path.trim().isEmpty()) {
			throw new AutomationException(AutomationException.E_INVALIDARG, "No path");
		}
		PropertySet props = new PropertySet();
		// The path itself goes under DATABASE, whereas ArcObjects reads the properties held in the
		// connection file.
		props.setProperty("DATABASE", new File(path).getPath());
		return props;
	}

	@Override
	public IWorkspaceName create(String parentDirectory, String name, Object connectionProperties, int hWnd) throws IOException {
		String path = parentDirectory == null ? name : new File(parentDirectory, name).getPath();
		Workspace.get(kind, path);
		return Names.ofWorkspace(kind, path);
	}
}
