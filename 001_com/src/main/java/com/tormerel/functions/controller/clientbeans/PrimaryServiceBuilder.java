/*
 * Publishes the project's primary map service to the client response, but only when toolbars are
 * enabled. The current center and map extent are read from the DisplayManager singleton, so the
 * result depends on the display state at call time. The layers visible at the center's scale are
 * looked up in the user's table of contents. BasemapClientMapper then matches the primary service
 * against those layers, and the match's id, endpoint, endpoint location and dynamic flag are
 * copied into a new bean. If there is no primary service or no match, null is stored.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.SERVICE_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Primary_Service;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.functions.controller.basemap.BasemapClientMapper;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.rest.api.flexjs.IInjectableServiceRegistry;

import java.util.List;
import java.util.Optional;

public class PrimaryServiceBuilder extends BaseHandler<Type_Gui5_Primary_Service> implements TocNodeFactory, UserTocServiceAccess, IInjectableServiceRegistry {

    public PrimaryServiceBuilder(ControllerContext authorization) {
        super(authorization);
    }

    public Type_Gui5_Primary_Service publishPrimaryService() {
        if (!getAuthorization().isToolbarsEnabled()) return null;
        logStart();
        try {
            getAuthorization().getClientResponse().setPRIMARY_SERVICE(buildPrimaryService());
            return null;
        } finally {
            logEnd();
        }
    }

    private Type_Gui5_Primary_Service buildPrimaryService() {
        final Optional<ServiceSource<?>> search = findServiceRef();
        // Without a primary service, the build stops before it touches the table of contents or
        // the display state.
        if (!search.isPresent()) return null;

        final UserTocSession cursor = getTocService().getSession();
        // The center's scale is used both for the layer lookup and for the service match, so both
        // steps see the same scale.
        final Center center = DisplayManager.getInstance().getCurrentCenter();
        final MapExtent current = DisplayManager.getInstance().getCurrentMapContent();
        // Raw List because findLayersAt's element type is passed straight through to the mapper.
        final List layers = newTableNode(MapStackOptions.DEFAULT, cursor, current).findLayersAt(cursor, center.getScale());

        // findService gets the same cursor, layers and scale as the lookup above. An empty result
        // leads to null on the response.
        final Optional<SERVICE_Client> matchMap = BasemapClientMapper.findService(search.get(), cursor, layers, center.getScale());
        if (!matchMap.isPresent()) return null;
        final Type_Gui5_Primary_Service primary = new Type_Gui5_Primary_Service();
        // The fields are copied one by one because the response field takes the Gui5 type, not
        // SERVICE_Client.
        primary.setId(matchMap.get().getId());
        primary.setEndpoint(matchMap.get().getEndpoint());
        primary.setEndpoint_Location(matchMap.get().getEndpoint_Location());
        primary.setDynamic(matchMap.get().isDynamic());
        return primary;
    }

    private Optional<ServiceSource<?>> findServiceRef() {
        // The map service context is used without a check; only a null primary service becomes an
        // empty Optional.
        return Optional.ofNullable(getAuthorization().getProject().getMapServiceContext().getPrimaryService());
    }

    @Override
    public AGui5Bean createResponse() {
        return publishPrimaryService();
    }

}
