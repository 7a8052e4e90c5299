/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.datasourcesraster;

public class IRawBlocksProxy extends com.esri.arcgis.interop.Dispatch implements com.esri.arcgis.datasourcesraster.IRawBlocks {

	private final com.esri.arcgis.datasourcesraster.IRawBlocks target;

	/** Wraps an object that implements IRawBlocks (or a proxy of one). */
	public IRawBlocksProxy(Object obj) throws java.io.IOException {
		super(obj);
		this.target = as(com.esri.arcgis.datasourcesraster.IRawBlocks.class);
	}

	@Override
	public com.esri.arcgis.datasourcesraster.IRasterInfo getRasterInfo() {
		return target.getRasterInfo();
	}
}
