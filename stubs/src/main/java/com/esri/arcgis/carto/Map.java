/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class Map extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IMap, com.esri.arcgis.carto.IActiveView, com.esri.arcgis.carto.IMapGeographicTransformations, com.esri.arcgis.carto.IGraphicsContainer, com.esri.arcgis.carto.IMapOverposter, com.esri.arcgis.carto.IMapAutoExtentOptions, com.esri.arcgis.carto.IMxdContents {

	/** A new map is named "Layers" (the map of the service documents that ExtensionHost lays out), with an empty description and the standard label engine. */
	public Map() throws java.io.IOException {
		super();
		set("Name", "Layers");
		set("Description", "");
		set("AnnotationEngine", new AnnotateMap());
	}

	@Override
	public void addLayer(Object p0) {
		// Only appends; ArcObjects' AddLayer also sets an empty map's spatial reference from the
		// first layer added, which here stays unset until set.
		list("Layer").add(p0);
	}

	@Override
	public void clear() {
		invoked("clear");
	}

	@Override
	public com.esri.arcgis.carto.IAnnotateMap getAnnotationEngine() {
		return (com.esri.arcgis.carto.IAnnotateMap) get("AnnotationEngine");
	}

	@Override
	public com.esri.arcgis.carto.IMap getAutoExtentMap() {
		return (com.esri.arcgis.carto.IMap) get("AutoExtentMap");
	}

	@Override
	public String getDescription() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("Description");
	}

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.geometry.IEnvelope) get("Extent");
	}

	@Override
	public com.esri.arcgis.geometry.IGeoTransformationOperationSet getGeographicTransformations() {
		Object o = get("GeographicTransformations");
		if (o == null) {
			try {
				o = new com.esri.arcgis.geometry.GeoTransformationOperationSet();
			} catch (java.io.IOException ex) {
				throw new IllegalStateException(ex);
			}
			set("GeographicTransformations", o);
		}
		return (com.esri.arcgis.geometry.IGeoTransformationOperationSet) o;
	}

	@Override
	public com.esri.arcgis.carto.IGraphicsContainer getGraphicsContainer() {
		return this;
	}

	@Override
	public com.esri.arcgis.carto.ILayer getLayer(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.ILayer) item(list("Layer"), p0);
	}

	@Override
	public int getLayerCount() {
		return list("Layer").size();
	}

	@Override
	public String getName() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (String) get("Name");
	}

	@Override
	public com.esri.arcgis.carto.IOverposterProperties getOverposterProperties() {
		return (com.esri.arcgis.carto.IOverposterProperties) get("OverposterProperties");
	}

	@Override
	public double getReferenceScale() {
		return getDouble("ReferenceScale");
	}

	@Override
	public com.esri.arcgis.display.IDisplayTransformation getScreenDisplay() {
		return (com.esri.arcgis.display.IDisplayTransformation) get("ScreenDisplay");
	}

	@Override
	public com.esri.arcgis.geometry.ISpatialReference getSpatialReference() {
		return (com.esri.arcgis.geometry.ISpatialReference) get("SpatialReference");
	}

	@Override
	public com.esri.arcgis.carto.IElement next() {
		int i = getInt("cursor:Element");
		set("cursor:Element", i + 1);
		return i < list("Element").size() ? (com.esri.arcgis.carto.IElement) list("Element").get(i) : null;
	}

	@Override
	public void output(int p0, int p1, com.esri.arcgis.system.tagRECT p2, com.esri.arcgis.geometry.IEnvelope p3, Object p4) {
		invoked("output", p0, p1, p2, p3, p4);
	}

	@Override
	public void refresh() {
		invoked("refresh");
	}

	@Override
	public void reset() {
		set("cursor:Element", 0);
	}

	@Override
	public void setAutoExtentBounds(com.esri.arcgis.geometry.IEnvelope p0) {
		set("AutoExtentBounds", p0);
	}

	@Override
	public void setAutoExtentType(int p0) {
		set("AutoExtentType", p0);
	}

	@Override
	public void setDescription(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		set("Description", p0);
	}

	@Override
	public void setExtent(com.esri.arcgis.geometry.IEnvelope p0) {
		set("Extent", p0);
	}

	@Override
	public void setName(String p0) {
		set("Name", p0);
	}

	@Override
	public void setReferenceScale(double p0) {
		set("ReferenceScale", p0);
	}

	@Override
	public void setSpatialReferenceByRef(com.esri.arcgis.geometry.ISpatialReference p0) {
		set("SpatialReference", p0);
	}

	@Override
	public void setSpatialReferenceLocked(boolean p0) {
		set("SpatialReferenceLocked", p0);
	}
}
