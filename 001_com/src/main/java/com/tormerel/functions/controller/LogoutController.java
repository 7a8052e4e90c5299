/*
 * Handles a logout request. process casts the generic request and calls logout. logout first puts
 * the project's configured logout URL into the response, then switches the current subsession to
 * WEB_SESSION and clears it. A relative logout URL is completed from the current subsession's base
 * URL, so the URL step must run before the subsession is cleared.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_LOGOUT_Client;
import com.tormerel.comm.beans.wocomm_cs.LOGOUT_URL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.SessionType;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.net.connector.UrlUtils;

import org.apache.commons.lang3.StringUtils;

public class LogoutController extends AbstractRequestHandler {

    private static final long serialVersionUID = 5259783672814031124L;

    /**
     * Executes the overall logout action.
     *
     * @param logoutClient GET_LOGOUT request
     * @param res RES object for response
     */
    public void logout(final GET_LOGOUT_Client logoutClient, final RES_Client res) {
        addLogoutUrl(res);

        markWebSession();
        endSubsession();
    }

    private static void addLogoutUrl(final RES_Client res) {
        // Without a ready project session there is no project to read a logout URL from, so the
        // response gets no LOGOUT_URL.
        if (!ProjectSession.isCurrentReady()) {
            return;
        }

        final String logoutUrl = ProjectSession.getCurrent().getProject().getLogoutUrl();

        if (StringUtils.isNotBlank(logoutUrl)) {
            // Add logout_url
            setLogoutUrl(logoutUrl, res);
        }
    }

    /**
     * Absolute URLs pass through unchanged; a relative 'logout.html' with base URL B becomes B +
     * '/logout.html'.
     */
    private static void setLogoutUrl(final String logoutUrl, final RES_Client res) {
        final StringBuilder sb = new StringBuilder();

        // Prefixing url if it's relative
        if (!UrlUtils.isAbsoluteUrl(logoutUrl)) {
            appendUrlPath(logoutUrl, sb);
        } else {
            sb.append(logoutUrl);
        }

        // Add logout_url to response
        final LOGOUT_URL_Client url = new LOGOUT_URL_Client();
        url.setLogout_Url(sb.toString());

        res.setLOGOUT_URL(url);
    }

    private static void markWebSession() {
        // Switching to WEB_SESSION
        if (Subsessions.getCurrentSession() != null) {
            Subsessions.getCurrentSession().setType(SessionType.WEB_SESSION);
        }
    }

    private static void endSubsession() {
        // The null check makes logout do nothing here when no subsession is active; markWebSession
        // changes the type of this same subsession just before it is cleared.
        if (Subsessions.getCurrentSession() != null) {
            Subsessions.clearCurrent();
        }
    }

    /**
     * Reads the current subsession without a null check, so a subsession must be active whenever a
     * relative logout URL is configured.
     */
    private static void appendUrlPath(final String path, final StringBuilder sb) {
        sb.append(Subsessions.getCurrentSession().getBaseUrl());

        // Exactly one separator is inserted: '/logout' and 'logout' both give base + '/logout'.
        if (!path.startsWith("/")) {
            sb.append("/");
        }

        sb.append(path);
    }

    @Override
    public void process(final Request request, final RES_Client response) {
        // Any Request type other than GET_LOGOUT_Client fails here with a ClassCastException.
        final GET_LOGOUT_Client logoutClient = (GET_LOGOUT_Client) request;

        logout(logoutClient, response);
    }
}
