/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class FeatureLayer extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IFeatureLayer, com.esri.arcgis.carto.IGeoFeatureLayer, com.esri.arcgis.carto.ILayer, com.esri.arcgis.carto.IFeatureSelection, com.esri.arcgis.carto.ILayerEffects, com.esri.arcgis.carto.IFeatureLayerDefinition, com.esri.arcgis.carto.IDataLayer, com.esri.arcgis.carto.IDataLayer2, com.esri.arcgis.carto.ILayerGeneralProperties, com.esri.arcgis.carto.IDisplayRelationshipClass, com.esri.arcgis.geodatabase.ITableFields, com.esri.arcgis.geodatabase.IGeoDataset, com.esri.arcgis.carto.ILayerExtensions {

	public FeatureLayer() throws java.io.IOException {
		super();
	}

	@Override
	public String ILayerGeneralProperties_getLayerDescription() {
		return (String) get("LayerDescription");
	}

	@Override
	public void disconnect() {
		// This stub only records the call and keeps the feature class set on the layer. ArcObjects
		// disconnects the layer from its data source.
		invoked("disconnect");
	}

	@Override
	public com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection getAnnotationProperties() {
		Object o = get("AnnotationProperties");
		if (o == null) {
			o = new com.esri.arcgis.carto.AnnotateLayerPropertiesCollection();
			set("AnnotationProperties", o);
		}
		return (com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection) o;
	}

	@Override
	public short getBrightness() {
		return getShort("Brightness");
	}

	@Override
	public short getContrast() {
		return getShort("Contrast");
	}

	@Override
	public com.esri.arcgis.system.IName getDataSourceName() {
		return (com.esri.arcgis.system.IName) get("DataSourceName");
	}

	/** Sets the name of the layer's data source (as a layer file gives it, before the layer is bound to its data). */
	public void setDataSourceName(com.esri.arcgis.system.IName name) {
		set("DataSourceName", name);
	}

	@Override
	public String getDefinitionExpression() {
		return (String) get("DefinitionExpression");
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureClass getDisplayFeatureClass() {
		return getFeatureClass();
	}

	@Override
	public Object getExtension(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return item(list("Extension"), p0);
	}

	@Override
	public int getExtensionCount() {
		return getInt("ExtensionCount");
	}

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		Object own = get("Extent");
		Object fc = get("FeatureClass");
		if (own == null && fc instanceof com.esri.arcgis.geodatabase.IGeoDataset) {
			return ((com.esri.arcgis.geodatabase.IGeoDataset) fc).getExtent();
		}
		return (com.esri.arcgis.geometry.IEnvelope) own;
	}

	@Override
	public com.esri.arcgis.geodatabase.IFeatureClass getFeatureClass() {
		return (com.esri.arcgis.geodatabase.IFeatureClass) get("FeatureClass");
	}

	@Override
	public com.esri.arcgis.geodatabase.IFieldInfo getFieldInfo(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		Object own = keyed("FieldInfo").get(key(p0));
		if (own == null && get("FeatureClass") instanceof com.esri.arcgis.geodatabase.IClass) {
			com.esri.arcgis.geodatabase.IFields fields = ((com.esri.arcgis.geodatabase.IClass) get("FeatureClass")).getFields();
			if (p0 >= 0 && p0 < fields.getFieldCount()) {
				own = new com.esri.arcgis.geodatabase.FieldInfo(fields.getField(p0).getAliasName(), true);
				keyed("FieldInfo").put(key(p0), own);
			}
		}
		return (com.esri.arcgis.geodatabase.IFieldInfo) own;
	}

	@Override
	public double getMaximumScale() {
		return getDouble("MaximumScale");
	}

	@Override
	public double getMinimumScale() {
		return getDouble("MinimumScale");
	}

	@Override
	public String getName() {
		return (String) get("Name");
	}

	@Override
	public String getDataSourceType() {
		return (String) get("DataSourceType");
	}

	@Override
	public com.esri.arcgis.geodatabase.IRelationshipClass getRelationshipClass() {
		return (com.esri.arcgis.geodatabase.IRelationshipClass) get("RelationshipClass");
	}

	@Override
	public com.esri.arcgis.carto.IFeatureRenderer getRenderer() {
		return (com.esri.arcgis.carto.IFeatureRenderer) get("Renderer");
	}

	@Override
	public com.esri.arcgis.display.IColor getSelectionColor() {
		return (com.esri.arcgis.display.IColor) get("SelectionColor");
	}

	@Override
	public com.esri.arcgis.display.ISymbol getSelectionSymbol() {
		return (com.esri.arcgis.display.ISymbol) get("SelectionSymbol");
	}

	@Override
	public com.esri.arcgis.geometry.ISpatialReference getSpatialReference() {
		Object own = get("SpatialReference");
		Object fc = get("FeatureClass");
		if (own == null && fc instanceof com.esri.arcgis.geodatabase.IGeoDataset) {
			return ((com.esri.arcgis.geodatabase.IGeoDataset) fc).getSpatialReference();
		}
		return (com.esri.arcgis.geometry.ISpatialReference) own;
	}

	@Override
	public double getTransparency() {
		return getDouble("Transparency");
	}

	@Override
	public boolean isDisplayAnnotation() {
		return getBoolean("DisplayAnnotation");
	}

	@Override
	public boolean isScaleSymbols() {
		return getBoolean("ScaleSymbols");
	}

	@Override
	public boolean isSetSelectionSymbol() {
		return getBoolean("SetSelectionSymbol");
	}

	@Override
	public boolean isVisible() {
		return getBoolean("Visible");
	}

	@Override
	public void setAnnotationProperties(com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection p0) {
		set("AnnotationProperties", p0);
	}

	@Override
	public void setBrightness(short p0) {
		set("Brightness", p0);
	}

	@Override
	public void setContrast(short p0) {
		set("Contrast", p0);
	}

	@Override
	public void setDefinitionExpression(String p0) {
		set("DefinitionExpression", p0);
	}

	@Override
	public void setDisplayAnnotation(boolean p0) {
		set("DisplayAnnotation", p0);
	}

	@Override
	public void setFeatureClassByRef(Object p0) {
		set("FeatureClass", p0);
	}

	@Override
	public void setFeatureClassByRef(com.esri.arcgis.geodatabase.IFeatureClassProxy p0) {
		set("FeatureClass", p0);
	}

	@Override
	public void setLayerDescription(String p0) {
		set("LayerDescription", p0);
	}

	@Override
	public void setMaximumScale(double p0) {
		set("MaximumScale", p0);
	}

	@Override
	public void setMinimumScale(double p0) {
		set("MinimumScale", p0);
	}

	@Override
	public void setName(String p0) {
		set("Name", p0);
	}

	@Override
	public void setRendererByRef(com.esri.arcgis.carto.IFeatureRenderer p0) {
		set("Renderer", p0);
	}

	@Override
	public void setScaleSymbols(boolean p0) {
		set("ScaleSymbols", p0);
	}

	@Override
	public void setSelectionSymbolByRef(com.esri.arcgis.display.ISymbol p0) {
		set("SelectionSymbol", p0);
	}

	@Override
	public void setSetSelectionSymbol(boolean p0) {
		set("SetSelectionSymbol", p0);
	}

	@Override
	public void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference p0) {
		set("SpatialReference", p0);
	}

	@Override
	public void setTransparency(double p0) {
		set("Transparency", p0);
	}

	@Override
	public void setVisible(boolean p0) {
		set("Visible", p0);
	}
}
