/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IRasterPropsProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IRasterProps {

	private final com.esri.arcgis.datasourcesraster.IRasterProps target;

	/** Wraps an object that implements IRasterProps (or a proxy of one). */
	public IRasterPropsProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IRasterProps.class);
	}

	@Override
	public com.esri.arcgis.geometry.IEnvelope getExtent() throws java.io.IOException, com.esri.arcgis.interop.AutomationException {
		return target.getExtent();
	}

	@Override
	public int getHeight() {
		return target.getHeight();
	}

	@Override
	public Object getNoDataValue() {
		return target.getNoDataValue();
	}

	@Override
	public int getPixelType() {
		return target.getPixelType();
	}

	@Override
	public com.esri.arcgis.geometry.ISpatialReference getSpatialReference() {
		return target.getSpatialReference();
	}

	@Override
	public int getWidth() {
		return target.getWidth();
	}

	@Override
	public void setNoDataValue(Object p0) {
		target.setNoDataValue(p0);
	}

	@Override
	public void setSpatialReference(com.esri.arcgis.geometry.ISpatialReference p0) {
		target.setSpatialReference(p0);
	}
}
