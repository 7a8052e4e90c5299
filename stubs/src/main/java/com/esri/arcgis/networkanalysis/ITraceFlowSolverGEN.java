/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

public interface ITraceFlowSolverGEN {

	void findFlowElements(int value1, int value, com.esri.arcgis.geodatabase.IEnumNetEID[] enumNetEIDs1, com.esri.arcgis.geodatabase.IEnumNetEID[] enumNetEIDs) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void findFlowUnreachedElements(int value1, int value, com.esri.arcgis.geodatabase.IEnumNetEID[] enumNetEIDs1, com.esri.arcgis.geodatabase.IEnumNetEID[] enumNetEIDs) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void putEdgeOrigins(com.esri.arcgis.networkanalysis.EdgeFlag[] edgeFlags);

	void putJunctionOrigins(com.esri.arcgis.networkanalysis.JunctionFlag[] junctionFlags);

	void setTraceIndeterminateFlow(boolean value);
}
