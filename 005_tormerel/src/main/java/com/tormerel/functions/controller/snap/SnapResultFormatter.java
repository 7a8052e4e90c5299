/*
 * Formats snap points and paths as nested bracket arrays, for example points as "[[x,y],[x,y]]"
 * and paths as "[[[x,y],[x,y]],[[x,y]]]". Each coordinate is rounded to six decimals. Every
 * element is written with a comma after it, and closeArray removes the last trailing comma before
 * appending "]". An empty input gives "[]".
 */
package com.tormerel.functions.controller.snap;

import com.tormerel.comm.beans.wocomm_cs.SNAP_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.NumberParser2;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class SnapResultFormatter {
	
	private SnapResultFormatter() {
	}   //NOSONAR utility class
	
	static SNAP_Client buildSnapClient(Set<ICoordinate<Double>> points, List<List<ICoordinate<Double>>> paths) {
		SNAP_Client client = new SNAP_Client();
		client.setSnap_Points(formatPoints(points));
		client.setSnap_Paths(formatPaths(paths));
		return client;
	}
	
	/**
	 * Coordinates appear in the set's iteration order.
	 */
	public static String formatPoints(Set<ICoordinate<Double>> points) {
		StringBuilder ptsString = new StringBuilder();
		openArray(ptsString);
		ptsString.append(formatCoordinates(points));
		closeArray(ptsString);
		return ptsString.toString();
	}
	
	public static String formatPaths(List<List<ICoordinate<Double>>> paths) {
		StringBuilder pathsBuilder = new StringBuilder();
		
		openArray(pathsBuilder);
		
		// Each path becomes its own bracketed array followed by a comma, which the final
		// closeArray strips after the last path.
		for (List<ICoordinate<Double>> path : paths) {
			openArray(pathsBuilder);
			
			String pathString = formatCoordinates(path);
			pathsBuilder.append(pathString);
			
			closeArray(pathsBuilder);
			pathsBuilder.append(',');
		}
		
		closeArray(pathsBuilder);
		return pathsBuilder.toString();
	}
	
	/*### coordinates formatting ### */
	protected static String formatCoordinates(Collection<ICoordinate<Double>> coords) {
		StringBuilder s = new StringBuilder();
		for (ICoordinate<Double> coord : coords) {
			appendCoordinate(coord, s);
		}
		return s.toString();
	}
	
	/**
	 * Both values are rounded to six decimals with NumberParser2 before writing; for example,
	 * 8.1234567 becomes 8.123457. The comma written after each pair is left for the enclosing
	 * closeArray to strip.
	 */
	protected static void appendCoordinate(ICoordinate<Double> coord, StringBuilder s) {
		double x = coord.getX();
		double y = coord.getY();
		x = NumberParser2.round(x, NumberParser2.Decimals.D6);
		y = NumberParser2.round(y, NumberParser2.Decimals.D6);
		openArray(s);
		s.append(x);
		s.append(",");
		s.append(y);
		s.append("]");
		s.append(",");
	}
	
	private static void closeArray(StringBuilder s) {
		trimTrailingComma(s);
		s.append("]");
	}
	
	private static void openArray(StringBuilder s) {
		s.append("[");
	}
	
	private static void trimTrailingComma(StringBuilder s) {
		if (endsWithComma(s)) {
			s.setLength(s.length() - ",".length());
		}
	}
	
	private static boolean endsWithComma(StringBuilder s) {
		// The length check keeps an empty builder safe; a builder holding just "[" is not trimmed
		// either, since its last character is not a comma.
		return s.length() > 1 && s.charAt(s.length() - 1) == ',';
	}
}
