/*
 * Saves or clears a client profile. process casts the generic request and delegates to
 * saveProfile, which chooses clear or save from the subaction and resolves the profile id, falling
 * back to the current user's identifier when the request has none. A failure is logged as a
 * warning and becomes a user message in the session status instead of being propagated. Only a
 * successful change sets the SAVE_PROFILE response.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_SAVE_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SAVE_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.cache.ProfileStore;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;

public class SaveProfileHandler extends AbstractRequestHandler{

	private static final long serialVersionUID = 7353579491875593319L;

	/**
	 * Service call.
	 * 
	 * @param req 
	 * 		the request.
	 * @param res 
	 * 		the related response of the request.
	 */
	public void saveProfile(GET_SAVE_PROFILE_Client req, RES_Client res) {
		try {
			applyProfileChange(req);
			res.setSAVE_PROFILE(new SAVE_PROFILE_Client());
		} 
		catch(Throwable t) {
			// Catching Throwable keeps the request from failing. The log repeats the id resolution
			// and the clear/save choice, so the message names the same profile the failed change
			// used.
			ThrowableUtil.logWarning(Logs.CLIENT, "the profile (" +
					"profileID: " + resolveProfileId(req) + ") could not be " +
					(isClearRequest(req) ? "cleared" : "saved"), t);
			StatusTracker.getInstanceFromSession().setUserMessage(
					CLIENT_ERROR_CODE.PROFILE_CREATE_ERROR);
		}
	}

	/**
	 * Updates the profile.
	 */
	private static void applyProfileChange(GET_SAVE_PROFILE_Client req) {
		if (isClearRequest(req)) 
			ProfileStore.remove(resolveProfileId(req)); 
		else // must be: save 
			OutputManager.storeProfile(resolveProfileId(req), 
					req.getClient_Profile());
	}

	/**
	 * The request is a "clear" request.
	 */
	private static boolean isClearRequest(GET_SAVE_PROFILE_Client req) {
		return Subaction_List.CLEAR___PROFILE.equals(req.getSubaction());
	}
	
	/**
	 * Resolves the id of the profile.
	 */
	private static String resolveProfileId(GET_SAVE_PROFILE_Client req) {
		String retVal = req.getId_Profile();
		if (StringUtils.isBlank(retVal)) {
			// A blank id, e.g. null, "" or "  ", selects the profile of the logged-in user.
			retVal = SessionUserResolver.getCurrentUser().getIdentifier();
		}
		return retVal;
	}

	/**
	 * @see AbstractRequestHandler#process(Request, RES_Client)
	 */
	@Override
	public void process(Request req, RES_Client res) {
		saveProfile((GET_SAVE_PROFILE_Client) req, res);
	}
}
