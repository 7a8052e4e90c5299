/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public class IMosaicLayerProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.carto.IMosaicLayer {

	private final com.esri.arcgis.carto.IMosaicLayer target;

	/** Wraps an object that implements IMosaicLayer (or a proxy of one). */
	public IMosaicLayerProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.carto.IMosaicLayer.class);
	}

	@Override
	public void createFromMosaicDataset(com.esri.arcgis.datasourcesraster.IMosaicDatasetProxy p0) {
		target.createFromMosaicDataset(p0);
	}

	@Override
	public com.esri.arcgis.carto.IFeatureLayer getBoundaryLayer() {
		return target.getBoundaryLayer();
	}

	@Override
	public com.esri.arcgis.carto.IFeatureLayer getFootprintLayer() {
		return target.getFootprintLayer();
	}

	@Override
	public double getMaximumScale() {
		return target.getMaximumScale();
	}

	@Override
	public double getMinimumScale() {
		return target.getMinimumScale();
	}

	@Override
	public String getName() {
		return target.getName();
	}

	@Override
	public com.esri.arcgis.carto.IImageServerLayer getPreviewLayer() {
		return target.getPreviewLayer();
	}

	@Override
	public boolean isVisible() {
		return target.isVisible();
	}

	@Override
	public void setMaximumScale(double p0) {
		target.setMaximumScale(p0);
	}

	@Override
	public void setMinimumScale(double p0) {
		target.setMinimumScale(p0);
	}

	@Override
	public void setVisible(boolean p0) {
		target.setVisible(p0);
	}
}
