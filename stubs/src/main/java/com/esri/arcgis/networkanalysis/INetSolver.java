/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.networkanalysis;

public interface INetSolver {

	void setSelectionSetBarriersByRef(com.esri.arcgis.networkanalysis.ISelectionSetBarriers selectionSetBarriers);

	void setSourceNetworkByRef(com.esri.arcgis.geodatabase.INetwork network);
}
