/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesGDB;

import java.io.IOException;

import com.esri.arcgis.geodatabase.AbstractWorkspaceFactory;

/** Opens and creates Sde workspaces (held in memory, see {@link AbstractWorkspaceFactory}). */
public class SdeWorkspaceFactory extends AbstractWorkspaceFactory {

	public SdeWorkspaceFactory() throws IOException {
		super("Sde");
	}
}
