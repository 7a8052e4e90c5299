/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central. */
package com.esri.arcgis.carto;

public interface IDocumentInfo {

	void setAuthor(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setCategory(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setComments(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setDocumentTitle(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setHyperlinkBase(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setKeywords(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;

	void setSubject(String p0) throws java.io.IOException, com.esri.arcgis.interop.AutomationException;
}
