/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.referencing.crs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.geotools.api.referencing.crs.CoordinateReferenceSystem;
import org.geotools.metadata.iso.citation.CitationImpl;
import org.geotools.referencing.NamedIdentifier;
import org.geotools.referencing.wkt.Formattable;
import org.opengis.metadata.extent.Extent;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.cs.CoordinateSystem;
import org.opengis.util.GenericName;
import org.opengis.util.InternationalString;

/**
 * A coordinate reference system known by its Well Known Text: its kind (geographic or
 * projected), name, authority code and axis directions. The stand-in keeps no datum or
 * projection parameters; the GeoTIFF writer needs the kind, the code and the axis order only.
 */
public class WKTCoordinateReferenceSystem implements CoordinateReferenceSystem, Formattable {

	/** Direction of an axis: the first letter of NORTH, SOUTH, EAST, WEST, or '?' */
	private final List<Character> axisDirections;
	private final boolean geographic;
	private final String name;
	private final String epsgCode;
	private final String wkt;

	public WKTCoordinateReferenceSystem(boolean geographic, String name, String epsgCode,
			List<Character> axisDirections, String wkt) {
		this.geographic = geographic;
		this.name = name;
		this.epsgCode = epsgCode;
		this.axisDirections = Collections.unmodifiableList(new ArrayList<>(axisDirections));
		this.wkt = wkt;
	}

	/** @return true for a geographic (latitude/longitude) CRS, false for a projected one */
	public boolean isGeographic() {
		return geographic;
	}

	/** @return the EPSG code, <code>null</code> if the WKT names none */
	public String getEpsgCode() {
		return epsgCode;
	}

	/** @return the axis directions as first letters (N, S, E, W), empty if the WKT names none */
	public List<Character> getAxisDirections() {
		return axisDirections;
	}

	@Override
	public ReferenceIdentifier getName() {
		return new NamedIdentifier(null, name);
	}

	@Override
	public Collection<GenericName> getAlias() {
		return Collections.emptyList();
	}

	@Override
	public Set<ReferenceIdentifier> getIdentifiers() {
		Set<ReferenceIdentifier> ids = new LinkedHashSet<>();
		if (epsgCode != null) {
			ids.add(new NamedIdentifier("EPSG", epsgCode));
		}
		return ids;
	}

	/** @return <code>null</code>: no remarks are kept (optional in GeoAPI) */
	@Override
	public InternationalString getRemarks() {
		return null;
	}

	/** @return <code>null</code>: the domain of validity is not known here (optional in GeoAPI) */
	@Override
	public Extent getDomainOfValidity() {
		return null;
	}

	/** @return <code>null</code>: the scope is not known here (optional in GeoAPI) */
	@Override
	public InternationalString getScope() {
		return null;
	}

	/** The stand-in keeps the axis directions only ({@link #getAxisDirections()}), no coordinate system. */
	@Override
	public CoordinateSystem getCoordinateSystem() {
		throw new UnsupportedOperationException("The GeoTools stand-in keeps no coordinate system of " + name
				+ "; see getAxisDirections()");
	}

	@Override
	public String toWKT() {
		return wkt;
	}

	/** The WKT as given or decoded; the stand-in writes one flavour for every authority. */
	@Override
	public String toWKT(CitationImpl authority, int indentation) {
		// The indentation is ignored too, and the text comes back as stored, where GeoTools
		// formats it with that many spaces per level.
		return wkt;
	}

	@Override
	public String toString() {
		return wkt;
	}

	/** @return the kind of CRS of a WKT keyword, <code>null</code> if it names no geographic or projected CRS */
	public static Boolean isGeographicKeyword(String keyword) {
		String k = keyword.toUpperCase(Locale.ROOT);
		if (k.equals("GEOGCS") || k.equals("GEOGCRS") || k.equals("GEODCRS") || k.equals("GEODETICCRS")
				|| k.equals("GEOGRAPHICCRS")) {
			return Boolean.TRUE;
		}
		if (k.equals("PROJCS") || k.equals("PROJCRS") || k.equals("PROJECTEDCRS")) {
			return Boolean.FALSE;
		}
		return null;
	}
}
