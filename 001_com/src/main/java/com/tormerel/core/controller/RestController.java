/*
 * Answers one REST-style request by turning servlet parameters into a pipe-separated request
 * string, parsing it into a SYN_CS_Client and handing that to the web GIS controller from
 * ControllerFactory. Without a project parameter, only fixed meta-info values are sent. With one,
 * the caller must be authenticated, and the project must load and be neither INVALID nor REMOVED.
 * Any Throwable becomes an error response rendered in whatever format was chosen before the
 * failure. Whatever the outcome, the finally block applies a timeout to the current subsession,
 * with a longer value when the response points at tiles of that subsession.
 */
package com.tormerel.core.controller;

import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.Mapinfo;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.comm.beans.wocomm_cs.Synservice_Format;
import com.tormerel.comm.beans.wocomm_cs.Tileinfo;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.UserAuthorizer;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.ErrorXmlBuilder;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.RequestFactory;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.util.StringUtil;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class RestController extends BaseController {

    @Override
    public ViewResult processRequest(IHttpRequestWrapper req, HttpResponseOperations res) {
        // Declared outside the try so that the catch block can render its error in the format
        // picked so far, which is JSON unless the format or raw_state parameters have changed it.
        Synservice_Format format = Synservice_Format.JSON;
        // Stays -1 unless a successful response references this subsession's tiles; the finally
        // block passes it to setTimeout either way.
        int sessionTimeoutInSeconds = -1;
        try {
            String projectName = req.getParameterValue(PARAM.project);
            String action;
            String formatParameter;
            String snapProfileId;
            String rawState;
            String query_fts_mw;
            String suggId_fts_mw;
            String bm_ext_call_id;
            String flagMetaInfo;
            String flagProjectInfo;
            // With no project, action and formatParameter stay null, so neither is appended and
            // the format stays JSON; metainfo is forced to true and projectinfo to false.
            if (projectName == null) {
                action = null;
                formatParameter = null;
                flagMetaInfo = Boolean.TRUE.toString();
                flagProjectInfo = Boolean.FALSE.toString();
                snapProfileId = "";
                rawState = Boolean.FALSE.toString();
                query_fts_mw = "";
                suggId_fts_mw = "";
                bm_ext_call_id = "";
            } else {
                action = req.getParameterValueCaseInsensitive(PARAM.action);
                formatParameter = req.getParameterValueCaseInsensitive(PARAM.format);
                flagMetaInfo = req.getParameterValueCaseInsensitive(PARAM.metainfo);
                flagProjectInfo = req.getParameterValueCaseInsensitive(PARAM.projectinfo);
                snapProfileId = req.getParameterValueCaseInsensitive(PARAM.snap_profile_id);
                rawState = req.getParameterValueCaseInsensitive(PARAM.raw_state);
                query_fts_mw = req.getParameterValueCaseInsensitive(PARAM.query_fts_mw);
                bm_ext_call_id = req.getParameterValueCaseInsensitive(PARAM.bm_ext_call_id);
                // A void value becomes null, which appendParam skips; any other value has its
                // pipes turned into %7C first, so appendParam finds no pipes left to replace.
                if (Objects.isVoid(req.getParameterValueCaseInsensitive(PARAM.suggId_fts_mw))) {
                    suggId_fts_mw = null;
                } else {
                    // escape | characters
                    suggId_fts_mw = req.getParameterValueCaseInsensitive(PARAM.suggId_fts_mw).replace(
                            "|", "%7C");
                }
            }
            String callback = req.getParameterValueCaseInsensitive(PARAM.callback);
            // The web session is created or fetched before the syn service is attached to it, even
            // when projectName is null.
            HttpClientUtil.createOrGetWebsession(req, res);
            Websessions.attachSynService(req, projectName);
            // An unknown value is only logged and the format keeps its previous value; "xml" is
            // accepted but logged as not meant for users.
            if (!Objects.isVoid(formatParameter)) {
                try {
                    format = Synservice_Format.fromValue(formatParameter);
                    if (format == Synservice_Format.XML) {
                        ThrowableUtil.logDebug(Logs.CLIENT,
                                "Invalid parameter (format=xml). The view 'xml' is for internal use only and must not be requested by the user.", null);
                    }
                } catch (Throwable t) {
                    // invalid format parameter
                    ThrowableUtil.logDebug(Logs.CLIENT, "invalid format parameter (" + formatParameter + ")", t);
                }
            }
            // raw_state=true overrides any format parameter, so format=json&raw_state=true yields
            // XML.
            if (Boolean.parseBoolean(rawState)) {
                format = Synservice_Format.XML;
            }
            // The referer goes into LogKey only when tracking is on and the parameter is present
            // and not void.
            if (Logs.isTrackingEnabled() && !Objects.isVoid(req.getParameterValue(PARAM.client_app_referer))) {
                LogKey.HTTP_REFERER.put(req.getParameterValue(PARAM.client_app_referer));
            }
            CallParameters callParameters = RequestFactory.create(req);
            String request_id = req.getParameterValueCaseInsensitive(PARAM.request_id);
            // Without a client-supplied request_id, a generated UID is used, so the request string
            // always carries one.
            if (request_id == null) {
                request_id = StringUtil.createUID();
            }
            // build the request string from the request parameters
            StringBuilder xmlRequest = new StringBuilder(String.format("request_id=%s|serveraction=GET_REST|format=%s", request_id.replace("|", ClientRequestParser.pipeEntity), format.value()));
            appendParam(xmlRequest, PARAM.action, action);
            appendParam(xmlRequest, PARAM.callback, callback);
            appendParam(xmlRequest, PARAM.metainfo, flagMetaInfo);
            appendParam(xmlRequest, PARAM.projectinfo, flagProjectInfo);
            appendParam(xmlRequest, PARAM.snap_profile_id, snapProfileId);
            appendParam(xmlRequest, PARAM.query_fts_mw, query_fts_mw);
            appendParam(xmlRequest, PARAM.suggId_fts_mw, suggId_fts_mw);
            appendParam(xmlRequest, PARAM.bm_ext_call_id, bm_ext_call_id);
            // This parsed object is used for the debug log and is the request given to the web GIS
            // controller below.
            SYN_CS_Client syncs = ClientRequestParser.parse(String.valueOf(xmlRequest));
            // The raw request string is added only at trace level; debug level logs the parsed XML
            // and the call parameters.
            if (Logs.CLIENT.isDebugEnabled()) {
                StringBuilder logMsg = new StringBuilder();
                logMsg.append("comm_wid2app").append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR);
                if (Logs.CLIENT.isTraceEnabled()) {
                    logMsg.append(String.valueOf(xmlRequest)).append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR);
                }
                logMsg.append(ClientRequestParser.toXml(syncs)).append(FileUtil.LINE_SEPARATOR).append(FileUtil.LINE_SEPARATOR);
                logMsg.append(callParameters.toString());
                Logs.CLIENT.debug(logMsg.toString());
            }
            // ensure that the user is logged in
            SessionAuthorization sessionAuthorization = HttpClientUtil.getLogin(req, callParameters);
            // Authentication against the project runs only when the session is not already logged
            // in.
            if (!sessionAuthorization.ensureLoggedIn()) {
                UserAuthorizer.authenticate(projectName, sessionAuthorization);
            }
            // The request is rejected only when the authorization flag is false and call
            // parameters are present; for IMAGE format the HTTP status is set to 401 before the
            // throw, so the error response built in the catch carries that status.
            if (!sessionAuthorization.isFlag() && !callParameters.isEmpty()) {
                if (format == Synservice_Format.IMAGE) {
                    res.getResponse().setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                }
                throw ThrowableUtil.create("not authenticated", null, CLIENT_ERROR_CODE.PERMISSION_DENIED);
            }
            // Usergroup handling, project loading and the availability check run only when a
            // project parameter was given.
            if (projectName != null) {
                // ensure usergroup is initialized
                handleUserGroup(req);
                // load the project
                ProjectManager.getInstance().loadProject(projectName);
                // Throws when there is no current user; the project is taken from those the user
                // is allowed.
                ProjectSession project = SessionUserResolver.getCurrentUserOrThrow().getAllowedProject(projectName);
                // ensure project is available
                switch (project.getProject().getResourceStatus()) {
                // INVALID and REMOVED fall through to the same PROJECT_UNAVAILABLE error; any
                // other status registers the project session.
                case INVALID:
                case REMOVED:
                    throw new UncheckedException("No project " + projectName + " available", null,
                            CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectName);
                default:
                    // store the project session
                    project.registerInSession();
                    // Asks the current user for UserQueryContainer under QUERY_ATTRIBUTIVE; the
                    // returned value is not kept.
                    SessionUserResolver.getCurrentUserOrThrow()
                            .getAllowed(UserQueryContainer.class, EAuthorizableAction.QUERY_ATTRIBUTIVE);
                    break;
                }
            }
            final ViewResult viewResult = ControllerFactory.createWebGisController(syncs).processRequest(req, res);
            // This runs inside the try, so an exception in hasTileForSession also ends in the
            // error response below.
            if (hasTileForSession(viewResult)) {
                // the response references tiles of this session
                sessionTimeoutInSeconds = 180000;
            }
            return viewResult;
        } catch (Throwable t) {
            ProjectSession.removeFromSession();
            SYN_CS_Client syncs = new SYN_CS_Client();
            RES_Client res_cs = new RES_Client();
            META_Client metaResponse = new META_Client();
            UncheckedException ue = ThrowableUtil.create(
                    "synservice request failed: " + new RequestDebugInfo(req).describeWithoutHeaders(), t);
            ue.log();
            // The error code is recorded as the request status in LogKey.
            LogKey.STATUS.put(ue.getCode().toString());
            metaResponse.setAny(ErrorXmlBuilder.toErrorXml(ue));
            res_cs.setMETA(metaResponse);
            String callback = req.getParameterValueCaseInsensitive(PARAM.callback);
            // A callback parameter is echoed in a REST element so that the client can still find
            // its callback on the error response.
            if (callback != null) {
                REST_Client restresponse_cs = new REST_Client();
                restresponse_cs.setCallback(callback);
                res_cs.setREST(restresponse_cs);
            }
            syncs.getRES().add(res_cs);
            return ViewFactory.forFormat(format, syncs);
        } finally {
            // Runs on success and on failure, but only when a current subsession exists.
            if (Subsessions.getCurrentSession() != null) {
                Subsessions.getCurrentSession().setTimeout(sessionTimeoutInSeconds);
            }
        }
    }

    /**
     * Void values add nothing; otherwise "|name=value" is appended with pipes in the value
     * replaced, so action "x|y" adds "|action=x" + pipeEntity + "y".
     */
    private static void appendParam(StringBuilder appendTo, PARAM paramName, String paramValue) {
        if (!Objects.isVoid(paramValue)) {
            appendTo.append("|").append(paramName).append("=").append(paramValue.replace("|", ClientRequestParser.pipeEntity));
        }
    }

    /**
     * Requires a current subsession and a SYN_CS_Client model object; returns true only when a
     * single response's MAP_EXPORT has a tile URL containing the subsession identifier.
     */
    private static boolean hasTileForSession(ViewResult viewResult) {
        final String sessionId = Subsessions.getCurrentSession().getIdentifier();
        // get list with responses
        List<RES_Client> RES = ((SYN_CS_Client) viewResult.getModelObject()).getRES();
        // Responses holding zero or several RES entries are never checked for tiles and give
        // false.
        if (RES.size() == 1) {
            REST_Client REST = RES.get(0).getREST();
            if (REST != null) {
                MAP_EXPORT_Client MAP_EXPORT = REST.getMAP_EXPORT();
                if (MAP_EXPORT != null && !MAP_EXPORT.getMAPINFOS().isEmpty()) {
                    for (Mapinfo m : MAP_EXPORT.getMAPINFOS()) {
                        if (m.getTILEINFOS() != null && !m.getTILEINFOS().getTILEINFOS().isEmpty()) {
                            for (Tileinfo t : m.getTILEINFOS().getTILEINFOS()) {
                                if (t.getUrl().contains(sessionId)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
