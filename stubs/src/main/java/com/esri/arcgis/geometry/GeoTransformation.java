/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.geometry;

import java.io.IOException;

import com.esri.arcgis.interop.ComObject;

/** A geographic transformation known by its factory code (and, if set, its two coordinate systems). */
public class GeoTransformation extends ComObject implements IGeoTransformation, ISpatialReferenceInfo {

	private int factoryCode;
	private String name;
	private ISpatialReference from;
	private ISpatialReference to;

	public GeoTransformation() throws IOException {
		this.name = "Unknown transformation";
	}

	GeoTransformation(int code) {
		this.factoryCode = code;
		this.name = "EPSG:" + code;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getFactoryCode() {
		return factoryCode;
	}

	@Override
	public void getSpatialReferences(ISpatialReference[] fromOut, ISpatialReference[] toOut) {
		fromOut[0] = from;
		toOut[0] = to;
	}

	public void putSpatialReferences(ISpatialReference from, ISpatialReference to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof GeoTransformation && (factoryCode != 0 ? factoryCode == ((GeoTransformation) obj).factoryCode
				: name.equals(((GeoTransformation) obj).name));
	}

	@Override
	public int hashCode() {
		return factoryCode != 0 ? factoryCode : name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
