/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.geodatabase;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class Pnt extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.geodatabase.IPnt {

	public Pnt() throws java.io.IOException {
		super();
	}

	@Override
	public double getX() {
		return getDouble("X");
	}

	@Override
	public double getY() {
		return getDouble("Y");
	}

	@Override
	public void setCoords(int p0, int p1) {
		set("X", p0);
		set("Y", p1);
	}

	@Override
	public void setX(Object p0) {
		set("X", p0);
	}

	@Override
	public void setX(int p0) {
		set("X", p0);
	}

	@Override
	public void setY(Object p0) {
		set("Y", p0);
	}

	@Override
	public void setY(int p0) {
		set("Y", p0);
	}
}
