/*
 * Copies request and thread-bound session details into LogContext so that later log lines carry
 * them. fillLogContext is the only entry point and runs seven put steps in a fixed order. Each
 * step reads one source (the request wrapper, SubsessionManager, AuthContext, SessionUserResolver
 * or GuiResolver) and stores the value under its own LockType key. The IP address is always put;
 * the other steps skip their put when the source yields null or blank.
 */
package com.tormerel.core.sessionmanagement.request;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.login.AuthContext;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

class RequestLogContext {

    private RequestLogContext() {
    }

    /**
     * SessionExecutor calls this in a finally block, so the subsession-based steps see whatever
     * subsession is current after selection has run or failed.
     */
    static void fillLogContext(IHttpRequestWrapper p_request) {
        putIpAddress(p_request);
        putWebSessionId(p_request);
        putSynergisSessionId();
        putProject(p_request);
        putLogin();
        putUserInfo();
        putWebOfficeClient(p_request);
    }

    private static void putIpAddress(IHttpRequestWrapper p_request) {
        LogContext.put(LockType.IP, p_request.getIpAddress());
    }

    private static void putWebSessionId(IHttpRequestWrapper p_request) {
        SessionId webSessionId = p_request.getWebsessionId();
        if (webSessionId != null)
            LogContext.put(LockType.WEB_SESSION, webSessionId.getIdentifier());
    }

    private static void putSynergisSessionId() {
        if (SubsessionManager.hasCurrentSubsession())
            LogContext.put(LockType.SYNERGIS_SESSION, SubsessionManager.getCurrentSubsession().getIdentifier());
    }

    private static void putProject(IHttpRequestWrapper p_request) {
        String project = getProjectName(p_request);
        if (StringUtils.isNotBlank(project))
            LogContext.put(LockType.PROJECT, project);
    }

    /**
     * Falls back in steps: the project request parameter, then the group project's name when the
     * subsession holds GROUP_PROJECT, then, while the value is still void and EXT_CALL is held,
     * the current connection's project, or an empty string if no connection is current, which
     * putProject skips.
     */
    private static String getProjectName(IHttpRequestWrapper p_request) {
        String project = p_request.getParameterValue(PARAM.project);
        if (StringUtils.isBlank(project) && SubsessionManager.hasAttribute(SessionAttribute.ID.GROUP_PROJECT)) {
            project = GroupProjectSession.requireGroupProject().getProject().getName();
        }
        if (Objects.isVoid(project) && SubsessionManager.hasAttribute(SessionAttribute.ID.EXT_CALL)) {
            project = ConnectionHolder.getCurrent().map(CallParameters::getProject).orElse("");
        }
        return project;
    }

    /**
     * The login type is stored lower-cased via its toString; no entry is written when AuthContext
     * returns null.
     */
    private static void putLogin() {
        Optional.ofNullable(AuthContext.getLoginType())
            .ifPresent(login -> LogContext.put(LockType.LOGIN, login.toString().toLowerCase()));
    }

    private static void putUserInfo() {
        Optional.ofNullable(SessionUserResolver.getCurrentUser())
            .ifPresent(userType -> LogContext.put(LockType.USER_INFO, userType.getInfo()));
    }

    private static void putWebOfficeClient(IHttpRequestWrapper p_request) {
        Optional.ofNullable(GuiResolver.getCurrentGui(p_request))
            .ifPresent(client -> LogContext.put(LockType.WEBOFFICE_CLIENT, client.name()));
    }
}
