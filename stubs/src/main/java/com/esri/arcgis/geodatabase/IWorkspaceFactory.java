/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geodatabase;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

import com.esri.arcgis.system.IPropertySet;

/** Opens and creates workspaces. */
public interface IWorkspaceFactory {

	IWorkspace open(IPropertySet connectionProperties, int hWnd) throws IOException, AutomationException;

	IWorkspace openFromFile(String path, int hWnd) throws IOException, AutomationException;

	IPropertySet readConnectionPropertiesFromFile(String path) throws IOException, AutomationException;

	IWorkspaceName create(String parentDirectory, String name, Object connectionProperties, int hWnd) throws IOException, AutomationException;
}
