package com.tormerel.functions.controller.map.image;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.GET_MAGNIFY_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.mapping.extent.MapExtent;
import com.tormerel.functions.controller.MapExtentResolver;
import com.tormerel.functions.controller.MagnifyImageHandler;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.geoserver.ServiceSelection;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.impl.toc.user.TocFilter;

import org.apache.commons.lang3.Validate;

/**
 * Builds the magnified view: the extent comes from the request's target scale, and the result
 * holds only the service collection and center point, with no TOC state kept in the subsession.
 */
public class MagnifyImageController extends BaseController implements MagnifyImageHandler {
    private final MapExtentResolver resolver;

    @Inject
    public MagnifyImageController(MapExtentResolver extentResolver) {
        this.resolver = extentResolver;
    }

    @Override
    public void process(Request request, RES_Client response) {
        // Casts without checking; a request of any other type fails here with ClassCastException.
        renderMagnify((GET_MAGNIFY_IMAGE_Client) request, response);
    }

    public void renderMagnify(GET_MAGNIFY_IMAGE_Client client, RES_Client response) {
        Validate.notNull(client);
        Validate.notNull(response);
        try (ExecutionLogger ce = new ExecutionLogger("CLIENTJS :: GET_MAGNIFY_IMAGE :: processing...", Logs.CLIENT)) {
            // Called only for its effect; the context is not used, and the filter below is the
            // default one rather than one built from it.
            AuthorizationContext.current();
            TocFilter tocFilter = tocFilters().createDefault();
            ce.log("applying target scale: " + client.getTarget_Scale());
            MapExtent mapExtent = resolver.resolve(client);
            // The filter's scale is set from the resolved extent, not the requested target scale,
            // so layer visibility follows the extent actually shown.
            tocFilter.setScale(mapExtent.getScale());
            ce.log("creating service collection for overlay view...");
            // Both selection flags are false, unlike the overlay and repmodel views, which use
            // ServiceDefaults.DEFAULT.
            ServiceCollection services = createServiceCollection(ServiceSelection.of(false, false), tocFilter, mapExtent);
            response.setSERVICE_COLLECTION(serviceConverter().toServiceCollection(tocFilter, services, true, true));
            response.setCENTERPOINT_SCALE(beanConverter().toCenterpointScale(mapExtent.getCenter()));
            ce.log("done.");
        }
    }
}
