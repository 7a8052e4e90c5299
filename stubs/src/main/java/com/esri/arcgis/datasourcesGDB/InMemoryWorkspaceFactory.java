/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesGDB;

import java.io.IOException;

import com.esri.arcgis.geodatabase.AbstractWorkspaceFactory;

/** Opens and creates InMemory workspaces (held in memory, see {@link AbstractWorkspaceFactory}). */
public class InMemoryWorkspaceFactory extends AbstractWorkspaceFactory {

	public InMemoryWorkspaceFactory() throws IOException {
		super("InMemory");
	}
}
