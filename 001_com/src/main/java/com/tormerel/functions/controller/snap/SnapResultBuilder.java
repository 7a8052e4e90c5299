/*
 * Writes snap points and paths as JSON array text by hand. Each coordinate becomes "[x,y]," after
 * rounding. Every array is closed by trimming one trailing comma and appending "]", which leaves
 * exactly one comma between elements.
 */
package com.tormerel.functions.controller.snap;

import com.tormerel.comm.beans.wocomm_cs.SNAP_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.NumberParser;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Assembles {@link SNAP_Client} result from map service output.
 * </p>
 * 
 */
public class SnapResultBuilder {

	private SnapResultBuilder() {
	}

	/**
	 * toSnapClient is the package-level entry used by the snap processor; it fills both string
	 * fields of one SNAP_Client.
	 */
	static SNAP_Client toSnapClient(Set<ICoordinate<Double>> collectedSnaps, List<List<ICoordinate<Double>>> collectedPaths) {
		SNAP_Client snap = new SNAP_Client();
		snap.setSnap_Points(toPointsJson(collectedSnaps));
		snap.setSnap_Paths(toPathsJson(collectedPaths));
		return snap;
	}

	/**
	 * @return a string representation of the coordinates nested in an array.
	 */
	public static String toPointsJson(Set<ICoordinate<Double>> coordinates) {
		// Two points (1,2) and (3,4) give [[1.0,2.0],[3.0,4.0]], ordered as the set iterates, and
		// an empty set gives [].
		StringBuilder builder = new StringBuilder();
		openArray(builder);
		builder.append(toCoordinatesJson(coordinates));
		closeArray(builder);
		return builder.toString();
	}

	/**
	 * @return a string representation of the paths nested multiple times in
	 *         arrays.
	 */
	public static String toPathsJson(List<List<ICoordinate<Double>>> paths) {
		StringBuilder builder = new StringBuilder();
		openArray(builder);
		// One path through (1,2) and (3,4) gives [[[1.0,2.0],[3.0,4.0]]]. No paths give [], and an
		// empty path adds [] inside the outer array.
		for (List<ICoordinate<Double>> path : paths) {
			openArray(builder);
			builder.append(toCoordinatesJson(path));
			closeArray(builder);
			builder.append(',');
		}
		closeArray(builder);
		return builder.toString();
	}

	protected static String toCoordinatesJson(Collection<ICoordinate<Double>> coordinates) {
		StringBuilder builder = new StringBuilder();
		for (ICoordinate<Double> coord : coordinates) {
			appendCoordinate(coord, builder);
		}
		return builder.toString();
	}

	protected static void appendCoordinate(ICoordinate<Double> coordinate, StringBuilder builder) {
		double x = coordinate.getX();
		double y = coordinate.getY();
		NumberParser.Precision pattern = null;
		// Both axes are rounded with NumberParser's D6 precision before being written. Because
		// they are appended as doubles, whole values print as 1.0.
		x = NumberParser.round(x, pattern.D6);
		y = NumberParser.round(y, pattern.D6);
		openArray(builder);
		builder.append(x);
		builder.append(",");
		builder.append(y);
		// The coordinate is closed with a plain bracket rather than closeArray, and its trailing
		// comma is left for the enclosing array to trim.
		builder.append("]");
		builder.append(",");
	}

	private static void closeArray(StringBuilder b) {
		trimTrailingComma(b);
		b.append("]");
	}

	private static void openArray(StringBuilder b) {
		b.append("[");
	}

	private static void trimTrailingComma(StringBuilder b) {
		if (endsWithComma(b)) {
			b.setLength(b.length() - ",".length());
		}
	}

	private static boolean endsWithComma(StringBuilder b) {
		// The length must exceed 1, so a lone comma is never trimmed. In this builder every
		// trimmed comma follows a coordinate or a path.
		return b.length() > 1 && b.charAt(b.length() - 1) == ',';
	}
}
