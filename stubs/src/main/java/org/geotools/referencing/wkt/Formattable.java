/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.referencing.wkt;

import org.geotools.metadata.iso.citation.CitationImpl;

/** An object that can write itself as Well Known Text. */
public interface Formattable {

	/**
	 * @param authority
	 *            the authority whose names are preferred (e.g. ESRI)
	 * @param indentation
	 *            spaces per level, 0 for one line
	 */
	String toWKT(CitationImpl authority, int indentation);
}
