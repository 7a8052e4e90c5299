/*
 * Describes a user-added OGC WMS service for the REST client. Its type is always
 * DYNAMIC___OGC___WMS and isDynamic always returns true. The constructor resolves the handle to a
 * service connection, logs a spatial reference check and creates the endpoint. lookupEndpoint
 * finds the user's local endpoint from the service name behind a layer key and the REST type for
 * the WMS service type.
 */
package com.tormerel.functions.controller.userservice;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.geoserver.GeoServerHub;
import com.tormerel.functions.geoserver.GeoServerMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.geoserver.ServiceKey;
import com.tormerel.functions.geoserver.ogc.ServiceConnection;
import com.tormerel.functions.geoserver.wms.WmsServiceHandle;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.clientjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.rest.api.clientjs.util.SpatialReferenceUtilJsClient;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class OgcWmsServiceInfo extends ServiceInfoBase {

	private final IServiceEndpoint endpoint;
	private final Service_Collection_Type_List serviceType;

	// --- INSTANCE INITIALIZATION ---

	public OgcWmsServiceInfo(IProjectContextRest parentProjectContext, WmsServiceHandle handle) {
		super(parentProjectContext);

		try (ExecutionLogger log = new ExecutionLogger("Initializing User OGC WMS Service Info...", Logs.GEOSERVER)) {
			this.serviceType = Service_Collection_Type_List.DYNAMIC___OGC___WMS;
			
			// The handle is resolved as a ServiceKey, and the registry entry is cast to
			// ServiceConnection.
			final ServiceConnection serviceInfo = (ServiceConnection)GeoServerRegistry.INSTANCE.resolve((ServiceKey) handle);
			
			log.log("Service: "+serviceInfo.getIdentifier());
			
			// Looks up the service's spatial reference for the display EPSG code and tests display
			// compatibility. The result is only logged and changes neither type nor dynamic flag.
			if (!SpatialReferenceUtilJsClient.isCompatibleWithDisplaySr(serviceInfo.findSpatialReference(GeoServerHub.getDisplaySettings().getSpatialReference().getEPSGCode()))) {
				log.log("Service is a cached service with a non matching spatial reference.");
			}
			
			// Created after the type field is set, using the same logger.
			this.endpoint = createEndpoint(handle, log);
		}
	}

	// --- IMPLEMENTATION ---

	@Override
	Optional<IServiceEndpointLocalDynamic> lookupEndpoint(AuthorizedUser user, LayerKey<?> key) {
		// Validate.notNull throws NullPointerException for a null user or key.
		Validate.notNull(user);
		Validate.notNull(key);

		String serviceName = ((GeoServerMapServiceHandle)GeoServerRegistry.INSTANCE.resolve((ServiceKey) key)).getConnection().getServiceName();
		Optional<ERestServiceTypeDto> optionalRestServiceType = ERestServiceTypeDto.forServiceCollectionType(this.serviceType);
		// get throws NoSuchElementException when the WMS type has no REST mapping.
		ERestServiceTypeDto restServiceType = optionalRestServiceType.get();
		return getProjectContext().getEndpointRegistry().lookupEndpointLocalUser(user, ServiceSignature.newInstance(serviceName, restServiceType.getName()));
	}

	@Override
	public Service_Collection_Type_List getServiceType() {
		return this.serviceType;
	}

	@Override
	public boolean isDynamic() {
		// Always dynamic, independent of the spatial reference check in the constructor.
		return true;
	}

	@Override
	public boolean isPreviewable() {
		// WMS services are never previewable.
		return false;
	}

	@Override
	public IServiceEndpoint getEndpoint() {
		return this.endpoint;
	}
}
