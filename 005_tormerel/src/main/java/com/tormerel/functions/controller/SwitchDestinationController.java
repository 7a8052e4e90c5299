/*
 * Builds the URL a client follows to switch to another configured destination for the current
 * project. The request's destination id may carry an action after a "@@@" separator. The part
 * before the separator is matched against the user's switch destinations for the session's group
 * project. For a match, the destination's base URL gets several query parameters: the current map
 * extent, or the centre and scale, then the language, the user profile from the current connection
 * parameters, and the action. Without a match the response still gets a switch-destination bean,
 * but its URL is unset.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_SWITCH_DESTINATION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SWITCH_DESTINATION_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.AuthorizedUser;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.appli.SwitchDestination;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.map.view.MapExtent;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller for switch destinations.
 */
public class SwitchDestinationController extends AbstractRequestController {

    private static final long serialVersionUID = 7938749565109451598L;

    @Override
    public void process(final Request request, final RES_Client response) {
        // The cast assumes only GET_SWITCH_DESTINATION requests are routed here.
        handleSwitchDestination((GET_SWITCH_DESTINATION_Client) request, response);
    }
    
    /**
     * Handles a <code>GET_SWITCH_DESTINATION</code> request.
     * 
     * @param request The <code>GET_SWITCH_DESTINATION</code> request.
     * @param response The <code>SWITCH_DESTINATION</code> response.
     */
    public void handleSwitchDestination(
        final GET_SWITCH_DESTINATION_Client request, final RES_Client response) {

        SWITCH_DESTINATION_Client switchDestination = new SWITCH_DESTINATION_Client();
        AuthorizedProject project = GroupProjectSession.requireGroupProject();
        AuthorizedUser user = SessionUserResolver.getCurrentUser();
        SwitchDestination destination = null;
        // Only the text before the first "@@@" is the destination id: "dest1@@@print" gives
        // "dest1", and an id without the separator is used whole.
        String s = request.getId_Switch_Destination().split("@@@")[0];

        // The first destination with an equal id wins; later entries with the same id are never
        // reached.
        for (SwitchDestination destination1 : user.getSwitchDestinations(project.getProjectId())) {
            if (s.equals(destination1.getSwitchDestinationID())) {
                destination = destination1;
                break;
            }
        }

        if (destination != null) {
            // Every parameter below is added as "&name=value" and no "?" is ever inserted, so the
            // base URL supplies the start of the query string.
            StringBuilder builder = new StringBuilder(destination.getBaseUrl());

            // The extent takes precedence: a destination flagged for both extent and
            // centre-and-scale gets only the extent.
            if (destination.isPassExtent()) {
                MapExtent mapExtent = MapContext.getInstance().getMapDisplay().getMapExtent();

                // A null centre is taken as the sign that the map has not been displayed yet; the
                // switch then goes ahead without any position parameters.
                if (mapExtent.getCenter() == null) {
                    Logs.CLIENT
                        .debug("Project switching without extent because the current session is not yet fully initialized (map not displayed)");
                } else {
                    appendExtent(mapExtent, builder);
                }
            } else if (destination.isPassCenterAndScale()) {
                MapExtent mapExtent = MapContext.getInstance().getMapDisplay().getMapExtent();
                Center center = mapExtent.getCenter();

                if (center == null) {
                    Logs.CLIENT
                        .debug("Project switching without extent because the current session is not yet fully initialized (map not displayed)");
                } else {
                    appendCenterAndScale(center, mapExtent, builder);
                }
            }

            // The language is appended in every case, whether or not a position was passed.
            appendParam(PARAM.language, FtsErrorLocale.getInstance().getLanguage(), builder);

            // The user profile is added only when a current connection holder is present and its
            // profile is not blank.
            ConnectionHolder.current().ifPresent(callParameters -> {
                if (StringUtils.isNotBlank(callParameters.getUserProfile())) {
                    appendParam(PARAM.userprofile,
                        callParameters.getUserProfile(), builder);
                }
            });

            // Only the second segment is passed as the action: "dest1@@@print" adds the action
            // "print", and for "a@@@b@@@c" the "c" is dropped.
            if (request.getId_Switch_Destination().split("@@@").length > 1) {
                appendParam(PARAM.action, request.getId_Switch_Destination().split("@@@")[1], builder);
            }
            switchDestination.setUrl_Switch_Destination(builder.toString());
        }

        // The bean is set even when nothing matched, so the client always receives a
        // switch-destination element.
        response.setSWITCH_DESTINATION(switchDestination);
    }
    
    /**
     * Writes the envelope's lower corner as xmin and ymin and its upper corner as xmax and ymax,
     * then adds the extent's EPSG code.
     */
    private static void appendExtent(
        final MapExtent mapExtent, final StringBuilder builder) {

        EnvelopeSyn envelope = mapExtent.getEnvelope();
        builder.append("&");
        builder.append(PARAM.xmin);
        builder.append("=");
        builder.append(envelope.getMin().getX());
        builder.append("&");
        builder.append(PARAM.ymin);
        builder.append("=");
        builder.append(envelope.getMin().getY());
        builder.append("&");
        builder.append(PARAM.xmax);
        builder.append("=");
        builder.append(envelope.getMax().getX());
        builder.append("&");
        builder.append(PARAM.ymax);
        builder.append("=");
        builder.append(envelope.getMax().getY());

        appendEpsg(mapExtent, builder);
    }
    
    /**
     * The x and y come from the centre's coordinate, and the scale comes from the Center object,
     * not from the map extent.
     */
    private static void appendCenterAndScale(final Center center,
        final MapExtent mapExtent, final StringBuilder builder) {

        builder.append("&");
        builder.append(PARAM.x);
        builder.append("=");
        builder.append(center.getCoordinate().getX());
        builder.append("&");
        builder.append(PARAM.y);
        builder.append("=");
        builder.append(center.getCoordinate().getY());
        builder.append("&");
        builder.append(PARAM.scale);
        builder.append("=");
        builder.append(center.getScale());

        appendEpsg(mapExtent, builder);
    }
    
    private static void appendParam(
        final PARAM param, final String value, final StringBuilder builder) {

        builder.append("&");
        builder.append(param);
        builder.append("=");
        builder.append(value);
    }
    
    /**
     * A null extent or a missing spatial reference throws IllegalArgumentException, which
     * handleSwitchDestination does not catch, so the whole switch request fails.
     */
    private static void appendEpsg(final MapExtent mapExtent,
        final StringBuilder builder) {

        if (mapExtent == null) {
            throw new IllegalArgumentException("MapView argument is null!");
        }
        if (mapExtent.getSpatialReference() == null) {
            throw new IllegalArgumentException(
                "Mapview has no spatial reference set: " + mapExtent.toString());
        }
        int epsgCode = mapExtent.getSpatialReference().getEPSGCode();
        // An unknown code is left out, so the destination receives coordinates with no reference
        // system parameter.
        if (EpsgUtil.isUnknown(epsgCode)) {
            return;
        }
        builder.append("&");
        builder.append(PARAM.epsg);
        builder.append("=");
        builder.append(epsgCode);
    }
}
