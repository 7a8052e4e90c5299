package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.GET_PROJECT_INIT_DETAILS_Client;
import com.tormerel.comm.beans.wocomm_cs.PROJECT_INIT_DETAILS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.timeline.TimeRange;
import com.tormerel.functions.impl.timeline.TimelineBuilder;
import com.tormerel.functions.impl.trace.steps.StepRecordBuilder;

/**
 * A handler to process PROJECT_INIT_DETAILS
 */
public class ProjectInitDetailsController extends AbstractRequestHandler {

    /**
     * This handler extends AbstractRequestHandler directly, so the admin session check in the
     * constructor does not apply here.
     */
    private static final long serialVersionUID = -5520056052438957310L;

    /**
     * Handle PROJECT_INIT_DETAILS request
     * 
     * @param request request to be handled
     * @param response response to store the answer to
     */
    public void handleProjectInitDetails(GET_PROJECT_INIT_DETAILS_Client request, RES_Client response) {
        final PROJECT_INIT_DETAILS_Client details = new PROJECT_INIT_DETAILS_Client();
        details.setId(extractId(request));

        final TimeRange range = new TimelineBuilder(request).build();
        // Step data is added only when the timeline has children; otherwise the response carries
        // just the ID.
        if (!range.hasNoChildren()) {
            details.setData(new StepRecordBuilder(range).buildClient());
        }

        response.setPROJECT_INIT_DETAILS(details);
    }

    /**
     * Extract ID from the request
     * 
     * @param request received request
     * @return ID
     */
    private static String extractId(GET_PROJECT_INIT_DETAILS_Client request) {
        return request.getId();
    }

    /**
     * Main method for processing the request
     * 
     * @param request received request to process
     * @param response response to store the answer to
     */
    @Override
    public void process(Request request, RES_Client response) {
        // The cast requires a GET_PROJECT_INIT_DETAILS request.
        handleProjectInitDetails((GET_PROJECT_INIT_DETAILS_Client) request, response);
    }
}
