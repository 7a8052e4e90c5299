/*
 * Supplies the time-slider configuration to the client response when the current user's filters
 * carry an enabled time awareness setting. applyTimeAwareness runs the build between begin() and
 * end() and puts the bean on the response. buildTimeAwareness checks the preconditions, and
 * createTimeAwareness copies the profiles and picks the initial profile, letting a request
 * parameter override the configured one.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.TIME_AWARENESS_Client;
import com.tormerel.comm.beans.wocomm_cs.TIME_SLIDER_PROFILE_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.controller.PARAM;
import com.tormerel.functions.impl.filter.TimeAwareHolder;
import com.tormerel.functions.impl.filter.TimeAwareness;
import com.tormerel.functions.impl.filter.UserFilters;

import java.util.Optional;

public class TimeAwarenessController extends AbstractClientController {

    public TimeAwarenessController(ControllerContext context) {
        super(context);
    }

    @Override
    public AGui5Bean execute() {
        return applyTimeAwareness();
    }

    public TIME_AWARENESS_Client applyTimeAwareness() {
        begin();
        try {
            getContext().getResponse().setTIME_AWARENESS(buildTimeAwareness());
        } finally {
            end();
        }
        return null;
    }

    private static TIME_AWARENESS_Client buildTimeAwareness() {
        // Null unless user filters, an enabled time awareness and at least one profile are all
        // present, so a client without profiles gets no time-awareness bean at all.
        TIME_AWARENESS_Client ret = null;
        if (TimeAwareHolder.getUserFilters().isPresent()) {
            UserFilters uf = TimeAwareHolder.getUserFilters().get();
            Optional<TimeAwareness> taOpt = uf.getTimeAwareness();
            if (taOpt.isPresent() && taOpt.get().isEnabled()) {
                TIME_AWARENESS_Client tac = createTimeAwareness(taOpt.get());
                // A bean whose profile list isVoid is dropped here, leaving ret null.
                if (!Objects.isVoid(tac.getTIME_SLIDER_PROFILES())) ret = tac;
            }
        }
        return ret;
    }

    private static TIME_AWARENESS_Client createTimeAwareness(TimeAwareness base) {
        String initialProfileName = base.getInitialProfileName();
        boolean startMaximized = base.isStartMaximized();
        // a profile requested by parameter overrides the configured initial profile
        CallParameters params = ConnectionHolder.getCallParameters().get();
        // Example: with time_slider_profile_id naming a known profile, that profile's name becomes
        // the initial one and the slider starts maximized whatever the configuration says; an
        // unknown id leaves both configured values in place.
        final String time_slider_profile_id = NameValuePair2.getValue(PARAM.time_slider_profile_id.name(), params.getParameters());
        if (!Objects.isVoid(time_slider_profile_id)) {
            TIME_SLIDER_PROFILE_Client profile = base.getProfile(time_slider_profile_id);
            if (profile != null) {
                initialProfileName = profile.getName();
                startMaximized = true;
            }
        }
        TIME_AWARENESS_Client tac = new TIME_AWARENESS_Client();
        // All profiles are sent regardless of which one is initial.
        tac.getTIME_SLIDER_PROFILES().addAll(base.getProfiles());
        tac.setInitial_Profile_Name(initialProfileName);
        tac.setStart_Maximized(startMaximized);
        return tac;
    }

}
