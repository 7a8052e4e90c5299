/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.networkanalysis;

public interface ITraceFlowSolverGEN {

	void findFlowElements(int p0, int p1, com.esri.arcgis.geodatabase.IEnumNetEID[] p2, com.esri.arcgis.geodatabase.IEnumNetEID[] p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void findFlowUnreachedElements(int p0, int p1, com.esri.arcgis.geodatabase.IEnumNetEID[] p2, com.esri.arcgis.geodatabase.IEnumNetEID[] p3) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void putEdgeOrigins(com.esri.arcgis.networkanalysis.EdgeFlag[] p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void putJunctionOrigins(com.esri.arcgis.networkanalysis.JunctionFlag[] p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setTraceIndeterminateFlow(boolean p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
