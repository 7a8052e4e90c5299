/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IAnnotateLayerProperties {

	double getAnnotationMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getAnnotationMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getPriority() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getWhereClause() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isDisplayAnnotation() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPriority(int p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
