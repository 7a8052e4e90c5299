/*
 * Resolves a client-supplied spatial reference term to an ISpatialReference, using the server's
 * display spatial reference from ServerContext as the reference point. A digit-only term is looked
 * up as an EPSG code; any other term is read as a JSON spatial reference DTO or as plain WKT. A
 * term whose WKT matches the display reference returns that display reference itself. Terms that
 * match nothing become unknown references that take their length unit and geographic coordinate
 * system from the display reference. A separate check tells whether a reference is EPSG-compatible
 * with the display reference.
 */
package com.tormerel.rest.api.clientjs.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.agsrest.AgsSpatialReference;
import com.tormerel.functions.geoserver.spatialreference.SpatialReferenceLookup;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.rest.api.clientjs.dto.SpatialReferenceDto;
import com.tormerel.rest.api.clientjs.dto.adapter.DtoAdapter;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Lookup of spatial reference informations on server side.
 */
public class SpatialReferenceUtilJsClient {

	private SpatialReferenceUtilJsClient() {
	}

	/**
	 * @param searchTerm Identifier (EPSG code) or WKT
	 * @return Spatial reference, either a known one or an unknown one
	 */
	public static ISpatialReference getSpatialReference(final String searchTerm) {
		// Null or blank input fails here with an exception. "31254" takes the EPSG path, while
		// "-1" or "PROJCS[...]" are not digit-only and take the WKT path.
		Validate.notBlank(searchTerm);
		if (NumberUtils.isDigits(searchTerm)) {
			// A digit string beyond int range makes parseInt throw NumberFormatException.
			return getSpatialReferenceByEpsg(Integer.parseInt(searchTerm));
		} else {
			return getSpatialReferenceByWkt(searchTerm);
		}
	}

	protected static ISpatialReference getSpatialReferenceByEpsg(final int epsgCode) {
		// A code the lookup does not know still yields a reference rather than an empty result.
		return SpatialReferenceLookup.findByEpsg(epsgCode) //
				.orElseGet(() -> createUnknownSpatialReferenceWithDisplayLengthUnit(epsgCode));
	}

	/**
	 * The new reference carries only the requested code; its length unit and geographic coordinate
	 * system are taken from the display reference.
	 */
	protected static ISpatialReference createUnknownSpatialReferenceWithDisplayLengthUnit(final int epsgCode) {
		final ISpatialReference sr = ServerContext.getInstance().getDisplaySpatialReference();
		return new AgsSpatialReference(epsgCode, sr.getLengthUnit(), sr.getGeographicCoordinateSystem());
	}

	/**
	 * Same as the EPSG overload, but the reference is keyed by the WKT text.
	 */
	protected static ISpatialReference createUnknownSpatialReferenceWithDisplayLengthUnit(final String wktString) {
		final ISpatialReference sr = ServerContext.getInstance().getDisplaySpatialReference();
		return new AgsSpatialReference(wktString, sr.getLengthUnit(), sr.getGeographicCoordinateSystem());
	}

	/**
	 * The input may be a JSON spatial reference DTO, whose WKT is extracted, or plain WKT. When
	 * that WKT equals the display WKT, ignoring case, the display instance itself is returned.
	 */
	public static ISpatialReference getSpatialReferenceByWkt(final String inputWkt) {
		final ISpatialReference displaySrs = ServerContext.getInstance().getDisplaySpatialReference();
		final SpatialReferenceDto displayDto = DtoAdapter.toRestSpatialReferenceDto(displaySrs);

		String unknownWktString = null;
		try {
			SpatialReferenceDto dto = new GsonBuilder().create().fromJson(inputWkt, SpatialReferenceDto.class);
			// A DTO without WKT leaves unknownWktString null, which sends the raw input to the
			// fallback below.
			unknownWktString = dto.getWktString();
			if (StringUtils.equalsIgnoreCase(displayDto.getWktString(), unknownWktString)) {
				return displaySrs;
			}
		} catch (JsonSyntaxException e) {
			// input is not JSON, compare it as plain WKT
			if (StringUtils.equalsIgnoreCase(displayDto.getWktString(), inputWkt)) {
				return displaySrs;
			}
		}

		// Falls back to the raw input when no WKT was extracted, either after a parse failure or
		// for a DTO without WKT.
		return createUnknownSpatialReferenceWithDisplayLengthUnit(unknownWktString == null ? inputWkt : unknownWktString);
	}

	/**
	 * @param sr Spatial reference of claimed geometry
	 * @return True, if given spatial reference can be reprojected to display spatial reference
	 */
	public static boolean isCompatibleWithDisplaySr(final ISpatialReference sr) {
		// A missing reference counts as incompatible instead of failing.
		if (sr == null) {
			return false;
		}
		final ISpatialReference displaySr = ServerContext.getInstance().getDisplaySpatialReference();
		// Compatibility is decided only by the two EPSG codes, not by WKT.
		return SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(sr.getEPSGCode(), displaySr.getEPSGCode());
	}
}
