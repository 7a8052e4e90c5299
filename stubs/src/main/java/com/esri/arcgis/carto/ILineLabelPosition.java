/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface ILineLabelPosition {

	boolean isAbove() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isAtEnd() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isAtStart() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isBelow() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isLeft() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	boolean isRight() throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAbove(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAtEnd(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setAtStart(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setBelow(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setLeft(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setRight(boolean value) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
