/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILayerDescription {

	int getID();

	void setDefinitionExpression(String text);

	void setID(int value);

	void setVisible(boolean value);

	String getDefinitionExpression();
}
