/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.metadata.iso.citation;

/** The authorities known here. */
public final class Citations {

	/** European Petroleum Survey Group: the EPSG codes. */
	public static final CitationImpl EPSG = new CitationImpl("EPSG");

	/** ESRI: the ESRI flavour of WKT. */
	public static final CitationImpl ESRI = new CitationImpl("ESRI");

	private Citations() {
	}
}
