package com.tormerel.util;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.geometry.ISpatialReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells which EPSG codes stand for the same coordinate system. Web Mercator is known under several
 * codes (3857 and the older 3785, 900913, 102100, 102113); other legacy codes are learned at run
 * time from services that report both a code and its latest code.
 */
public final class SpatialReferenceCompatibilityUtil {

	/**
	 * The standard code of Web Mercator.
	 */
	public static final int WEB_MERCATOR = 3857;

	/**
	 * WGS 84 longitude/latitude, the geographic system of Web Mercator.
	 */
	public static final int WGS84 = 4326;

	/**
	 * Includes 3857 itself, so isProjectedMercator holds for the standard code as well as for its
	 * aliases.
	 */
	private static final Set<Integer> MERCATOR_CODES = Collections
			.unmodifiableSet(new HashSet<>(Arrays.asList(WEB_MERCATOR, 3785, 900913, 102100, 102113)));

	/**
	 * Legacy code to standard code; filled with the Web Mercator aliases and then by
	 * {@link #addEpsgLegacyMapping(Integer, Integer)}.
	 */
	private static final Map<Integer, Integer> LEGACY_TO_STANDARD = new ConcurrentHashMap<>();

	static {
		for (Integer code : MERCATOR_CODES) {
			// 3857 gets no entry; toStandard maps it to itself because the lookup finds nothing.
			if (code != WEB_MERCATOR) {
				LEGACY_TO_STANDARD.put(code, WEB_MERCATOR);
			}
		}
	}

	private SpatialReferenceCompatibilityUtil() {
	}

	/**
	 * Registers that {@code legacyCode} stands for the system known as {@code latestCode} now.
	 * Equal or null codes are ignored.
	 */
	public static void addEpsgLegacyMapping(final Integer latestCode, final Integer legacyCode) {
		if (latestCode == null || legacyCode == null || latestCode.equals(legacyCode)) {
			return;
		}
		// A later mapping for the same legacy code replaces the earlier one, Web Mercator aliases
		// included.
		LEGACY_TO_STANDARD.put(legacyCode, latestCode);
	}

	/**
	 * @return the standard code of a legacy code, or null when the code is no known legacy code
	 */
	public static Integer getStandardFromLegacyCode(final Integer code) {
		if (code == null) {
			return null;
		}
		return LEGACY_TO_STANDARD.get(code);
	}

	/**
	 * @return the code itself followed by every code known to stand for the same system
	 */
	public static List<Integer> getCompatible(final Integer code) {
		final List<Integer> result = new ArrayList<>();
		if (code == null) {
			return result;
		}
		// Only one lookup: a legacy code whose target is itself a legacy code is not followed
		// further.
		final Integer standard = toStandard(code);
		result.add(code);
		if (!standard.equals(code)) {
			result.add(standard);
		}
		// Adds the other aliases in the map's iteration order, which is not fixed;
		// getCompatible(900913) starts with 900913 and 3857, then the remaining Mercator codes.
		for (Map.Entry<Integer, Integer> entry : LEGACY_TO_STANDARD.entrySet()) {
			if (entry.getValue().equals(standard) && !result.contains(entry.getKey())) {
				result.add(entry.getKey());
			}
		}
		return result;
	}

	/**
	 * Two codes are compatible when they are equal or stand for the same system.
	 */
	public static boolean isCompatibleByEpsg(final Integer code0, final Integer code1) {
		if (code0 == null || code1 == null) {
			return false;
		}
		// 900913 and 102100 both map to 3857, so they count as compatible although they differ.
		return toStandard(code0).equals(toStandard(code1));
	}

	/**
	 * Two spatial references are compatible when their EPSG codes are, or, where a code is missing
	 * (0), when their well-known texts are equal.
	 */
	public static boolean isCompatibleByEpsgOrWkt(final ISpatialReference sr0, final ISpatialReference sr1) {
		if (sr0 == null || sr1 == null) {
			return false;
		}
		// A code of 0 or less on either side counts as missing; then both must carry equal,
		// non-null well-known texts.
		if (sr0.getEPSGCode() > 0 && sr1.getEPSGCode() > 0) {
			return isCompatibleByEpsg(sr0.getEPSGCode(), sr1.getEPSGCode());
		}
		return sr0.getWKT() != null && sr0.getWKT().equals(sr1.getWKT());
	}

	/**
	 * The same for spatial reference beans: compatible when their wkids are, or, where a wkid is
	 * missing, when their well-known texts are equal.
	 */
	public static boolean isCompatibleByEpsgOrWkt(final Type_Spatial_Reference sr0, final Type_Spatial_Reference sr1) {
		if (sr0 == null || sr1 == null) {
			return false;
		}
		// A null or non-positive wkid on either side sends the check to the well-known texts.
		if (sr0.getWkid() != null && sr0.getWkid() > 0 && sr1.getWkid() != null && sr1.getWkid() > 0) {
			return isCompatibleByEpsg(sr0.getWkid(), sr1.getWkid());
		}
		return sr0.getWkt() != null && sr0.getWkt().equals(sr1.getWkt());
	}

	/**
	 * @return whether the code is one of the Web Mercator codes, or a legacy code of it
	 */
	public static boolean isProjectedMercator(final Integer code) {
		return code != null && MERCATOR_CODES.contains(toStandard(code));
	}

	public static boolean isProjectedMercator(final ISpatialReference sr) {
		return sr != null && isProjectedMercator(sr.getEPSGCode());
	}

	/**
	 * @return whether the code is WGS 84 longitude/latitude, the geographic system of Web Mercator
	 */
	public static boolean isGeographicMercator(final Integer code) {
		// Unboxed before comparing, so any Integer equal to 4326 matches; a legacy code learned
		// for 4326 matches too.
		return code != null && toStandard(code) == WGS84;
	}

	public static boolean isGeographicMercator(final ISpatialReference sr) {
		return sr != null && isGeographicMercator(sr.getEPSGCode());
	}

	/**
	 * @return whether the spatial reference measures in angles (longitude/latitude)
	 */
	public static boolean isGeographic(final ISpatialReference sr) {
		return sr != null && (isGeographicMercator(sr) || (sr.getLengthUnit() != null && sr.getLengthUnit().isAngular()));
	}

	private static Integer toStandard(final Integer code) {
		final Integer standard = LEGACY_TO_STANDARD.get(code);
		return standard != null ? standard : code;
	}
}
