/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IDisplayRelationshipClass {

	com.esri.arcgis.geodatabase.IRelationshipClass getRelationshipClass() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
