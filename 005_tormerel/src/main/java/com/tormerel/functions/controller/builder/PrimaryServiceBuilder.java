/*
 * Fills the primary service entry of a Gui5 client's response. It looks up the project's primary
 * layer source and collects the layers that a default export request would use for the user's
 * table of contents at the current extent and scale. MapServiceConfigBuilder turns the source and
 * layers into a SERVICE_Client, whose id, endpoint, location and dynamic flag are copied into a
 * Type_Gui5_Primary_Service. Map center and extent come from the shared ImagingContext instance,
 * so they reflect whatever that context currently holds.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.SERVICE_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Primary_Service;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.functions.common.geometry.MapExtent;
import com.tormerel.functions.controller.mapconfig.MapServiceConfigBuilder;
import com.tormerel.functions.geoserver.ExportLayerOptions;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.RequestHandler;
import com.tormerel.functions.impl.imaging.ImagingContext;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.rest.api.flexjs.IInjectableServiceRegistry;

import java.util.List;
import java.util.Optional;

public class PrimaryServiceBuilder extends AbstractClientController<Type_Gui5_Primary_Service>
        implements RequestHandler, TocUserAware, IInjectableServiceRegistry {
    public PrimaryServiceBuilder(ControllerContext context) {
        super(context);
    }

    public Type_Gui5_Primary_Service buildPrimaryService() {
        if (getContext().isGui5Client()) {
            beginBuild();
            try {
                getContext().getResponse().setPRIMARY_SERVICE(createPrimaryService());
            } finally {
                endBuild();
            }
        }
        // Returns null, because the bean reaches the client through the response.
        return null;
    }

    private Type_Gui5_Primary_Service createPrimaryService() {
        Optional<LayerSource<?>> layerSource = findService();
        // With no primary layer source there is no bean, and the TOC and imaging context are not
        // touched.
        if (!layerSource.isPresent()) {
            return null;
        }

        UserToc2 toc = getTocAccess().getUserToc();
        Center center = ImagingContext.getInstance().getCenter();
        MapExtent currentExtent = ImagingContext.getInstance().getExtent();

        // The same center scale is used here for collecting layers and again for serviceForLayer
        // below.
        List layers =
                createExportRequest(ExportLayerOptions.DEFAULT, toc, currentExtent)
                        .collectLayers(toc, center.getScale());
        Optional<SERVICE_Client> svc = MapServiceConfigBuilder.serviceForLayer(
                layerSource.get(),
                toc,
                layers,
                center.getScale());

        // An empty result from serviceForLayer leaves the response entry null.
        return svc.map(PrimaryServiceBuilder::toPrimaryServiceBean).orElse(null);
    }

    private static Type_Gui5_Primary_Service toPrimaryServiceBean(SERVICE_Client svc) {
        Type_Gui5_Primary_Service result = new Type_Gui5_Primary_Service();
        result.setId(svc.getId());
        result.setEndpoint(svc.getEndpoint());
        result.setEndpoint_Location(svc.getEndpoint_Location());
        result.setDynamic(svc.isDynamic());
        return result;
    }

    private Optional<LayerSource<?>> findService() {
        // A null primary layer source becomes an empty Optional, which createPrimaryService treats
        // as no service.
        return Optional.ofNullable(getContext().getProject().getMapServices().getPrimaryLayerSource());
    }

    @Override
    public AGui5Bean build() {
        return buildPrimaryService();
    }
}
