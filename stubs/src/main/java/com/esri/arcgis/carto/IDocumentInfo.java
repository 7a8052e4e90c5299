/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IDocumentInfo {

	void setAuthor(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setCategory(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setComments(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDocumentTitle(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setHyperlinkBase(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setKeywords(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSubject(String text) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
