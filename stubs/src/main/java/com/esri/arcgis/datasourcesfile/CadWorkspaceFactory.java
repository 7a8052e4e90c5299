/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesfile;

import java.io.IOException;

import com.esri.arcgis.geodatabase.AbstractWorkspaceFactory;

/** Opens and creates Cad workspaces (held in memory, see {@link AbstractWorkspaceFactory}). */
public class CadWorkspaceFactory extends AbstractWorkspaceFactory {

	public CadWorkspaceFactory() throws IOException {
		super("Cad");
	}
}
