/*
 * Handles a GET_OVERLAY_IMAGE request by building a TOC filter for the current authorization
 * context and narrowing it to the requested map view and basemap model when those ids are given.
 * It then resolves the map extent through the injected resolver and fills the response with a
 * service collection and a center point scale. Finally it stores the filter in the subsession
 * under the overlay TOC attribute, so the filter outlives the request.
 */
package com.tormerel.functions.controller.map.image;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.GET_OVERLAY_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.repository.repmodel.RepmodelLookup;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.mapping.extent.MapExtent;
import com.tormerel.functions.controller.MapExtentResolver;
import com.tormerel.functions.controller.OverlayImageHandler;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.geoserver.ServiceDefaults;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.impl.toc.user.TocFilter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class OverlayImageController extends BaseController implements OverlayImageHandler {
    private final MapExtentResolver resolver;

    @Inject
    public OverlayImageController(MapExtentResolver extentResolver) {
        this.resolver = extentResolver;
    }

    @Override
    public void process(Request request, RES_Client response) {
        // The cast throws ClassCastException for any other Request type, so only GET_OVERLAY_IMAGE
        // requests may be routed here.
        renderOverlay((GET_OVERLAY_IMAGE_Client) request, response);
    }

    public void renderOverlay(GET_OVERLAY_IMAGE_Client client, RES_Client response) {
        Validate.notNull(client);
        Validate.notNull(response);
        try (ExecutionLogger ce = new ExecutionLogger("CLIENTJS :: GET_OVERLAY_IMAGE :: processing...", Logs.CLIENT)) {
            AuthContext authContext = AuthorizationContext.current();
            TocFilter tocFilter = tocFilters().create(authContext);
            // StringUtils.isNotBlank treats null, empty and whitespace-only ids alike, so any of
            // these skips the map view step.
            if (StringUtils.isNotBlank(client.getId_Repmodel())) {
                ce.log("applying map view: " + client.getId_Repmodel());
                // If no lookup exists for the context or the id is not found, the Optional stays
                // empty and the filter is left unchanged, with no error reported.
                RepmodelLookup.forContext(authContext).flatMap(lookup -> lookup.find(client.getId_Repmodel()))
                        .ifPresent(tocFilter::applyMapView);
            }
            if (StringUtils.isNotBlank(client.getId_Basemap_Model())) {
                ce.log("applying basemap view: " + client.getId_Basemap_Model());
                // Unlike the map view, the basemap id is set as given, without a lookup.
                tocFilter.setBasemapModelId(client.getId_Basemap_Model());
            }
            ce.log("creating service collection for overlay view...");
            MapExtent mapExtent = resolver.resolve(client);
            ServiceCollection services = createServiceCollection(ServiceDefaults.DEFAULT, tocFilter, mapExtent);
            // Both boolean flags are true here, while RepmodelController passes false for both.
            response.setSERVICE_COLLECTION(serviceConverter().toServiceCollection(tocFilter, services, true, true));
            response.setCENTERPOINT_SCALE(beanConverter().toCenterpointScale(mapExtent.getCenter()));
            // keep the overlay's TOC state in the subsession
            SubsessionManager.setAttribute(SessionAttribute.ID.TOC_MAP_OVERLAY, tocFilter);
            ce.log("done.");
        }
    }
}
