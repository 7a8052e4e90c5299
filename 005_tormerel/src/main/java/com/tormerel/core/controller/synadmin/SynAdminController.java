/*
 * Entry controller for synadmin traffic: batch requests go to the batch controller, synadmin GUI
 * requests go to a query or default controller, and any other request yields null. Each request
 * runs in a ThreadScope that is completed only by the handler that produced a result. Session
 * failures go to expiry handling, and session-spoofing and invalid-parameter errors become a
 * redirect to the session error page. Any other failure becomes a client result carrying the error
 * status. The class also builds redirect views to JSP pages, adding session identifiers and
 * external call parameters, and checks admin permissions before opening synadmin or running batch
 * requests.
 */
package com.tormerel.core.controller.synadmin;

import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.BeanRegistry;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.authorization.permission.AdminPermission;
import com.tormerel.core.authorization.permission.LoginContext;
import com.tormerel.core.connectivity.query.Preconditions;
import com.tormerel.core.connectivity.status.StatusConverters;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.ControllerFactory;
import com.tormerel.core.controller.ExpiryController;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.RequestIdHelper;
import com.tormerel.core.controller.SecureUrlResolver;
import com.tormerel.core.controller.SessionControllerHelper;
import com.tormerel.core.controller.SessionModelAndView;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.ModelAndViewFactory;
import com.tormerel.core.sessionmanagement.FatalSessionException;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.ThreadScope;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.L;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.HttpHeaderName;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.w3c.dom.Element;

@Controller
public class SynAdminController extends BaseController {

    private static final Logger LOGGER = Logs.CONTROLLER;

    @Override
    public ModelAndView processRequest(IHttpRequestWrapper request, HttpResponseAccess response) {

        try {
            try (ThreadScope scope = new ThreadScope(request.toString())) {
                return processRequest(request, response, scope);
            }
        } catch (FatalSessionException sE) {
            return handleSessionFailure(request, sE);
        } catch (Throwable e) {
            // Every other throwable ends here, including an UncheckedException rethrown by
            // handleUncheckedException, and becomes a client error result.
            return handleRequestFailure(request, e);
        }
    }

    private static ModelAndView processRequest(IHttpRequestWrapper request, HttpResponseAccess response, ThreadScope scope) throws Exception {
        try {
            // Batch detection comes first, so a batch request goes to the batch controller even if
            // it also passes the synadmin check.
            if (ServletRequestUtils.isBatchRequest(request)) {
                return processAdminRequest(request, response, scope);
            } else if (!GuiResolver.isSynadminRequest(request)) {
                // Null tells the caller that this controller did not handle the request.
                return null;
            } else {
                return dispatchRequest(request, response, scope);
            }
        } catch (FatalSessionException sE) {
            return handleSessionFailure(request, sE);
        } catch (UncheckedException uE) {
            return handleUncheckedException(request, response, uE);
        }
    }

    private static ModelAndView handleSessionFailure(IHttpRequestWrapper request, FatalSessionException sE) {
        return getExpiryController().handleSessionException(request, sE);
    }

    private static ExpiryController getExpiryController() {
        // Fetched from the Spring application context on each call instead of being held in a
        // field.
        return (ExpiryController) BeanRegistry.getApplicationContext().getBean(ExpiryController.class);
    }

    private static ModelAndView handleUncheckedException(IHttpRequestWrapper request, HttpResponseAccess response, UncheckedException ue) {
        // Only these two error codes are recovered, after the request details are logged; any
        // other code is rethrown unchanged.
        if (ue.isCode(LOG_ERROR_CODE.SESSION_SPOOFING)) {
            logInvalidRequestAccess(request, ue);
        } else if (ue.isCode(LOG_ERROR_CODE.INVALID_HTTP_PARAMETER)) {
            logInvalidRequestAccess(request, ue);
        } else {
            throw ue;
        }
        // Even for those two codes, only synadmin requests get the error-page redirect; others are
        // rethrown after logging.
        if (GuiResolver.isSynadminRequest(request)) {
            return getRedirect(EJsp.ERROR_SESSION, request, response);
        } else {
            throw ue;
        }
    }

    private static void logInvalidRequestAccess(IHttpRequestWrapper request, UncheckedException cause) {
        UncheckedException ue = ThrowableUtil.create("Unexpected request: " + ErrorMessages.REQUEST_INFO_PREFIX + new RequestDebugInfo(request).getRequestInfo(), cause);
        ue.log();
    }

    public static ModelAndView getRedirect(EJsp jsp, IHttpRequestWrapper request, HttpResponseAccess response) {
        String secureUrl = "";
        // secureUrl stays empty unless a secure URL is configured, and buildRedirect uses that
        // emptiness to choose a plain view over a redirect: view.
        if (ApplicationManager.hasSecureUrl()) {
            secureUrl = new SecureUrlResolver(request, jsp).toString();
        }
        // to avoid XSS
        request.throwExceptionIfAnyUnsafeXssParameterIsPresent();
        return buildRedirect(jsp, response, secureUrl);
    }

    private static ModelAndView buildRedirect(EJsp jsp, HttpResponseAccess response, String secureUrl) {
        // the part after http://host:port
        StringBuilder url = new StringBuilder(jsp.getPath());

        // May be null when no subsession is active, so each use below first checks it.
        Session session = SubsessionManager.getCurrentSubsession();
        // The session error page gets neither jsessionid nor the '?' and session key.
        if (jsp != EJsp.ERROR_SESSION) {
            if (StringUtils.isNotBlank(secureUrl) && session != null) {
                // add jsessionid only if a secureUrl is available
                url.append(';').append("jsessionid").append('=').append(session.getSessionId().getIdentifier());
            }

            // '?' is appended even without a session, which leaves the URL ending in an empty
            // query.
            url.append('?');
            if (session != null) {
                url.append(PARAM.synergis_session).append('=').append(SubsessionManager.getCurrentSubsession().getKey().getIdentifier());
            }
        }

        // add call parameters to the url
        if (session != null) {
            session.addJsp(jsp);
            // External call parameters, authentication included, are appended only when the
            // subsession carries EXT_CALL. A failure to build them is logged as failover, and the
            // redirect goes on without them.
            if (SubsessionManager.hasAttribute(SessionAttribute.ID.EXT_CALL)) {
                String params = null;
                try {
                    params = ConnectionHolder.getCurrent().map(CallParameters::toQueryStringWithAuth).orElse("");
                } catch (Exception e) {
                    ThrowableUtil.create(
                        "Can not reuse the external call parameters by redirecting to "
                            + jsp.toString(),
                        e,
                        LOG_ERROR_CODE.FAILOVER)
                            .log();
                }
                if (!StringUtils.isBlank(params)) {
                    url.append('&').append(params);
                }
            }
        }

        // Without a secure URL, the encoded relative URL itself becomes the view name, with no
        // redirect: prefix.
        if (StringUtils.isBlank(secureUrl)) {
            return ModelAndViewFactory.forView(response.encodeRedirectUrl(url.toString()));
        }
        // Flex/Flash clients get the extra redirected flag, and only on the secure-URL path.
        if (GuiResolver.isFlexFlash()) {
            url.append('&').append("redirected");
        }

        // The secure URL and the relative part are joined with '/', encoded by the response and
        // turned into a redirect view.
        return ModelAndViewFactory.forView("redirect:" + response.encodeRedirectUrl(secureUrl + "/" + url.toString()));
    }

    public static void traceRequestAndSession(IHttpRequestWrapper request) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(new RequestDebugInfo(request).getFullDump());
        }
    }

    private static ModelAndView dispatchRequest(IHttpRequestWrapper request, HttpResponseAccess response, ThreadScope scope) throws Exception {
        // The web session is initialized before either branch, so both the query and the default
        // controllers see it.
        ServletRequestUtils.initWebSession(request, response);
        // A non-blank query parameter selects a controller built from the request; otherwise the
        // default controller runs after session setup.
        if (StringUtils.isNotBlank(request.getParameterValue(PARAM.query))) {
            return processQueryRequest(request, response, scope);
        } else {
            return processDefaultRequest(request, response, scope);
        }
    }

    private static ModelAndView processQueryRequest(IHttpRequestWrapper request, HttpResponseAccess response, ThreadScope scope) throws IOException {
        // complete() follows only a normal return, so a controller that throws leaves the scope
        // incomplete.
        ModelAndView rc = ControllerFactory.createController(request).processRequest(request, response);
        scope.complete();
        return rc;
    }

    private static ModelAndView processDefaultRequest(IHttpRequestWrapper request, HttpResponseAccess response, ThreadScope scope) {
        initializeSession(request);
        ModelAndView rc = ControllerFactory.createDefaultController().processRequest(request, response);
        scope.complete();
        return rc;
    }

    private static void initializeSession(IHttpRequestWrapper request) {
        try {
            // A password parameter or SYN_URLMAP header marks a session-init request, which
            // applies the session named by the request; any other request removes that session
            // instead.
            if (isSessionInitRequest(request)) {
                SessionControllerHelper.applySession(request, SessionControllerHelper.getSessionFromParam(request));
            } else {
                SessionControllerHelper.removeSession(request, SessionControllerHelper.getSessionFromParam(request));
            }
        } catch (FatalSessionException fe) {
            // Fatal session errors propagate to the caller's session handling, while any other
            // failure is only logged so the default controller still runs.
            rethrowSessionException(fe);
        } catch (Throwable e) {
            ThrowableUtil.logError(LOGGER, "Failed to initialize the session", e);
        } finally {
            // The trace dump runs whether or not session setup succeeded.
            traceRequestAndSession(request);
        }
    }

    private static void rethrowSessionException(FatalSessionException fe) {
        throw fe;
    }

    private static boolean isSessionInitRequest(IHttpRequestWrapper request) {
        // Only presence is tested, so an empty password parameter still counts as an init request.
        boolean isInitRequest = getPasswordParameter(request) != null;
        if (!isInitRequest) {
            isInitRequest = request.getHeaderValue(HttpHeaderName.SYN_URLMAP) != null;
        }
        return isInitRequest;
    }

    private static HttpParam getPasswordParameter(IHttpRequestWrapper request) {
        return request.getParameter(PARAM.password);
    }

    private static ModelAndView processAdminRequest(IHttpRequestWrapper request, HttpResponseAccess response, ThreadScope scope) {
        ModelAndView rc = ControllerFactory.createSynAdminBatchController().processRequest(request, response);
        scope.complete();
        return rc;
    }

    private static ModelAndView handleRequestFailure(IHttpRequestWrapper request, Throwable ct) {
        // Builds a client result with one entry, whose metadata holds the error converted to an
        // XML element and whose id comes from the parsed query.
        SYN_CS_Client result = new SYN_CS_Client();
        RES_Client resClient = new RES_Client();
        META_Client meta = new META_Client();

        String logMsg = "Request failed: ";

        SYN_CS_Client param;
        try {
            // An unparsable query is logged and treated as absent, so param stays null for the log
            // text, the result id and the view.
            param = Preconditions.parseQuery(request.getParameterValue(PARAM.query));
        } catch (Exception e) {
            // log and keep on processing
            L.log(e);
            param = null;
        }

        if (param != null) {
            logMsg += Preconditions.toText(param);
        } else {
            logMsg += new RequestDebugInfo(request).getRequestInfoWithoutHeaders();
        }

        UncheckedException ue = ThrowableUtil.create(logMsg, ct);
        ue.log();
        // Records the error code as the thread's status in the log context.
        LogContext.set(LockType.STATUS, ue.getCode().toString());

        meta.setAny((Element) StatusConverters.anyElementConverter().convert(ue));
        resClient.setMETA(meta);
        resClient.setId_Res(RequestIdHelper.getRequestId(param));
        result.getRES().add(resClient);

        // The expiry controller gets the request and the original throwable, so it can end the
        // current session before the error view is built.
        ExpiryController.expireImmediatelyCurrentSessionIfHavingFatalException(request, ct);

        return ModelAndViewFactory.forClient(param, result, request);
    }

    public static ModelAndView handleAdminRequestFromWebAuthorOrUmWebAdmin() {
        // Needs a current subsession; the view wraps only that subsession's key.
        return new SessionModelAndView(SubsessionManager.getCurrentSubsession().getKey());
    }

    /**
     * Handle admin requests for synadmin and adminbatch. Redirects to the JSP page of synadmin or passes admin batch requests
     * to the batch controller.
     */
    public static ModelAndView handleAdminRequest(IHttpRequestWrapper request, HttpResponseAccess response, GuiClient guiClient, LoginContext loginContext) {
        if (guiClient == GuiClient.adminbatch) {
            // Batch requests pass with either the synadmin or the batch-admin permission; lacking
            // both throws PROJECT_NOT_ALLOWED naming the user.
            if (!AdminPermission.synAdmin().test(loginContext) && !AdminPermission.batchAdmin().test(loginContext)) {
                throw new UncheckedException(
                    String.format("User '%s' is not authorized to send batch requests", loginContext.getUsername()),
                    null,
                    CLIENT_ERROR_CODE.PROJECT_NOT_ALLOWED,
                    "'batch requests'");
            }
            return ControllerFactory.createSynAdminBatchController().processRequest(request, response);
        } else {
            // Any client other than adminbatch is treated as the synadmin GUI and needs the
            // synadmin permission itself.
            if (!AdminPermission.synAdmin().test(loginContext)) {
                throw new UncheckedException(
                    String.format("User '%s' is not authorized to open synadmin", loginContext.getUsername()),
                    null,
                    CLIENT_ERROR_CODE.PROJECT_NOT_ALLOWED,
                    "'synadmin'");
            }
            // The redirect comes from CommonController.getRedirect, not from this class's
            // getRedirect.
            return CommonController.getRedirect(EJsp.SYNADMIN_GUI, request, response);
        }
    }
}
