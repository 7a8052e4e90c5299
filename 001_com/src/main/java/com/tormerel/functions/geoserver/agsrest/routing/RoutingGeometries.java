package com.tormerel.functions.geoserver.agsrest.routing;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Geometries of routing results. The directions of a solved route carry the geometry of each
 * maneuver as a compressed geometry: signed base-32 integers ("+1lmo-3a"), the first being the
 * coordinate multiplier (or, from version 1 on, "+0+1" followed by flags and the multipliers),
 * then x/y pairs as deltas to the previous node; z and m values follow behind a '|'.
 */
public final class RoutingGeometries {

	/**
	 * The sign is required; a..v with 0..9 are the 32 digits of base 32. Text between tokens is
	 * skipped.
	 */
	private static final Pattern NUMBER = Pattern.compile("[+-][0-9a-v]+");

	private static final int RADIX = 32;

	private static final long FLAG_HAS_Z = 1;

	private static final long FLAG_HAS_M = 2;

	private RoutingGeometries() {
	}

	/**
	 * Decodes a compressed maneuver geometry into a single path polyline.
	 *
	 * @param compressedGeometry the compressed geometry of the maneuver
	 * @param spatialReference the spatial reference the route's geometries were requested in
	 * @return the polyline through the decoded nodes
	 */
	public static IPointCollPolyline toPolyline(final String compressedGeometry, final ISpatialReference spatialReference) {
		return PointCollPolyline.singlepart(decode(compressedGeometry), spatialReference);
	}

	/**
	 * Decodes the x/y nodes of a compressed geometry.
	 */
	static List<ICoordinate<Double>> decode(final String compressedGeometry) {
		if (compressedGeometry == null) {
			throw new IllegalArgumentException("compressed geometry is missing");
		}
		final int separator = compressedGeometry.indexOf('|');
		// Everything after '|' (z and m values) is ignored; only x/y nodes are decoded.
		final String xyPart = separator < 0 ? compressedGeometry : compressedGeometry.substring(0, separator);
		final List<Long> numbers = parseNumbers(xyPart);
		if (numbers.isEmpty()) {
			throw new IllegalArgumentException("invalid compressed geometry: " + compressedGeometry);
		}

		int index;
		final double multiplier;
		// A leading 0 marks the header form; a plain multiplier always comes first otherwise.
		if (numbers.get(0) == 0L) {
			// version 1 and later: +0 +version +flags +xy multiplier [+z multiplier] [+m multiplier]
			if (numbers.size() < 4) {
				throw new IllegalArgumentException("invalid compressed geometry header: " + compressedGeometry);
			}
			final long flags = numbers.get(2);
			// numbers.get(1) is the version and is not used.
			multiplier = numbers.get(3);
			index = 4;
			// The z and m multipliers are skipped, so index lands on the first x delta.
			if ((flags & FLAG_HAS_Z) != 0) {
				index++;
			}
			if ((flags & FLAG_HAS_M) != 0) {
				index++;
			}
		} else {
			multiplier = numbers.get(0);
			index = 1;
		}

		final List<ICoordinate<Double>> nodes = new ArrayList<>();
		long x = 0;
		long y = 0;
		// A trailing number without a partner is ignored.
		for (; index + 1 < numbers.size(); index += 2) {
			x += numbers.get(index);
			y += numbers.get(index + 1);
			// Example: "+a+1k-a+a+a" has multiplier 10, then node (52, -10) / 10 = (5.2, -1.0),
			// then (62, 0) / 10 = (6.2, 0.0).
			nodes.add(Coordinate.xy(x / multiplier, y / multiplier));
		}
		return nodes;
	}

	private static List<Long> parseNumbers(final String text) {
		final List<Long> numbers = new ArrayList<>();
		final Matcher matcher = NUMBER.matcher(text);
		while (matcher.find()) {
			final String token = matcher.group();
			// A token beyond the long range makes parseLong throw NumberFormatException.
			final long value = Long.parseLong(token.substring(1), RADIX);
			numbers.add(token.charAt(0) == '-' ? -value : value);
		}
		return numbers;
	}
}
