package com.tormerel.functions.controller.map.image;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.GET_MAGNIFY_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.controller.MapExtentResolver;
import com.tormerel.functions.controller.MagnifyImageHandler;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.basemap.BasemapClientMapper;
import com.tormerel.functions.geoserver.LayerCategory;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceFinder;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.lang3.Validate;

/**
 * Builds the magnified view: the extent comes from the request's target scale, and the result
 * holds only the service collection and center point, with no TOC state kept in the subsession.
 */
public class MagnifyImageController extends AbstractRequestHandler implements MagnifyImageHandler, TocNodeFactory, UserTocServiceAccess {
    // Both selection flags (image merge, scale match) are false; the stack holds the same layer
    // categories as MapStackOptions.DEFAULT.
    private static final MapStackOptions MAGNIFY_OPTIONS = new MapStackOptions(false, false, -1,
            new HashSet<>(Arrays.asList(LayerCategory.MAP_DYNAMIC, LayerCategory.MAP_TILES,
                    LayerCategory.MAP_SELECTION, LayerCategory.MARKUP, LayerCategory.ASSETS)));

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
        try (TimedAction ce = new TimedAction("CLIENTJS :: GET_MAGNIFY_IMAGE :: processing...", Logs.CLIENT)) {
            // A TOC session of its own in the project's default state, rather than the user's TOC,
            // which stays as it is.
            UserTocSession tocSession = getTocService().createSession(ProjectSession.getCurrent());
            ce.log("applying target scale: " + client.getTarget_Scale());
            MapExtent mapExtent = resolver.resolve(client);
            // Layer visibility follows the scale of the resolved extent, not the requested target
            // scale.
            ce.log("creating service collection for overlay view...");
            // Both selection flags are false, unlike the overlay and repmodel views, which use
            // MapStackOptions.DEFAULT.
            ServiceFinder services = newTableNode(MAGNIFY_OPTIONS, tocSession, mapExtent);
            response.setSERVICE_COLLECTION(BasemapClientMapper.buildServiceCollection(services, tocSession, mapExtent.getCenter2()));
            response.setCENTERPOINT_SCALE(BasemapClientMapper.buildCenterPoint(mapExtent.getCenter2()));
            ce.log("done.");
        }
    }
}
