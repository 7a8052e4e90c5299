/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IAnnotateLayerProperties {

	double getAnnotationMaximumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	double getAnnotationMinimumScale() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	int getPriority() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	String getWhereClause() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isDisplayAnnotation();

	void setAnnotationMaximumScale(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAnnotationMinimumScale(double value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setPriority(int value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setWhereClause(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
