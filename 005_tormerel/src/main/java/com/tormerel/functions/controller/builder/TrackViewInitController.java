/*
 * Sends the track-view setup to the client when the group project's track-view registry exists and
 * reports no error. applyTrackViewInit reads the axis and the external application's display
 * settings from the registry, copies them into a bean and sets it on the response; otherwise the
 * response is left without a track-view bean.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_INIT_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.Angle_Axis_List;
import com.tormerel.functions.impl.trackview.ExternalAppTrackViewLayer;
import com.tormerel.functions.impl.trackview.TrackViewLayerRegistry;

import java.util.Optional;

public class TrackViewInitController extends AbstractClientController {

    public TrackViewInitController(ControllerContext context) {
        super(context);
    }

    @Override
    public AGui5Bean execute() {
        return applyTrackViewInit();
    }

    public TRACKVIEW_INIT_Client applyTrackViewInit() {
        TrackViewLayerRegistry tvl = GroupProjectSession.requireGroupProject().getProjectFunctions().getTrackViewLayerRegistry();
        if (tvl != null && tvl.getError() == null) {
            ExternalAppTrackViewLayer call = tvl.getExternalAppTrackView();
            TRACKVIEW_INIT_Client cd = new TRACKVIEW_INIT_Client();
            Optional<Angle_Axis_List> axis = tvl.getAxis();
            if (axis.isPresent()) {
                // The project-config axis enum is mapped to the client enum of the same name
                // through its string value.
                cd.setAxis(com.tormerel.comm.beans.wocomm_cs.Angle_Axis_List.fromValue(axis.get().value()));
            }
            cd.setDisplay_Mode(call.getDisplayMode().toClientMode());
            cd.setWidth(call.getWidth());
            cd.setHeight(call.getHeight());
            cd.setPopup_Options(call.getPopupOptions());
            // These flags only tell whether image and video links exist; the links themselves are
            // not sent.
            cd.setHas_Image(call.getImageLink() != null);
            cd.setHas_Video(call.getVideoLink() != null);
            getContext().getResponse().setTRACKVIEW_INIT(cd);
        }
        // Always null; the bean, if any, reaches the client through the response.
        return null;
    }

}
