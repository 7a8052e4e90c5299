/*
 * Describes a user-added Esri map service for the REST client. Construction resolves the handle
 * into map service info, picks the cached or dynamic map service type and the dynamic flag, and
 * creates the endpoint. These final fields are set only once, there. lookupEndpoint combines the
 * service name from the registry with the REST type for the stored service type to find the user's
 * local endpoint.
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
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceHandle;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceInfo;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceReference;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.clientjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.rest.api.clientjs.util.SpatialReferenceUtilJsClient;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class EsriMapServiceInfo extends ServiceInfoBase {

	private final IServiceEndpoint endpoint;
	private final Service_Collection_Type_List serviceType;
	private final boolean dynamic;

	// --- INSTANCE INITIALIZATION ---

	public EsriMapServiceInfo(IProjectContextRest parentProjectContext, AgsMapServiceHandle handle) {
		super(parentProjectContext);

		try (ExecutionLogger log = new ExecutionLogger("Initializing User Esri Map Service Info...", Logs.GEOSERVER)) {
			// The resolver takes the handle cast to AgsMapServiceReference.
			final AgsMapServiceInfo serviceInfo = AgsServiceResolver.INSTANCE.resolve((AgsMapServiceReference) handle);
			log.log("Service: "+serviceInfo.getIdentifier());
			
			if (serviceInfo.isCached()) {
				// A cached service whose spatial reference is not compatible with the display
				// keeps CACHED___AGS___MAP but is flagged dynamic. A compatible cached service
				// gives false, and an uncached one gives true with DYNAMIC___AGS___MAP.
				this.dynamic = !SpatialReferenceUtilJsClient.isCompatibleWithDisplaySr(serviceInfo.getSpatialReference());
				if (this.dynamic) {
					log.log("Service is a cached service with a non matching spatial reference -> treating as dynamic service.");
				}
				this.serviceType = Service_Collection_Type_List.CACHED___AGS___MAP;
			} 
			else {
				log.log("Service is not cached -> treating as dynamic service.");
				this.dynamic = true;
				this.serviceType = Service_Collection_Type_List.DYNAMIC___AGS___MAP;
			}
			
			// Endpoint creation runs after the type is chosen and shares the constructor's logger.
			this.endpoint = createEndpoint(handle, log);
		}
	}

	// --- IMPLEMENTATION ---

	@Override
	Optional<IServiceEndpointLocalDynamic> lookupEndpoint(AuthorizedUser user, LayerKey<?> key) {
		// A null user or key throws NullPointerException before any registry access.
		Validate.notNull(user);
		Validate.notNull(key);

		// The key is treated as a ServiceKey, and the resolved entry must be a
		// GeoServerMapServiceHandle for the connection's service name to be read.
		String serviceName = ((GeoServerMapServiceHandle)GeoServerRegistry.INSTANCE.resolve((ServiceKey) key)).getConnection().getServiceName();
		Optional<ERestServiceTypeDto> optionalRestServiceType = ERestServiceTypeDto.forServiceCollectionType(this.serviceType);
		// If no REST type matches the stored service type, get throws NoSuchElementException.
		ERestServiceTypeDto restServiceType = optionalRestServiceType.get();
		// Lookup is per user, keyed by service name plus REST type name.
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
		// Map services are never previewable here.
		return false;
	}

	@Override
	public IServiceEndpoint getEndpoint() {
		return this.endpoint;
	}
}
