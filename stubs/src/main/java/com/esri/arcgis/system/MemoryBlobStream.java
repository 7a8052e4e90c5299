/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.system;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class MemoryBlobStream extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.system.IMemoryBlobStream, com.esri.arcgis.system.IMemoryBlobStreamVariant {

	public MemoryBlobStream() throws java.io.IOException {
		super();
	}

	@Override
	public void exportToVariant(Object[] p0) {
		invoked("exportToVariant", p0);
	}

	@Override
	public void importFromVariant(Object p0) {
		invoked("importFromVariant", p0);
	}
}
