/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesraster;

import java.io.IOException;

import com.esri.arcgis.geodatabase.AbstractWorkspaceFactory;

/** Opens and creates Raster workspaces (held in memory, see {@link AbstractWorkspaceFactory}). */
public class RasterWorkspaceFactory extends AbstractWorkspaceFactory {

	public RasterWorkspaceFactory() throws IOException {
		super("Raster");
	}
}
