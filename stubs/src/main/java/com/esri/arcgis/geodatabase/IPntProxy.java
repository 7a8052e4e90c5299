/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

public class IPntProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.geodatabase.IPnt {

	private final com.esri.arcgis.geodatabase.IPnt target;

	/** Wraps an object that implements IPnt (or a proxy of one). */
	public IPntProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.geodatabase.IPnt.class);
	}

	@Override
	public double getX() {
		return target.getX();
	}

	@Override
	public double getY() {
		return target.getY();
	}

	@Override
	public void setCoords(int p0, int p1) {
		target.setCoords(p0, p1);
	}

	@Override
	public void setX(Object p0) {
		target.setX(p0);
	}

	@Override
	public void setX(int p0) {
		target.setX(p0);
	}

	@Override
	public void setY(Object p0) {
		target.setY(p0);
	}

	@Override
	public void setY(int p0) {
		target.setY(p0);
	}
}
