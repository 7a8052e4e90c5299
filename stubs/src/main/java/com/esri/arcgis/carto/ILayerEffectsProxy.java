/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public class ILayerEffectsProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.carto.ILayerEffects {

	private final com.esri.arcgis.carto.ILayerEffects target;

	/** Wraps an object that implements ILayerEffects (or a proxy of one). */
	public ILayerEffectsProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.carto.ILayerEffects.class);
	}

	@Override
	public short getBrightness() {
		return target.getBrightness();
	}

	@Override
	public short getContrast() {
		return target.getContrast();
	}

	@Override
	public double getTransparency() {
		return target.getTransparency();
	}

	@Override
	public void setBrightness(short p0) {
		target.setBrightness(p0);
	}

	@Override
	public void setContrast(short p0) {
		target.setContrast(p0);
	}

	@Override
	public void setTransparency(double p0) {
		target.setTransparency(p0);
	}
}
