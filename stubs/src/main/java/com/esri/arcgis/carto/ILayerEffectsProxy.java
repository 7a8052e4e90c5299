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
	public short getBrightness() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getBrightness();
	}

	@Override
	public short getContrast() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getContrast();
	}

	@Override
	public double getTransparency() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getTransparency();
	}

	@Override
	public void setBrightness(short p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.setBrightness(p0);
	}

	@Override
	public void setContrast(short p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.setContrast(p0);
	}

	@Override
	public void setTransparency(double p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		target.setTransparency(p0);
	}
}
