/*
 * Reprojects one Esri point from an input WKID to an output WKID with the server's projection
 * service. The constructor parses the geometry string and tags it with the input spatial
 * reference, so parsing happens when the operation is built, before run is called. run then adds
 * the named project to the session, projects the stored point and turns the result into a
 * PointDto.
 */
package com.tormerel.rest.api.geometry.project.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.agsrest.AgsSpatialReference;
import com.tormerel.functions.geoserver.agsrest.EsriConverter;
import com.tormerel.functions.geoserver.definition.ServiceDefinition;
import com.tormerel.functions.geoserver.ProjectionService;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.geometry.project.dto.PointDto;
import com.tormerel.rest.api.geometry.project.dto.PointDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

public class GetProjected implements IRestOperationOnConfiguredProject {

	private final String projectName;

	private final IPointCollSinglepoint inputPoint;
	private ISpatialReference outputSpatialReference;

	public GetProjected(final String projectName, final String geometry, final int inputWkid, final int outputWkid) {
		this.projectName = projectName;
		this.inputPoint = readInputPoint(geometry, inputWkid);
		this.outputSpatialReference = createSpatialReference(outputWkid);
	}

	private static IPointCollSinglepoint readInputPoint(final String geometry, final int inputWkid) {
		// The cast requires the converter to return a single point for a Type_Point input.
		return (IPointCollSinglepoint) EsriConverter.toPointCollSinglepoint(readInputGeometry(geometry, inputWkid));
	}

	private static Type_Geometry readInputGeometry(final String geometry, final int inputWkid) {
		final GsonReader<Type_Point> reader = new GsonReader<>();
		final Type_Point point = reader.readFrom(Type_Point.class, geometry);
		// The WKID from the request replaces any spatial reference the parsed JSON may have
		// carried.
		point.setSpatialReference(EsriConverter.wkidToSpatialReference(inputWkid));
		return point;
	}

	/**
	 * Projects the input point to the output spatial reference, using the projection service of the project
	 */
	@Override
	public PointDto run() {
		addGroupProjectToSession(projectName);
		// The project is added to the session before projecting. The right side of the projection
		// result holds the projected geometry, which is cast to a single point.
		return toPointDto((IPointCollSinglepoint) getProjectionOperation().project(inputPoint, outputSpatialReference).getRight());
	}

	@SuppressWarnings("unchecked")
	private static ProjectionService<ServiceDefinition.ProjectionFunction> getProjectionOperation() {
		// The cast is unchecked because the service's type parameter cannot be verified at
		// runtime.
		return (ProjectionService<ServiceDefinition.ProjectionFunction>) ServerContext.getInstance().getProjectionService();
	}

	private static PointDto toPointDto(final IPointCollSinglepoint point) {
		return PointDtoAdapter.toDto(point);
	}

	private static ISpatialReference createSpatialReference(final int outputWkid) {
		return new AgsSpatialReference(outputWkid);
	}
}
