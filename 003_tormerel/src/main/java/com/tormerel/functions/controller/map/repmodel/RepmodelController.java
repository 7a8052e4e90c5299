/*
 * Handles GET_REPMODEL by building a default TOC filter set to the requested repmodel id and
 * resolving the requested center. It returns the service collection, center point scale and
 * basemap model info for that view. When the injected GUI context reports the TOC as enabled, the
 * TOC is also built from the same services and filter. Unlike the overlay handler, it starts from
 * the default filter rather than one for the authorization context and stores nothing in the
 * subsession.
 */
package com.tormerel.functions.controller.map.repmodel;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.GET_REPMODEL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.client.gui.ClientGuiContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.mapping.extent.MapExtent;
import com.tormerel.functions.controller.RepmodelHandler;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.geoserver.ServiceDefaults;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.impl.toc.builder.TocBuilder;
import com.tormerel.functions.impl.toc.user.TocFilter;
import com.tormerel.geom.pointcoll.Center;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class RepmodelController extends BaseController implements RepmodelHandler {

    @Inject
    private ClientGuiContext guiState;

    @Override
    public void process(Request request, RES_Client response) {
        renderRepmodel((GET_REPMODEL_Client) request, response);
    }

    public void renderRepmodel(GET_REPMODEL_Client client, RES_Client response) {
        Validate.notNull(client);
        Validate.notNull(response);
        try (ExecutionLogger ce = new ExecutionLogger("CLIENTJS :: GET_REPMODEL :: processing...", Logs.CLIENT)) {
            AuthorizationContext.current().getUser();
            TocFilter tocFilter = tocFilters().createDefault();
            tocFilter.setRepmodelId(client.getId_Repmodel());
            // An unresolvable center throws the exception built by ThrowableUtil, so the response
            // fields are never set for that request.
            Center c = centerResolver.resolveCenter(client).orElseThrow(
                    () -> ThrowableUtil.create("FAILED :: unresolvable requested center", null));
            MapExtent mapExtent = MapExtent.of(c, client);
            ServiceCollection services = createServiceCollection(ServiceDefaults.DEFAULT, tocFilter, mapExtent);
            // Both boolean flags are false here, where the overlay handler passes true.
            response.setSERVICE_COLLECTION(serviceConverter().toServiceCollection(tocFilter, services, false, false));
            response.setCENTERPOINT_SCALE(beanConverter().toCenterpointScale(c));
            // The filter may have no basemap model; Optional.ofNullable then hands an empty
            // Optional to the converter instead of null.
            response.setBASEMAP_MODEL_INFO(beanConverter().toBasemapModelInfo(Optional.ofNullable(tocFilter.getBasemapModel())));
            // The TOC is built only after all response fields are set, from the same services and
            // filter that produced them.
            if (this.guiState.isTocEnabled()) {
                TocBuilder.build(services, tocFilter);
            }
        }
    }
}
