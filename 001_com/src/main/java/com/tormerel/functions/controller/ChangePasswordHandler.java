/*
 * Changes the session user's password after checking the old one. The old and new passwords are
 * trimmed. On a mismatch nothing is changed, only a user message is set, and the result is never
 * filled in either case.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.CHANGE_PASSWORD_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;

public class ChangePasswordHandler extends AbstractRequestHandler  {
	
	private static final long serialVersionUID = -5136364858118003441L;

	public void changePassword(CHANGE_PASSWORD_Client request, RES_Client result) {
		if (isOldPasswordValid(request)) {
			// The new password is trimmed as well, so leading or trailing spaces typed by the user
			// are never stored.
			UserManager.getInstance().changePassword(new Password(request.getNew().trim()), ReloadGuard.current());
		} else {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.UM_PASSWORD_CAN_NOT_BE_CHANGED);
		}
	}

	private static boolean isOldPasswordValid(final CHANGE_PASSWORD_Client request) {
		// Compares the trimmed old password with the one held by the current ReloadGuard, relying
		// on Password.equals.
		return (ReloadGuard.current().getPassword().equals(new Password(request.getOld().trim())));
	}

	@Override
	public void process(Request request, RES_Client result) {
		this.changePassword((CHANGE_PASSWORD_Client) request, result);
	}
}
