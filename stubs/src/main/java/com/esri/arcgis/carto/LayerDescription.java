/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class LayerDescription extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ILayerDescription, com.esri.arcgis.carto.IDynamicLayerDescription, com.esri.arcgis.carto.IDynamicMapTableDescription {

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
	public void setDrawingDescriptionByRef(com.esri.arcgis.carto.ILayerDrawingDescription p0) {
		set("DrawingDescription", p0);
	}

	@Override
	public void setID(int p0) {
		set("ID", p0);
	}

	@Override
	public void setVisible(boolean p0) {
		set("Visible", p0);
	}

	@Override
	public void setSource(com.esri.arcgis.carto.IMapServerSourceDescription p0) {
		set("Source", p0);
	}

	@Override
	public Object esri_getSource() {
		return get("Source");
	}

	@Override
	public String getDefinitionExpression() {
		return (String) get("DefinitionExpression");
	}

	@Override
	public com.esri.arcgis.carto.ILayerDrawingDescription getDrawingDescription() {
		return (com.esri.arcgis.carto.ILayerDrawingDescription) get("DrawingDescription");
	}
}
