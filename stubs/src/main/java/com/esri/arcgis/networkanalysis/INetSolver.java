/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.networkanalysis;

public interface INetSolver {

	void setSelectionSetBarriersByRef(com.esri.arcgis.networkanalysis.ISelectionSetBarriers p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
