/*
 * Answers one elevation-profile request for a named project. run checks the name, adds the project
 * to the session, then reads the project configuration from the current AuthorizationContext. The
 * JSON geometry is parsed into an Esri polyline, given the server's spatial reference if it has
 * none, converted to the internal point collection and handed with geodesic measurement to a
 * ProfileBuilder. An absent builder result becomes an empty Optional; otherwise the adapter builds
 * the DTO from the result and the builder's polyline.
 */
package com.tormerel.rest.api.terrain.elevation.profile.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.wocomm_cs.Measurement_Type_List;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometries;
import com.tormerel.functions.impl.F.elevation.profile.ProfileBuilder;
import com.tormerel.functions.impl.F.elevation.profile.ProfileResult;
import com.tormerel.functions.impl.F.configuration.ProjectConfiguration;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.Optional;

import org.apache.commons.lang3.Validate;
import org.apache.log4j.Level;

public class GetElevationProfile implements //
		IRestOperationOnConfiguredProject {

	private final String projectName;
	private final String geometryJson;

	public GetElevationProfile(final String projectName, final String geometryJson) {
		this.projectName = projectName;
		this.geometryJson = geometryJson;
	}

	@Override
	public Optional<ElevationProfileDto> run() {
		// Throws for a null, empty or whitespace-only name before any session work is done.
		Validate.notBlank(projectName);

		addGroupProjectToSession(projectName);
		// Read only after the project was added to the session; it comes from the project of the
		// current AuthorizationContext.
		ProjectConfiguration config = getConfiguration();

		// build profile
		final ProfileBuilder builder = new ProfileBuilder().withMeasurementType(Measurement_Type_List.GEODESIC)
				.withConfiguration(config).withPolyline(toPolyline(geometryJson));

		// run operation
		final Optional<ProfileResult> result = builder.execute();
		// No DTO is built when the builder yields nothing; otherwise the polyline given to the
		// adapter is the one held by the builder.
		if (!result.isPresent()) {
			return Optional.empty();
		}

		// obtain result data transfer object
		return ElevationProfileDtoAdapter.fromData(result.get(), builder.getPolyline());
	}

	/**
	 * If the converted collection is not a polyline, the ClassCastException is logged as a warning
	 * and null is returned instead of thrown.
	 */
	private static IPointCollPolyline toPolyline(final String geometryJson) {
		try {
			return (IPointCollPolyline) EsriGeometries.toPointCollection(readPolyline(geometryJson));
		} catch (ClassCastException exc) {
			// The level check skips building the message string when WARN is disabled.
			if (Logs.CONTROLLER.isEnabledFor(Level.WARN)) {
				Logs.CONTROLLER
						.warn("Geometry in JSON format cannot be converted to our internal format because of: " + exc);
			}
		}
		return null;
	}

	private static Type_Geometry readPolyline(String geometryJson) {
		final Type_Polyline polyline = (Type_Polyline) new GsonReader<Type_Polyline>()//
				.readFrom(Type_Polyline.class, geometryJson);
		ensureSpatialReference(polyline);
		return polyline;
	}

	private static void ensureSpatialReference(Type_Polyline polyline) {
		// A polyline whose JSON omits spatialReference gets the server's spatial reference; one
		// given in the JSON is kept.
		if (polyline.getSpatialReference() == null) {
			polyline.setSpatialReference(EsriGeometries.toSpatialReference(//
					ServerContext.getInstance().getSpatialReference()));
		}
	}

	private static ProjectConfiguration getConfiguration() {
		return //
				AuthorizationContext.getCurrent()//
						.getProject().getConfiguration();
	}
}
