/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class RasterLayer extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IRasterLayer, com.esri.arcgis.carto.ILayer, com.esri.arcgis.carto.ILayerEffects, com.esri.arcgis.carto.IDataLayer, com.esri.arcgis.carto.IDataLayer2, com.esri.arcgis.carto.ILayerGeneralProperties, com.esri.arcgis.geodatabase.IGeoDataset {

	public RasterLayer() throws java.io.IOException {
		super();
	}

	@Override
	public String ILayerGeneralProperties_getLayerDescription() {
		return (String) get("LayerDescription");
	}

	@Override
	public void createFromDataset(com.esri.arcgis.geodatabase.IRasterDatasetProxy p0) {
		// Only records the call; unlike ArcObjects, it loads no raster, so extent and spatial
		// reference stay as before.
		invoked("createFromDataset", p0);
	}

	/** The layer shows the raster: its extent and spatial reference are the raster's. */
	public void createFromRaster(com.esri.arcgis.geodatabase.IRaster p0) throws java.io.IOException {
		set("Raster", p0);
		set("Extent", ((com.esri.arcgis.datasourcesraster.IRasterProps) p0).getExtent());
		set("SpatialReference", ((com.esri.arcgis.datasourcesraster.IRasterProps) p0).getSpatialReference());
	}

	/** The layer shows the raster of the image file and its world file ({@link com.esri.arcgis.datasourcesraster.ImageRaster}). */
	@Override
	public void createFromFilePath(String p0) {
		try {
			createFromRaster(new com.esri.arcgis.datasourcesraster.ImageRaster(p0));
		} catch (java.io.IOException e) {
			// The IOException is wrapped because this override declares no checked exceptions.
			throw new java.io.UncheckedIOException(e);
		}
	}

	@Override
	public void disconnect() {
		invoked("disconnect");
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

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return (com.esri.arcgis.geometry.IEnvelope) get("Extent");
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
	public com.esri.arcgis.geodatabase.IRaster getRaster() {
		return (com.esri.arcgis.geodatabase.IRaster) get("Raster");
	}

	@Override
	public Object getRenderer() {
		return get("Renderer");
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
	public void setRendererByRef(com.esri.arcgis.carto.IRasterRenderer p0) {
		set("Renderer", p0);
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
