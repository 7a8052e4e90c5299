/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LayerDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILayerDescription {

	public LayerDescription() throws java.io.IOException {
		super();
	}

	@Override
	public int getID() {
		return getInt("ID");
	}

	@Override
	public void setDefinitionExpression(String p0) {
		set("DefinitionExpression", p0);
	}

	@Override
	public void setID(int p0) {
		set("ID", p0);
	}

	@Override
	public void setVisible(boolean p0) {
		set("Visible", p0);
	}
}
