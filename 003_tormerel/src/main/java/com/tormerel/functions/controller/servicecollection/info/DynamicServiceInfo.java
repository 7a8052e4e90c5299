/*
 * Service info for a dynamic service built from a KML service item. It reports the DYNAMIC
 * collection type, is dynamic and not filterable, so the base class's useLocalEndpoint always
 * chooses the local endpoint at its first check. The portal endpoint is built once, in the
 * constructor, from the item's identifier, item name and endpoint URL.
 */
package com.tormerel.functions.controller.servicecollection.info;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.rest.api.agol.kml.AgolServiceItem;
import com.tormerel.rest.api.clientjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.clientjs.endpoint.remote.ServiceEndpointRemoteEsriPortalItem;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

/**
 * {@link ServiceInfo} initialized from KML service item.
 */
public class DynamicServiceInfo extends AbstractServiceInfo {

    /**
     * Assigned only in the constructor and returned as is by getPortalEndpoint.
     */
    private final IServiceEndpoint portalEndpoint;

    public DynamicServiceInfo(final IProjectContextRest project, final AgolServiceItem serviceItem) {
        super(project);
        // The logger only brackets the endpoint construction with log output and closes when the
        // constructor finishes.
        try (final ExecutionLogger log = new ExecutionLogger("Initializing JS API Service Info...",
                Logs.GEOSERVER)) {
            final String endpoint = serviceItem.getEndpointUrl();
            this.portalEndpoint = ServiceEndpointRemoteEsriPortalItem.newInstance(serviceItem.getIdentifier(),
                    serviceItem.getItemName(), endpoint);
        }
    }

    @Override
    public Service_Collection_Type_List getServiceCollectionType() {
        return Service_Collection_Type_List.DYNAMIC;
    }

    @Override
    public boolean isDynamic() {
        // Because this is true, the mTLS and service-type checks in useLocalEndpoint are never
        // reached for this class.
        return true;
    }

    @Override
    public boolean isFilterable() {
        return false;
    }

    @Override
    public IServiceEndpoint getPortalEndpoint() {
        return portalEndpoint;
    }

}
