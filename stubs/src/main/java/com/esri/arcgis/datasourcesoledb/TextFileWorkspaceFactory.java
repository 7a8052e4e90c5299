/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.datasourcesoledb;

import java.io.IOException;

import com.esri.arcgis.geodatabase.AbstractWorkspaceFactory;

/** Opens and creates TextFile workspaces (held in memory, see {@link AbstractWorkspaceFactory}). */
public class TextFileWorkspaceFactory extends AbstractWorkspaceFactory {

	public TextFileWorkspaceFactory() throws IOException {
		super("TextFile");
	}
}
