/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

/** Holds its properties in memory (see {@link com.esri.arcgis.interop.ComObject}). */
public class TraceFlowSolver extends com.esri.arcgis.interop.ComObject implements com.esri.arcgis.networkanalysis.ITraceFlowSolverGEN, com.esri.arcgis.networkanalysis.INetSolver {

	public TraceFlowSolver() throws java.io.IOException {
		super();
	}

	@Override
	public void findFlowElements(int p0, int p1, com.esri.arcgis.geodatabase.IEnumNetEID[] p2, com.esri.arcgis.geodatabase.IEnumNetEID[] p3) throws com.esri.arcgis.interop.AutomationException {
		// Always fails here. ArcObjects runs the trace and fills both result arrays.
		throw notAvailable("findFlowElements");
	}

	@Override
	public void findFlowUnreachedElements(int p0, int p1, com.esri.arcgis.geodatabase.IEnumNetEID[] p2, com.esri.arcgis.geodatabase.IEnumNetEID[] p3) throws com.esri.arcgis.interop.AutomationException {
		throw notAvailable("findFlowUnreachedElements");
	}

	@Override
	public void putEdgeOrigins(com.esri.arcgis.networkanalysis.EdgeFlag[] p0) {
		set("EdgeOrigins", p0);
	}

	@Override
	public void putJunctionOrigins(com.esri.arcgis.networkanalysis.JunctionFlag[] p0) {
		set("JunctionOrigins", p0);
	}

	@Override
	public void setSelectionSetBarriersByRef(com.esri.arcgis.networkanalysis.ISelectionSetBarriers p0) {
		set("SelectionSetBarriers", p0);
	}

	@Override
	public void setSourceNetworkByRef(com.esri.arcgis.geodatabase.INetwork p0) {
		set("SourceNetwork", p0);
	}

	@Override
	public void setTraceIndeterminateFlow(boolean p0) {
		set("TraceIndeterminateFlow", p0);
	}
}
