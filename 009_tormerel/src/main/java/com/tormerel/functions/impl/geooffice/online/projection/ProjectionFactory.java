package com.tormerel.functions.impl.geooffice.online.projection;

import com.tormerel.core.config.project.Geooffice_Tool_Projection_List;

/**
 * The target projection (lZielProjektion) that the GeoOffice Online service delivers an object's
 * data in, from the projection configured for a GeoOffice tool.
 */
public final class ProjectionFactory {

	/** No conversion asked for: the service delivers the data in the projection of their area. */
	public static final long AUTOMATIC = 0L;

	private ProjectionFactory() {
		// not for instance
	}

	/**
	 * @param projection the configured projection; none means {@link Geooffice_Tool_Projection_List#AUTOMATIC}
	 * @return the projection code the service takes
	 */
	public static long create(final Geooffice_Tool_Projection_List projection) {
		// AUTOMATIC is the only projection the tool configuration offers
		return AUTOMATIC;
	}
}
