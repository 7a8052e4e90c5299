/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IRasterAnalysisPropsProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IRasterAnalysisProps {

	private final com.esri.arcgis.datasourcesraster.IRasterAnalysisProps target;

	/** Wraps an object that implements IRasterAnalysisProps (or a proxy of one). */
	public IRasterAnalysisPropsProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IRasterAnalysisProps.class);
	}

	@Override
	public double getPixelHeight() {
		return target.getPixelHeight();
	}

	@Override
	public double getPixelWidth() {
		return target.getPixelWidth();
	}
}
