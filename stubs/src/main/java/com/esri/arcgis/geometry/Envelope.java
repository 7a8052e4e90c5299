/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

/** A rectangle parallel to the axes; empty until its corners are set. */
public class Envelope extends AbstractGeometry implements IEnvelope {

	private double xMin = Double.NaN;
	private double yMin = Double.NaN;
	private double xMax = Double.NaN;
	private double yMax = Double.NaN;

	public Envelope() throws IOException {
	}

	@Override
	public int getGeometryType() {
		return esriGeometryType.esriGeometryEnvelope;
	}

	@Override
	public double getXMin() {
		return xMin;
	}

	@Override
	public double getYMin() {
		return yMin;
	}

	@Override
	public double getXMax() {
		return xMax;
	}

	@Override
	public double getYMax() {
		return yMax;
	}

	@Override
	public void setXMin(double value) {
		xMin = value;
	}

	@Override
	public void setYMin(double value) {
		yMin = value;
	}

	@Override
	public void setXMax(double value) {
		xMax = value;
	}

	@Override
	public void setYMax(double value) {
		yMax = value;
	}

	@Override
	public double getWidth() {
		return xMax - xMin;
	}

	@Override
	public double getHeight() {
		return yMax - yMin;
	}

	@Override
	public void putCoords(double x1, double y1, double x2, double y2) {
		xMin = Math.min(x1, x2);
		yMin = Math.min(y1, y2);
		xMax = Math.max(x1, x2);
		yMax = Math.max(y1, y2);
	}

	/** Grow to cover the point. */
	void include(double x, double y) {
		if (isEmpty()) {
			putCoords(x, y, x, y);
		} else {
			putCoords(Math.min(xMin, x), Math.min(yMin, y), Math.max(xMax, x), Math.max(yMax, y));
		}
	}

	@Override
	public boolean isEmpty() {
		return Double.isNaN(xMin) || Double.isNaN(yMin) || Double.isNaN(xMax) || Double.isNaN(yMax);
	}

	@Override
	public IEnvelope getEnvelope() throws IOException {
		Envelope e = new Envelope();
		e.putCoords(xMin, yMin, xMax, yMax);
		e.setSpatialReferenceByRef(getSpatialReference());
		return e;
	}

	@Override
	void transform(ISpatialReference from, ISpatialReference to) throws IOException {
		double[] a = Projections.transform(xMin, yMin, from, to);
		double[] b = Projections.transform(xMax, yMax, from, to);
		double[] c = Projections.transform(xMin, yMax, from, to);
		double[] d = Projections.transform(xMax, yMin, from, to);
		putCoords(Math.min(Math.min(a[0], b[0]), Math.min(c[0], d[0])), Math.min(Math.min(a[1], b[1]), Math.min(c[1], d[1])),
				Math.max(Math.max(a[0], b[0]), Math.max(c[0], d[0])), Math.max(Math.max(a[1], b[1]), Math.max(c[1], d[1])));
	}

	@Override
	public String toString() {
		return "Envelope(" + xMin + ", " + yMin + ", " + xMax + ", " + yMax + ")";
	}
}
