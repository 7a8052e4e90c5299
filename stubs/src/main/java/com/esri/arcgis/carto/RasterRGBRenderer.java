/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class RasterRGBRenderer extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.carto.IRasterRGBRenderer2, com.esri.arcgis.carto.IRasterRenderer, com.esri.arcgis.carto.IRasterStretch, com.esri.arcgis.carto.IRasterStretch3 {

	public RasterRGBRenderer() throws java.io.IOException {
		super();
	}

	@Override
	public void setAlphaBandIndex(int p0) {
		set("AlphaBandIndex", p0);
	}

	@Override
	public void setBlueBandIndex(int p0) {
		set("BlueBandIndex", p0);
	}

	@Override
	public void setGreenBandIndex(int p0) {
		set("GreenBandIndex", p0);
	}

	@Override
	public void setRedBandIndex(int p0) {
		set("RedBandIndex", p0);
	}

	@Override
	public void setResamplingType(int p0) {
		set("ResamplingType", p0);
	}

	@Override
	public void setStretchType(int p0) {
		set("StretchType", p0);
	}

	@Override
	public void setUseAlphaBand(boolean p0) {
		set("UseAlphaBand", p0);
	}

	@Override
	public void setUseBlueBand(boolean p0) {
		set("UseBlueBand", p0);
	}

	@Override
	public void setUseGamma(boolean p0) {
		set("UseGamma", p0);
	}

	@Override
	public void setUseGreenBand(boolean p0) {
		set("UseGreenBand", p0);
	}

	@Override
	public void setUseRedBand(boolean p0) {
		set("UseRedBand", p0);
	}
}
