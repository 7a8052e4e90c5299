/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class MosaicLayer extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IMosaicLayer, com.esri.arcgis.carto.ILayer, com.esri.arcgis.carto.ICompositeLayer, com.esri.arcgis.carto.ILayerEffects, com.esri.arcgis.geodatabase.IGeoDataset {

	public MosaicLayer() throws java.io.IOException {
		super();
	}

	@Override
	public void createFromMosaicDataset(com.esri.arcgis.datasourcesraster.IMosaicDatasetProxy p0) {
		// Only records the call; unlike ArcObjects, it loads no mosaic dataset, so sublayers,
		// extent and spatial reference stay as set.
		invoked("createFromMosaicDataset", p0);
	}

	@Override
	public com.esri.arcgis.carto.IFeatureLayer getBoundaryLayer() {
		return (com.esri.arcgis.carto.IFeatureLayer) get("BoundaryLayer");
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
	public int getCount() {
		return getInt("Count");
	}

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.geometry.IEnvelope) get("Extent");
	}

	@Override
	public com.esri.arcgis.carto.IFeatureLayer getFootprintLayer() {
		return (com.esri.arcgis.carto.IFeatureLayer) get("FootprintLayer");
	}

	@Override
	public com.esri.arcgis.carto.ILayer getLayer(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.carto.ILayer) keyed("Layer").get(key(p0));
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
	public com.esri.arcgis.carto.IImageServerLayer getPreviewLayer() {
		return (com.esri.arcgis.carto.IImageServerLayer) get("PreviewLayer");
	}

	@Override
	public com.esri.arcgis.geometry.ISpatialReference getSpatialReference() {
		return (com.esri.arcgis.geometry.ISpatialReference) get("SpatialReference");
	}

	@Override
	public double getTransparency() {
		return getDouble("Transparency");
	}

	@Override
	public boolean isVisible() {
		return getBoolean("Visible");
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
	public void setMaximumScale(double p0) {
		set("MaximumScale", p0);
	}

	@Override
	public void setMinimumScale(double p0) {
		set("MinimumScale", p0);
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
