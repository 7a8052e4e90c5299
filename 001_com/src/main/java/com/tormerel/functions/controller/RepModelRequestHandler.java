/*
 * Switches the representation model and then renders a fresh map image into the same response. It
 * selects the requested repmodel in the user's TOC session, reports the resulting basemap state,
 * and builds an image request for the new view. The view comes from the request in a fixed order
 * of precedence: a plain selection, an explicit center point, an external-edit extent, and
 * otherwise the current display center, which the external call session may rescale or replace.
 * process casts the generic request and delegates to fillRepModel.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_REPMODEL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import org.apache.commons.lang.BooleanUtils;

public class RepModelRequestHandler extends AbstractRequestHandler implements RepModelHandler, UserTocServiceAccess {

    private static final long serialVersionUID = -514837432446524512L;

    public void fillRepModel(GET_REPMODEL_Client request, RES_Client response) {

        // Captured at the start because the tile-size step at the end needs it.
        ProjectSession s = ProjectSession.getCurrent();

        UserTocSession tocSession = getTocService().getSession();

        // select new repmodel
        tocSession.selectRepmodel(request.getId_Repmodel());

        // get basemap status
        ToggleableNode basemap = tocSession.getBasemapNode();
        // The basemap is read after the repmodel selection, so it reflects the newly selected
        // model. Without a basemap node, BASEMAP_MODEL_INFO stays unset.
        if (basemap != null) {
            BASEMAP_MODEL_INFO_Client basemapInfo = new BASEMAP_MODEL_INFO_Client();
            basemapInfo.setId_Basemap_Model_Selected(basemap.getIdentifier());
            basemapInfo.setBasemap_Switcher_Status(basemap.getStatus().value());
            response.setBASEMAP_MODEL_INFO(basemapInfo);
        }


        // The image request is built here rather than received, and the display manager derives
        // its size from the repmodel request.
        GET_IMAGE_Client image = new GET_IMAGE_Client();
        DisplayManager displayManager = DisplayManager.getInstance();

        // fill image configuration
        displayManager.applyImageSize(request, image);

        // Stays null when a selection or an extent positions the image instead of a center point,
        // and processImage receives it that way.
        Center centerAndScale = null;

        // A selection whose extEdit flag is false or null (isNotTrue covers both) zooms to the
        // selection. It uses GET___IMAGE___SELECT___ZOOM unless the request names its own
        // subaction.
        if ((request.getSELECTION() != null) && (BooleanUtils.isNotTrue(request.getSELECTION().isExtEdit()))) {
            Subaction_List sub = Subaction_List.GET___IMAGE___SELECT___ZOOM;
            if (request.getSubaction() != null) {
                sub = request.getSubaction();
            }
            image.setSubaction(sub);
            image.setSELECTION(request.getSELECTION());

        } else if (request.getCENTERPOINT_SCALE().getX() != null && request.getCENTERPOINT_SCALE().getY() != null) {

            // The client center point is converted using the primary spatial reference of the
            // current map service context.
            centerAndScale = MapViewGeometry.toCenterFromClient(request.getCENTERPOINT_SCALE(), MapServiceContext.getCurrent().getPrimarySpatialReference());

        } else if (request.getEXTENT() != null && request.getSELECTION() != null && Boolean.TRUE.equals(request.getSELECTION().isExtEdit())) {
            // An external-edit selection that has an extent zooms to that extent. Only the extent
            // is passed on, not the selection.
            image.setEXTENT(request.getEXTENT());
            image.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

        } else {

            // Falls back to the current display center. For an external-edit selection without a
            // center point or extent, the steps below then adjust or replace it.
            centerAndScale = displayManager.getCurrentCenter();

            if (request.getSELECTION() != null && BooleanUtils.isTrue(request.getSELECTION().isExtEdit())) {

                // prefer the scale of the external call session, else fall back to its centerpoint scale
                CallParameters cp = ExternalCallSession.getCurrent();
                Double scale = cp.getScale();

                if (scale != null) {
                    // The session scale is snapped to the nearest scale the display manager offers
                    // before it is applied to the current center.
                    centerAndScale.setScale(displayManager.getNearestScale(scale, true));
                } else {

                    ExtEdit extEdit = cp.getExtEdit();
                    CENTERPOINT_SCALE_Client cp_scale = null;
                    if (extEdit != null) {
                        cp_scale = extEdit.getCENTERPOINT_SCALE();
                    }

                    if (cp_scale != null) {
                        // Replaces the current center entirely with the external edit's own center
                        // point and scale.
                        centerAndScale = MapViewGeometry.toCenterFromClient(cp_scale, MapServiceContext.getCurrent().getPrimarySpatialReference());
                    } else {
                        // we have no scale
                        centerAndScale = null;
                    }
                }
            }
        }

        // fills the response with img data

        GetImageController.processImage(image, response, centerAndScale);

        // Cached tile size is applied only outside the core client, using the project session
        // captured at the start.
        if (!ClientFacade.isCore()) {
            displayManager.applyCachedTileSize(s, response, image);
        }
    }

    @Override
    public void process(Request request, RES_Client response) {
        // Any request that is not a GET_REPMODEL_Client fails here with a ClassCastException.
        fillRepModel((GET_REPMODEL_Client) request, response);
    }
}
