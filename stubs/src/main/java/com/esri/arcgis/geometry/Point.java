/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/** A point: x, y, z and m. */
public class Point extends AbstractGeometry implements IPoint {

	private double x = Double.NaN;
	private double y = Double.NaN;
	private double z = Double.NaN;
	private double m = Double.NaN;

	public Point() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return esriGeometryType.esriGeometryPoint;
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public void setX(double x) {
		this.x = x;
	}

	@Override
	public void setY(double y) {
		this.y = y;
	}

	@Override
	public double getZ() {
		return z;
	}

	public void setZ(double z) {
		this.z = z;
	}

	@Override
	public double getM() {
		return m;
	}

	public void setM(double m) {
		this.m = m;
	}

	@Override
	public void putCoords(double x, double y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean isEmpty() {
		return Double.isNaN(x) || Double.isNaN(y);
	}

	@Override
	public IEnvelope getEnvelope() throws IOException {
		Envelope e = new Envelope();
		if (!isEmpty()) {
			e.putCoords(x, y, x, y);
		}
		e.setSpatialReferenceByRef(getSpatialReference());
		return e;
	}

	@Override
	void transform(ISpatialReference from, ISpatialReference to) throws IOException {
		double[] t = Projections.transform(x, y, from, to);
		x = t[0];
		y = t[1];
	}

	/** @return a point with the same coordinates and spatial reference */
	static Point copyOf(IPoint p) throws IOException {
		Point c = new Point();
		c.putCoords(p.getX(), p.getY());
		c.setZ(p.getZ());
		c.setM(p.getM());
		c.setSpatialReferenceByRef(p.getSpatialReference());
		return c;
	}

	@Override
	public String toString() {
		return "Point(" + x + ", " + y + ")";
	}
}
