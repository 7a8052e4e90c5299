/*
 * Saves the client's profile or clears a cached one, depending on the request's subaction. The
 * profile id comes from the request, or from the current session user when the request leaves it
 * blank. Failures are not passed on. They are logged, the session's request context gets a profile
 * error code for the user, and the response is left without a save-profile bean.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_SAVE_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SAVE_PROFILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.profile.ProfileCache;
import com.tormerel.core.util.profile.FileStore;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;

public class SaveProfileController extends AbstractRequestController {

    private static final long serialVersionUID = 7353579491875593319L;

    @Override
    public void process(final Request request, final RES_Client response) {
        // The cast assumes only GET_SAVE_PROFILE requests are routed here.
        handleSaveProfile((GET_SAVE_PROFILE_Client) request, response);
    }
    
    /**
     * Handles a {@link GET_SAVE_PROFILE_Client} request.
     * 
     * @param request The {@link GET_SAVE_PROFILE_Client} request.
     * @param response The {@link SAVE_PROFILE_Client} response.
     */
    public void handleSaveProfile(
        final GET_SAVE_PROFILE_Client request, final RES_Client response) {

        try {
            // The success bean is set only after saveOrClearProfile returns normally.
            saveOrClearProfile(request);
            SAVE_PROFILE_Client saveProfile = new SAVE_PROFILE_Client();
            response.setSAVE_PROFILE(saveProfile);
        } catch (Throwable e) {
            ThrowableUtil.logError(Logs.CLIENT, "the profile (profileID: "
                + getProfileId(request) + ") could not be "
                + (isClearSubaction(request) ? "cleared" : "saved"), e);
            RequestContext.getInstanceFromSession().setUserMessage(
                CLIENT_ERROR_CODE.PROFILE_CREATE_ERROR);
        }
    }
    
    /**
     * Clearing only drops the id from ProfileCache; any other subaction writes the request's
     * client profile to FileStore under that id.
     */
    private static void saveOrClearProfile(final GET_SAVE_PROFILE_Client request) {
        if (isClearSubaction(request)) {
            ProfileCache.clear(getProfileId(request));
        } else {
            FileStore.save(getProfileId(request), request.getClient_Profile());
        }
    }
    
    private static boolean isClearSubaction(
        final GET_SAVE_PROFILE_Client request) {

        // With the constant on the left, a null subaction gives false and is therefore treated as
        // a save.
        return Subaction_List.CLEAR___PROFILE.equals(request.getSubaction());
    }
    
    private static String getProfileId(final GET_SAVE_PROFILE_Client request) {
        String id_Profile = request.getId_Profile();

        // isBlank covers null, empty and whitespace-only ids, so for example "  " falls back to
        // the current user's identifier.
        if (StringUtils.isBlank(id_Profile)) {
            id_Profile = SessionUserResolver.getCurrentUser().getIdentifier();
        }

        return id_Profile;
    }
}
