/*
 * Sends the client its track view popup settings, read from the project's track view registry, by
 * storing them in the user message. Nothing is stored when the registry is missing or reports a
 * failure.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.Angle_Axis_List;
import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_INIT_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.trackview.ExternalAppTrackView;
import com.tormerel.functions.impl.trackview.TrackviewRegistry;

/**
 * Controller that computes an instance of {@link TRACKVIEW_INIT_Client}.
 * 
 */
public class TrackViewController extends BaseHandler<TRACKVIEW_INIT_Client> {
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public TrackViewController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link TRACKVIEW_INIT_Client}.
	 * @return Always <code>null</code>.
	 */
	public TRACKVIEW_INIT_Client updateTrackView() {
		TrackviewRegistry registry = ProjectSession.getCurrent().getProject().getTrackviewRegistry();
		// A registry with a failure is treated like no registry.
		if (registry != null && registry.getFailure() == null) {
			ExternalAppTrackView trackView = registry.getAppConfig();
			
			TRACKVIEW_INIT_Client response = new TRACKVIEW_INIT_Client();
			// The axis is set only when the registry provides one, converted through its value
			// into the client enum.
			registry.getAngleAxisList().ifPresent(ax -> response.setAxis(Angle_Axis_List.fromValue(ax.value())));
			response.setDisplay_Mode(trackView.getDisplayMode().toClientValue());
			response.setWidth(trackView.getPopupWidth());
			response.setHeight(trackView.getPopupHeight());
			response.setPopup_Options(trackView.getTarget());
			// Image and video are flagged by whether a link is configured; the links themselves
			// are not sent.
			response.setHas_Image(trackView.getImageLink() != null);
			response.setHas_Video(trackView.getVideoLink() != null);
			
			getContext().resolveUserMessage().setTRACKVIEW_INIT(response);
		}
		return null;
	}
	
	@Override
	public AGui5Bean createResponse() {
		return updateTrackView();
	}
}
