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
	public void createFromMosaicDataset(com.esri.arcgis.datasourcesraster.IMosaicDatasetProxy p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.createFromMosaicDataset(p0);
	}

	@Override
	public com.esri.arcgis.carto.IFeatureLayer getBoundaryLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getBoundaryLayer();
	}

	@Override
	public com.esri.arcgis.carto.IFeatureLayer getFootprintLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getFootprintLayer();
	}

	@Override
	public double getMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getMaximumScale();
	}

	@Override
	public double getMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getMinimumScale();
	}

	@Override
	public String getName() {
		return target.getName();
	}

	@Override
	public com.esri.arcgis.carto.IImageServerLayer getPreviewLayer() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getPreviewLayer();
	}

	@Override
	public boolean isVisible() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.isVisible();
	}

	@Override
	public void setMaximumScale(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.setMaximumScale(p0);
	}

	@Override
	public void setMinimumScale(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.setMinimumScale(p0);
	}

	@Override
	public void setVisible(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.setVisible(p0);
	}
}
