/*
 * Describes a user-added Esri image service for the REST client. The constructor resolves the
 * handle into service info, decides between the cached and dynamic service types and the dynamic
 * flag, and creates the endpoint. These final fields are set only there. lookupEndpoint later
 * finds the user's local endpoint from the service name behind a layer key and the REST type
 * derived from the stored service type.
 */
package com.tormerel.functions.controller.userservice;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.geoserver.GeoServerMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.geoserver.ServiceKey;
import com.tormerel.functions.geoserver.agsrest.AgsServiceResolver;
import com.tormerel.functions.geoserver.agsrest.image.AgsImageServiceHandle;
import com.tormerel.functions.geoserver.agsrest.image.AgsServiceHandle;
import com.tormerel.functions.geoserver.agsrest.image.AgsServiceInfo;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.clientjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.rest.api.clientjs.util.SpatialReferenceUtilJsClient;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class EsriImageServiceInfo extends ServiceInfoBase {

	private final IServiceEndpoint endpoint;
	private final Service_Collection_Type_List serviceType;
	private final boolean dynamic;

	// --- INSTANCE INITIALIZATION ---

	public EsriImageServiceInfo(IProjectContextRest parentProjectContext, AgsImageServiceHandle handle) {
		super(parentProjectContext);

		try (ExecutionLogger log = new ExecutionLogger("Initializing User Esri Image Service Info...", Logs.GEOSERVER)) {
			// The resolver is called with the handle cast to AgsServiceHandle.
			final AgsServiceInfo serviceInfo = AgsServiceResolver.INSTANCE.resolve((AgsServiceHandle) handle);
			log.log("Service: "+serviceInfo.getIdentifier());
			
			if (serviceInfo.isCached()) {
				// A cached service stays typed as cached but is flagged dynamic when its spatial
				// reference does not fit the display. Cases: cached and compatible gives false
				// with CACHED___AGS___IMAGE; cached and incompatible gives true with the same
				// type; not cached gives true with DYNAMIC___AGS___IMAGE.
				this.dynamic = !SpatialReferenceUtilJsClient.isCompatibleWithDisplaySr(serviceInfo.getSpatialReference());
				if (this.dynamic) {
					log.log("Service is a cached service with a non matching spatial reference -> treating as dynamic service.");
				}
				this.serviceType = Service_Collection_Type_List.CACHED___AGS___IMAGE;
			} 
			else {
				this.dynamic = true;
				this.serviceType = Service_Collection_Type_List.DYNAMIC___AGS___IMAGE;
				log.log("Service is not cached -> treating as dynamic service.");
			}
			
			// The endpoint is created last, after type and flag are fixed, using the same logger.
			this.endpoint = createEndpoint(handle, log);
		}
	}

	// --- IMPLEMENTATION ---

	@Override
	Optional<IServiceEndpointLocalDynamic> lookupEndpoint(AuthorizedUser user, LayerKey<?> key) {
		// Validate.notNull throws NullPointerException for a null user or key.
		Validate.notNull(user);
		Validate.notNull(key);

		// The registry result must be a GeoServerMapServiceHandle, otherwise the cast throws
		// ClassCastException.
		String serviceName = ((GeoServerMapServiceHandle)GeoServerRegistry.INSTANCE.resolve((ServiceKey) key)).getConnection().getServiceName();
		Optional<ERestServiceTypeDto> optionalRestServiceType = ERestServiceTypeDto.forServiceCollectionType(this.serviceType);
		// Optional.get throws NoSuchElementException if the stored service type has no REST type
		// mapping.
		ERestServiceTypeDto restServiceType = optionalRestServiceType.get();
		// Service name and REST type name together form the signature used to find the user's
		// endpoint.
		return getProjectContext().getEndpointRegistry().lookupEndpointLocalUser(user, ServiceSignature.newInstance(serviceName, restServiceType.getName()));
	}

	@Override
	public Service_Collection_Type_List getServiceType() {
		return this.serviceType;
	}

	@Override
	public boolean isDynamic() {
		return this.dynamic;
	}

	@Override
	public boolean isPreviewable() {
		// Image services are never offered for preview, whatever their cache state.
		return false;
	}

	@Override
	public IServiceEndpoint getEndpoint() {
		return this.endpoint;
	}
}
