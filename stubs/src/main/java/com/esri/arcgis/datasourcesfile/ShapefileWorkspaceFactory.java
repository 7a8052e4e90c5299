/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesfile;

import java.io.IOException;

import com.esri.arcgis.geodatabase.AbstractWorkspaceFactory;

/** Opens and creates Shapefile workspaces (held in memory, see {@link AbstractWorkspaceFactory}). */
public class ShapefileWorkspaceFactory extends AbstractWorkspaceFactory {

	public ShapefileWorkspaceFactory() throws IOException {
		super("Shapefile");
	}
}
