/* Stand-in for GeoTools (org.geotools, gt-opengis), not served by Maven Central: a small GeoTIFF writer over TwelveMonkeys imageio-tiff. */
package org.geotools.referencing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.geotools.api.referencing.FactoryException;
import org.geotools.api.referencing.NoSuchAuthorityCodeException;
import org.geotools.api.referencing.crs.CoordinateReferenceSystem;
import org.geotools.referencing.crs.WKTCoordinateReferenceSystem;

/**
 * Decoding and parsing of coordinate reference systems. The stand-in has no EPSG database:
 * {@link #decode(String, boolean)} tells a geographic CRS from a projected one by the range of
 * its code (EPSG geographic 2D CRS have codes 4000 to 4999) and gives a WKT that carries the
 * authority code; {@link #parseWKT(String)} reads the kind, name, code and axes of a WKT.
 */
public final class CRS {

	/** The order of the first two axes of a CRS. */
	public enum AxisOrder {
		/** Easting (longitude) first */
		EAST_NORTH,
		/** Northing (latitude) first */
		NORTH_EAST,
		/** Neither */
		INAPPLICABLE
	}

	private CRS() {
	}

	/**
	 * @param code
	 *            "EPSG:nnnn"
	 * @param longitudeFirst
	 *            true to force longitude (easting) first
	 */
	public static CoordinateReferenceSystem decode(String code, boolean longitudeFirst) throws NoSuchAuthorityCodeException {
		String trimmed = code == null ? "" : code.trim();
		int colon = trimmed.indexOf(':');
		String authority = colon < 0 ? "EPSG" : trimmed.substring(0, colon).trim();
		String number = trimmed.substring(colon + 1).trim();
		int value;
		try {
			value = Integer.parseInt(number);
		} catch (NumberFormatException ex) {
			throw new NoSuchAuthorityCodeException("Not an EPSG code: " + code, authority, number);
		}
		if (!"EPSG".equalsIgnoreCase(authority) || value <= 0) {
			throw new NoSuchAuthorityCodeException("Unknown authority code: " + code, authority, number);
		}
		// Any positive EPSG code is accepted, and its kind is guessed from its range, unlike
		// GeoTools, which looks the code up in its EPSG database and throws for an unknown code.
		boolean geographic = value >= 4000 && value < 5000;
		List<Character> axes = new ArrayList<>();
		StringBuilder wkt = new StringBuilder(geographic ? "GEOGCS" : "PROJCS");
		wkt.append("[\"EPSG:").append(value).append('"');
		if (geographic && !longitudeFirst) {
			// EPSG order of geographic CRS: latitude first
			wkt.append(",AXIS[\"Lat\",NORTH],AXIS[\"Long\",EAST]");
			axes.add('N');
			axes.add('E');
		} else {
			wkt.append(geographic ? ",AXIS[\"Long\",EAST],AXIS[\"Lat\",NORTH]" : ",AXIS[\"X\",EAST],AXIS[\"Y\",NORTH]");
			axes.add('E');
			axes.add('N');
		}
		wkt.append(",AUTHORITY[\"EPSG\",\"").append(value).append("\"]]");
		return new WKTCoordinateReferenceSystem(geographic, "EPSG:" + value, String.valueOf(value), axes, wkt.toString());
	}

	/** Read a WKT (1 or 2) of a geographic or projected CRS. */
	public static CoordinateReferenceSystem parseWKT(String wkt) throws FactoryException {
		if (wkt == null || wkt.trim().isEmpty()) {
			throw new FactoryException("Empty WKT");
		}
		WktNode root;
		try {
			root = new WktNode.Parser(wkt.trim()).parse();
		} catch (IllegalArgumentException ex) {
			throw new FactoryException("Cannot parse the WKT: " + wkt, ex);
		}
		Boolean geographic = WKTCoordinateReferenceSystem.isGeographicKeyword(root.keyword);
		if (geographic == null) {
			throw new FactoryException("Not a geographic or projected CRS: " + root.keyword);
		}
		String name = root.values.isEmpty() ? "" : root.values.get(0);
		String epsg = null;
		List<Character> axes = new ArrayList<>();
		for (WktNode child : root.children) {
			String k = child.keyword.toUpperCase(Locale.ROOT);
			if ((k.equals("AUTHORITY") || k.equals("ID")) && child.values.size() >= 2
					&& "EPSG".equalsIgnoreCase(child.values.get(0))) {
				epsg = child.values.get(1);
			} else if (k.equals("AXIS") && child.values.size() >= 2) {
				axes.add(direction(child.values.get(1)));
			}
		}
		return new WKTCoordinateReferenceSystem(geographic, name, epsg, axes, wkt.trim());
	}

	private static Character direction(String value) {
		String v = value.trim().toUpperCase(Locale.ROOT);
		return v.isEmpty() ? '?' : v.charAt(0);
	}

	/** @return the order of the first two axes; WKT without axes has easting first */
	public static AxisOrder getAxisOrder(org.opengis.referencing.crs.CoordinateReferenceSystem crs) {
		if (!(crs instanceof WKTCoordinateReferenceSystem)) {
			return AxisOrder.INAPPLICABLE;
		}
		List<Character> axes = ((WKTCoordinateReferenceSystem) crs).getAxisDirections();
		if (axes.size() < 2) {
			return AxisOrder.EAST_NORTH;
		}
		char first = axes.get(0);
		char second = axes.get(1);
		if ((first == 'N' || first == 'S') && (second == 'E' || second == 'W')) {
			return AxisOrder.NORTH_EAST;
		}
		if ((first == 'E' || first == 'W') && (second == 'N' || second == 'S')) {
			return AxisOrder.EAST_NORTH;
		}
		return AxisOrder.INAPPLICABLE;
	}
}
