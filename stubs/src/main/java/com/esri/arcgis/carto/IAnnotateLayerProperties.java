/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IAnnotateLayerProperties {

	double getAnnotationMaximumScale();

	double getAnnotationMinimumScale();

	int getPriority();

	String getWhereClause();

	boolean isDisplayAnnotation();

	void setAnnotationMaximumScale(double value);

	void setAnnotationMinimumScale(double value);

	void setPriority(int value);

	void setWhereClause(String text);
}
