/*
 * Handles a GET_BASEMAP_MODEL request. It switches the user's TOC session to the requested basemap
 * model and resolves the current display center. It then builds a service finder for the map
 * extent around that center and fills the response with the mapped service collection and center
 * point. The whole run is timed and logged.
 */
package com.tormerel.functions.controller.basemap.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_BASEMAP_MODEL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.basemap.BasemapClientMapper;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.RequestProcessor;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceFinder;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import org.apache.commons.lang3.Validate;

/**
 * Handler instance that build response for {@link GET_BASEMAP_MODEL_Client} requests
 * 
 *
 */
public class BasemapModelHandler extends AbstractRequestHandler implements RequestProcessor, TocNodeFactory, UserTocServiceAccess {

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID78 = -4281283098574064761L;

    /**
     * Selects the requested basemap model and fills the service collection and center point of the response.
     */
    public void execute(GET_BASEMAP_MODEL_Client request, RES_Client response) {
        // Both request and response are required; a null for either fails before any timing or
        // session work.
        Validate.notNull(request);
        Validate.notNull(response);

        // try-with-resources closes the timed action even when the center cannot be resolved and
        // an exception leaves the block.
        try (TimedAction action = new TimedAction("FLEXJS :: GET_BASEMAPMODEL :: processing...", Logs.CLIENT)) {

            // resolve session
            ProjectSession.getCurrent();
            UserTocSession session = getTocService().getSession();
            // The model must be selected before mapping, because buildServiceCollection reads the
            // session's basemap model and overview groups to add the basemap entries.
            session.selectBasemapModel(request.getId_Basemap_Model());

            // map center point
            Center center = CenterResolver.findCenter().orElseThrow(() -> ThrowableUtil.create("FAILED :: unresolvable center", null));

            // map services
            MapExtent e = MapExtent.fromCenter(center);
            // The extent derived from the center bounds the finder. The mapper then asks it for
            // the layers at the center's scale, so both are based on the same center.
            ServiceFinder layers = newTableNode(MapStackOptions.DEFAULT, session, e);

            // finalize data
            response.setSERVICE_COLLECTION(BasemapClientMapper.buildServiceCollection(layers, session, center));
            // The response echoes the center that was used to choose the services.
            response.setCENTERPOINT_SCALE(BasemapClientMapper.buildCenterPoint(center));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(Request request, RES_Client response) {
        // The cast means any request that is not a GET_BASEMAP_MODEL_Client fails with a
        // ClassCastException.
        execute((GET_BASEMAP_MODEL_Client) request, response);
    }
}
