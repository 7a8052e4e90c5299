/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class SimpleRenderer extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.ISimpleRenderer, com.esri.arcgis.carto.IFeatureRenderer, com.esri.arcgis.carto.ILegendInfo, com.esri.arcgis.carto.ITransparencyRenderer {

	public SimpleRenderer() throws java.io.IOException {
		super();
	}

	@Override
	public boolean canRender(com.esri.arcgis.geodatabase.IFeatureClass p0, Object p1) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return p0 != null && p0.getShapeFieldName() != null;
	}

	@Override
	public String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("Description");
	}

	@Override
	public String getLabel() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("Label");
	}

	@Override
	public com.esri.arcgis.carto.ILegendGroup getLegendGroup(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.ILegendGroup) item(list("LegendGroup"), p0);
	}

	@Override
	public int getLegendGroupCount() {
		// Reads a stored count kept apart from the group list; the ArcObjects simple renderer
		// reports one group.
		return getInt("LegendGroupCount");
	}

	@Override
	public com.esri.arcgis.display.ISymbol getSymbol() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.display.ISymbol) get("Symbol");
	}

	@Override
	public void setDescription(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Description", p0);
	}

	@Override
	public void setLabel(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Label", p0);
	}

	@Override
	public void setSymbolByRef(com.esri.arcgis.display.ISymbol p0) {
		set("Symbol", p0);
	}

	@Override
	public void setTransparencyField(String p0) {
		set("TransparencyField", p0);
	}
}
