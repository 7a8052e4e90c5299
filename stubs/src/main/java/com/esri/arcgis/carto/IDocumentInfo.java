/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; members as the callers use them. */
package com.esri.arcgis.carto;

public interface IDocumentInfo {

	void setAuthor(String text);

	void setCategory(String text);

	void setComments(String text);

	void setDocumentTitle(String text);

	void setHyperlinkBase(String text);

	void setKeywords(String text);

	void setSubject(String text);
}
