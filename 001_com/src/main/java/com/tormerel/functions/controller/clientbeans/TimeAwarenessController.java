/*
 * Builds the time slider settings for the client from the time-aware session's filter and stores
 * them in the user message. A response is produced only when that session and an enabled filter
 * exist and the filter has at least one profile. The initial profile is taken from the external
 * call's time_slider_profile_id parameter when it matches a profile, and otherwise from the
 * filter's default.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.TIME_AWARENESS_Client;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.controller.PARAM;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.TimeAwareness;

import java.util.Optional;

/**
 * Controller that supports an instance of {@link TIME_AWARENESS_Client}.
 */
public class TimeAwarenessController extends BaseHandler<TIME_AWARENESS_Client> {
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public TimeAwarenessController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link TIME_AWARENESS_Client}.
	 * @return Always <code>null</code>.
	 */
	public TIME_AWARENESS_Client updateTimeAwareness() {
		logStart();
		try {
			// The result, null included, replaces the message's time-awareness entry.
			getContext().resolveUserMessage().setTIME_AWARENESS(buildTimeAwareness());
		} finally {
			logEnd();
		}
		return null;
	}
	
	private static TIME_AWARENESS_Client buildTimeAwareness() {
		if (TimeAwareSupport.getTimeAwareSession().isPresent()) { // a time aware session exists
			Optional<TimeAwareness> timeAwareness = TimeAwareSupport.getTimeAwareSession().get().getTimeAwarenessFilter();
			if (timeAwareness.isPresent() && timeAwareness.get().isEnabled()) { // Time Slider may run
				TIME_AWARENESS_Client response = new TIME_AWARENESS_Client();
				response.getTIME_SLIDER_PROFILES().addAll(timeAwareness.get().getProfiles());
				
				response.setInitial_Profile_Name(resolveInitialProfileName(timeAwareness.get()));
				
				// An enabled filter without profiles yields null rather than an empty response.
				if (!Objects.isVoid(response.getTIME_SLIDER_PROFILES())) {
					response.setStart_Maximized(timeAwareness.get().isStartMaximized());
					return response;
				}
			}
		}
		return null;
	}

	private static String resolveInitialProfileName(TimeAwareness timeAwarenessConfig) {
		CallParameters callParameters = ExternalCallSession.getCurrent();
		// The parameter is read by name from the current external call's parameters.
		String profileIdString = Parameter2.findValue(PARAM.time_slider_profile_id.name(), callParameters.toParameterList());
		if (!Objects.isVoid(profileIdString)) {
			// The value is matched by external call id, e.g. parameter "7" selects a profile whose
			// external call id is "7"; an unmatched or empty value falls back to the default
			// profile name.
			TIME_SLIDER_PROFILE_Client profile = timeAwarenessConfig.findProfileByExtcallid(profileIdString);
			if (profile != null) {
				return profile.getName();
			}
		}
		return timeAwarenessConfig.getDefaultProfileName();
	}

	@Override
	public AGui5Bean createResponse() {
		return updateTimeAwareness();
	}
	
}
