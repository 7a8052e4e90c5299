/*
 * Copies the start and end time of a client request onto the time-awareness filter of the
 * session's FilterRegistry; nothing is written to the response.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_TOF_TIMECHANGE_Client;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.TimeAwareness;

import java.util.Optional;

/**
 * Receive a time change from the user and apply it to the time awareness filter of the session.
 */
public class SetTofTimeChangeHandler extends AbstractRequestHandler {

    private static final long serialVersionUID25 = -8237757514544880263L;

    public void applyTimeChange(final SET_TOF_TIMECHANGE_Client request, final RES_Client response) {
        // sess.get() throws NoSuchElementException when there is no time-aware session, before any
        // assertion is checked.
        final Optional<FilterRegistry> sess = TimeAwareSupport.getTimeAwareSession();
        Optional<TimeAwareness> timefilter = sess.get().getTimeAwarenessFilter();

        // These checks run only when Java assertions are enabled. Otherwise a missing filter fails
        // at get() with NoSuchElementException, and null times are passed on to the setters.
        assert timefilter.isPresent() : "There is no time awareness filter in the session, therefore setting a new time range for the time filter is not possible.";
        assert request.getStart_Time() != null && request.getEnd_Time() != null : "Both startDate _AND_ endDate must be provided by the client when calling SET_TOF_TIMECHANGE.";

        timefilter.get().setTimeStart(request.getStart_Time());
        timefilter.get().setTimeEnd(request.getEnd_Time());
    }

    @Override
    public void process(Request request, RES_Client ans) {
        applyTimeChange((SET_TOF_TIMECHANGE_Client) request, ans);
    }
}
