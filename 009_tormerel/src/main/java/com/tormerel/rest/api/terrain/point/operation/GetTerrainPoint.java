/*
 * Answers one terrain-point request for a named project. run checks the name and adds the project
 * to the session. It parses the JSON into an Esri point, filling in the server's spatial reference
 * if none is given, and converts it to the internal single point. That point goes with the project
 * configuration to a PointBuilder. The same point, kept in a field, is handed to the adapter, so
 * the DTO carries the queried X and Y with the computed elevation. An absent builder result gives
 * an empty Optional.
 */
package com.tormerel.rest.api.terrain.point.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometries;
import com.tormerel.functions.impl.F.elevation.point.PointBuilder;
import com.tormerel.functions.impl.F.elevation.point.PointResult;
import com.tormerel.functions.impl.F.configuration.ProjectConfiguration;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class GetTerrainPoint implements //
		IRestOperationOnConfiguredProject {

	private final String projectName;
	private final String geometryJson;

	/**
	 * Overwritten by each call to run and used there for both the builder and the adapter.
	 */
	private IPointCollSinglepoint singlepoint;

	public GetTerrainPoint(final String projectName, final String geometryJson) {
		this.projectName = projectName;
		this.geometryJson = geometryJson;
	}

	@Override
	public Optional<TerrainPointDto> run() {
		// Fails fast on a blank project name before the session is touched.
		Validate.notBlank(projectName);

		addGroupProjectToSession(projectName);

		// get geometry
		singlepoint = toSinglepoint(geometryJson);

		// Read after the project was added to the session; it comes from the project of the
		// current AuthorizationContext.
		final ProjectConfiguration config = getConfiguration();

		// build point
		final Optional<PointResult> result = //
				new PointBuilder().withConfiguration(config).withSinglepoint(singlepoint).execute();
		if (!result.isPresent()) {
			return Optional.empty();
		}

		// obtain result data transfer object
		return TerrainPointDtoAdapter.fromData(result.get(), singlepoint);
	}

	private static IPointCollSinglepoint toSinglepoint(final String geometryJson) {
		// Unlike the profile operation, a geometry that does not convert to a single point is not
		// caught here, so the ClassCastException leaves run.
		return (IPointCollSinglepoint) EsriGeometries.toPointCollection(readPoint(geometryJson));
	}

	private static Type_Geometry readPoint(String geometryJson) {
		final Type_Point point = (Type_Point) new GsonReader<Type_Point>()//
				.readFrom(Type_Point.class, geometryJson);
		ensureSpatialReference(point);
		return point;
	}

	private static void ensureSpatialReference(Type_Point point) {
		// Only a missing reference is filled in; a reference given in the JSON is kept.
		if (point.getSpatialReference() == null) {
			point.setSpatialReference(EsriGeometries.toSpatialReference(//
					ServerContext.getInstance().getSpatialReference()));
		}
	}

	private static ProjectConfiguration getConfiguration() {
		return //
				AuthorizationContext.getCurrent()//
						.getProject().getConfiguration();
	}
}
