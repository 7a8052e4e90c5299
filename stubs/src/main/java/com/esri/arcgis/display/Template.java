/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.display;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class Template extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.display.ITemplate {

	public Template() throws java.io.IOException {
		super();
	}

	@Override
	public void addPatternElement(double p0, double p1) {
		// Only p0 is kept and the gap p1 is dropped; ArcObjects keeps both mark and gap.
		list("PatternElement").add(p0);
	}

	@Override
	public double getInterval() {
		return getDouble("Interval");
	}

	@Override
	public void getPatternElement(int p0, double[] p1, double[] p2) {
		invoked("getPatternElement", p0, p1, p2);
	}

	@Override
	public int getPatternElementCount() {
		return list("PatternElement").size();
	}

	@Override
	public void setInterval(double p0) {
		set("Interval", p0);
	}
}
