package com.tormerel.functions.controller.handlers;

import com.tormerel.comm.beans.wocomm_cs.CHANGE_PASSWORD_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;

/**
 * Handler used for changing application-level password
 */
public class ChangePasswordController extends AbstractAuthorizedController {

    private static final long serialVersionUID = 2871156664470119909L;

    /**
     * Change user password (only of admin sessions!)
     * 
     * @param request
     *            request processed
     * @param response
     *            response to be sent back
     */
    public void changePassword(CHANGE_PASSWORD_Client request, RES_Client response) {
        // Both the old and new values are trimmed, so leading or trailing spaces never count.
        // Either value being null fails at trim.
        if (AdminCredentials.getInstance().checkPassword(new Password(request.getOld().trim()))) {
            // The password changes only when the trimmed old value matches the stored one.
            AdminCredentials.getInstance().changePassword(new Password(request.getNew().trim()));
        } else {
            // A wrong old password does not throw. It only sets a user message, and the response
            // stays unchanged.
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.PASSWORD_CAN_NOT_BE_CHANGED);
        }
    }

    /**
     * Main method for processing the request
     * 
     * @param request
     *            received request to process
     * @param response
     *            response to store the answer to
     */
    @Override
    public void process(Request request, RES_Client response) {
        // The cast requires a CHANGE_PASSWORD request; any other request type fails here with
        // ClassCastException.
        changePassword((CHANGE_PASSWORD_Client) request, response);
    }

}
