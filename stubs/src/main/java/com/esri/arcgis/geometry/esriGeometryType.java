/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

/** Kinds of geometry (the values are the stand-in's own). */
public interface esriGeometryType {
	int esriGeometryNull = 0;
	int esriGeometryPoint = 1;
	int esriGeometryMultipoint = 2;
	int esriGeometryPolyline = 3;
	int esriGeometryPolygon = 4;
	int esriGeometryEnvelope = 5;
	int esriGeometryPath = 6;
	int esriGeometryAny = 7;
	int esriGeometryMultiPatch = 9;
	int esriGeometryRing = 11;
	int esriGeometryLine = 13;
	int esriGeometryCircularArc = 14;
	int esriGeometryBezier3Curve = 15;
	int esriGeometryEllipticArc = 16;
	int esriGeometryBag = 17;
	int esriGeometryTriangleStrip = 18;
	int esriGeometryTriangleFan = 19;
	int esriGeometryRay = 20;
	int esriGeometrySphere = 21;
	int esriGeometryTriangles = 22;
}
