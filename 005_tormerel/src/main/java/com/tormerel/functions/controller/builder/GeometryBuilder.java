/*
 * Fills the geometry service entry of a Gui5 client's response. It follows the project's map
 * services to the geometry service, picks a local or remote endpoint for it, and copies that
 * endpoint's URL and location name into a Type_Gui5_Geometry_Service bean. Other client types get
 * nothing set. beginBuild and endBuild bracket the work, and the bean is stored on the response
 * instead of being returned.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Geometry_Service;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.project.instance.Project;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.service.GeometryOperationsService;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenPolicy;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpointGeometry;
import com.tormerel.rest.api.flexjs.endpoint.local.ServiceEndpointLocalGeometry;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteEsriGeometryService;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteFactory;

import java.util.Objects;
import java.util.Optional;

public class GeometryBuilder extends AbstractClientController<Type_Gui5_Geometry_Service> {

    public GeometryBuilder(ControllerContext context) {
		super(context);
	}

    public Type_Gui5_Geometry_Service buildGeometry() {
        // Non-Gui5 clients skip the build entirely, which leaves the response's geometry entry
        // untouched.
        if (getContext().isGui5Client()) {
            beginBuild();
            try {
                getContext().getResponse().setGEOMETRY_SERVICE(createGeometryService());
            } finally {
                endBuild();
            }
        }
        // The bean travels through the response, and the caller, including build(), gets null.
        return null;
    }

    private Type_Gui5_Geometry_Service createGeometryService() {
        // Any missing link in the lookup chain yields an empty Optional, so the response field is
        // set to null instead of failing.
        return findGeometryOperations(getProject())
                .map(this::resolveEndpoint)
                .map(GeometryBuilder::toGeometryServiceBean)
                .orElse(null);
    }

    private IServiceEndpointGeometry resolveEndpoint(GeometryOperationsService<?> geometryOperations) {
        Objects.requireNonNull(geometryOperations, "geometryOperations must not be null");

        GeoServerResource resource = geometryOperations.getResource();
        // The remote endpoint is created before the local check and is returned only when the
        // local case does not apply.
        ServiceEndpointRemoteEsriGeometryService remote =
                ServiceEndpointRemoteFactory.createGeometryServiceEndpointRemote(geometryOperations);

        // A local endpoint needs both conditions: the resource allows local access and
        // isLocalGeometry holds. The local endpoint is keyed by the project id.
        if (resource.supportsLocalAccess() && isLocalGeometry(geometryOperations)) {
            return new ServiceEndpointLocalGeometry(getProject().getProjectId());
        }

        return remote;
    }

    private static Type_Gui5_Geometry_Service toGeometryServiceBean(IServiceEndpointGeometry geometry) {
        Type_Gui5_Geometry_Service bean = new Type_Gui5_Geometry_Service();
        bean.setEndpoint(geometry.getUrl());
        bean.setEndpoint_Location(geometry.getServiceLocationType().getName());
        return bean;
    }

    private static boolean isLocalGeometry(GeometryOperationsService<?> geometryOperations) {
        // Only services implementing TokenPolicy can qualify, and then only when their token
        // requirement reports required. Every other service counts as not local.
        if (geometryOperations instanceof TokenPolicy) {
            return ((TokenPolicy) geometryOperations).getRequirement().isRequired();
        }
        return false;
    }

	public static Optional<GeometryOperationsService<?>> findGeometryOperations(Project project) {
		// Optional.of throws a NullPointerException for a null project, and each later map step
		// turns a null result into an empty Optional.
		return Optional.of(project)
				.map(Project::getMapServices)
				.map(MapContext::getPrintOperations)
				.map(GeometryOperations::getGeometryService);
	}

    private Project getProject() {
        return getContext().getProject();
    }

    @Override
	public AGui5Bean build() {
		return buildGeometry();
    }

}
