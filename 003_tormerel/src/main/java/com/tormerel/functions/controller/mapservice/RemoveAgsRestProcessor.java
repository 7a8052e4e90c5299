/*
 * Removes a map service from the current user's table of contents by id. When the client GUI
 * context is enabled, it also unregisters the service's endpoint for the local user and adds the
 * removed service's TOC entry to the response as a service collection. The response always carries
 * the service id and the current TOC state and display type.
 */
package com.tormerel.functions.controller.mapservice;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_AGSREST_Client;
import com.tormerel.comm.beans.wocomm_cs.REMOVE_AGSREST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SERVICE_TOC_Client;
import com.tormerel.core.application.AppContainer;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.user.CurrentUser;
import com.tormerel.core.client.gui.ClientGuiContext;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.geoserver.GeoServerMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.ServerTypeLookup;
import com.tormerel.functions.impl.toc.action.TocActionType;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;

import java.util.ArrayList;
import java.util.Arrays;

public class RemoveAgsRestProcessor extends BaseController {
 
    public void removeRestService(final GET_REMOVE_AGSREST_Client getRequest, final RES_Client response) {

        // get request data
        final String mapServiceId = getRequest.getId_Mapservice();

        // unregister map service
        unregisterMapService(response, mapServiceId);

        // set response data
        final REMOVE_AGSREST_Client removeAgsRest = new REMOVE_AGSREST_Client();
        // The TOC state is looked up by the request class, so it matches this remove request type.
        removeAgsRest.setTOC_STATE(getClientSession().getTocSettings().getTocState(getRequest.getClass()));
        removeAgsRest.setTOC_DISPLAY_TYPE(getClientSession().getTocSettings().getTocDisplayType());
        removeAgsRest.setId_Mapservice(mapServiceId);

        response.setREMOVE_AGSREST(removeAgsRest);

    }

    /**
     * Synchronized on the controller instance, so removals through the same instance run one at a
     * time.
     */
    private synchronized UserTocMapServiceRootNode unregisterMapService(final RES_Client response, final String mapServiceId) {
        final UserTocMapServiceRootNode rootNode = getUserSession().getUserToc().removeMapService(mapServiceId);
        final ClientGuiContext clientGuiCtx = AppContainer.getInjector().getInstance(ClientGuiContext.class);
        if (clientGuiCtx.isEnabled()) {
            // The service handle is fetched through the removed node's key; its name and server
            // type code make up the endpoint signature.
            final GeoServerMapServiceHandle mapServiceHandle = (GeoServerMapServiceHandle) GeoServerRegistry.INSTANCE.lookup(rootNode.getServiceKey());
            final String legacyKey = rootNode.getServiceKey().getIdentifier();
            final String mapServiceName = mapServiceHandle.getServiceInfo().getName();
            // The server code is null when no server type is found for the handle.
            final String serverCode = ServerTypeLookup.findServerType(mapServiceHandle).map(Enum_Server::value).orElseGet(() -> null);
            final ServiceSignature serviceSignature = ServiceSignature.newInstance(mapServiceName, serverCode);
            getProjectContext(AuthorizationContext.current().getProject())
                    .getEndpointRegistry()
                    .unregisterEndpointLocalUser(CurrentUser.get(), serviceSignature, legacyKey);
            // The TOC entry is built with the CONTENT_REMOVE action, so the client removes the
            // service instead of adding it.
            setServiceCollection(response, getTocConverter().toServiceToc(rootNode, TocActionType.CONTENT_REMOVE));
        }
        return rootNode;
    }

    private void setServiceCollection(final RES_Client response, final SERVICE_TOC_Client service) {
        // Wraps the single service in a list so the collection converter can take it.
        response.setSERVICE_COLLECTION(getTocConverter().toServiceCollection(
                new ArrayList(Arrays.asList(service))
        ));
    }

    @Override
    public void process(final Request request, final RES_Client response) {
        // Any request other than GET_REMOVE_AGSREST_Client fails here with a ClassCastException.
        removeRestService((GET_REMOVE_AGSREST_Client) request, response);
    }
}
