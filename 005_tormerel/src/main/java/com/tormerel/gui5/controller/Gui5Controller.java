/*
 * Handles one GUI5 HTTP request and returns a ModelAndView that carries a Gui5Exchange and a view
 * path. Request parameters are first copied into a Type_Gui5_Qr bean. Then the web session and the
 * synergis_session parameter are checked, and the gui_m property selects a Gui5MvcMap whose
 * handler prepares, handles and post-processes the request. The gui_v property may replace the
 * mapped view. Any exception in these steps becomes a response bean holding only the error message
 * plus the default error view, so the caller still gets a ModelAndView. With client debug logging
 * on, the request, processed request, response and status are written as one log entry.
 */
package com.tormerel.gui5.controller;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Error;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Metainfo;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Property;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Status;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.connectivity.status.StatusConverters;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.ModelAndViewFactory;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.resource.ErrorMessages;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.gui5.Gui5Context;
import com.tormerel.gui5.Gui5Exchange;
import com.tormerel.gui5.Gui5MvcMap;
import com.tormerel.gui5.handler.Gui5Handler;
import com.tormerel.gui5.fields.FieldCollector;

import java.util.List;
import java.util.Map;

/**
 * Controller class for GUI5 servlets.
 */
public class Gui5Controller extends BaseController
{
    /**
     * Heads every client debug entry, and names that entry in the message logged when writing it
     * fails.
     */
    public static final String LOG_PREFIX = "comm_gui5";

    /**
     * Looked up by name() among the properties built by buildQr, so the gui_m request parameter
     * selects the Gui5MvcMap.
     */
    private static final PARAM MVC_PARAM = PARAM.gui_m;
    /**
     * Looked up by name() the same way; its value can replace the mapped view only if the MVC
     * allows overrides.
     */
    private static final PARAM VIEW_PARAM = PARAM.gui_v;
    /**
     * Read straight from the request wrapper, not from the Qr bean; it names a session that must
     * already be in the HTTP session.
     */
    private static final PARAM SESSION_PARAM = PARAM.synergis_session;


    /**
     * {@inheritDoc}
     */
    @Override
    public ModelAndView processRequest(final IHttpRequestWrapper aRequest, final HttpResponseAccess aResponse)
    {
        // A new Gui5Context is set statically on AGui5Bean at the start of every request, before
        // any GUI5 bean is built.
        AGui5Bean.setGui5Context(new Gui5Context());

        // Built before the try because the catch block needs qBean for the error exchange; a
        // failure here is not turned into the error view.
        final Type_Gui5_Qr qBean = buildQr(aRequest);
        Type_Gui5_Qr rBean = null;
        Gui5Exchange gui5Exchange = null;
        String viewPath = null;
        String defaultErrorView = null;
        try
        {
            // Chosen first so the catch block has an error view for every later failure; a FlexJS
            // request gets the FlexJS error view.
            defaultErrorView = GuiResolver.isFlexJsRequest(aRequest) ? Gui5MvcMap.ERROR_FLEXJS.getView()
                    : Gui5MvcMap.ERROR.getView();

            /** check http-session */
            final SessionRegistry httpSessionData = ServletRequestUtils.initWebSession(aRequest, aResponse);
            // A closed registry means the HTTP session holds no synergis sessions, so the request
            // is rejected before any parameter is read.
            if (httpSessionData.isClosed())
            {
                throw ThrowableUtil
                        .newException("no synergis-sessions in http-session. this can be caused by an expired http-session or invalid (direct) gui access, gui access must be made within a valid session context", null);
            }

            /** check if param synergis_session is set */
            final String sessionName = aRequest.getParameterValue(SESSION_PARAM);
            if (sessionName == null)
            {
                throw ThrowableUtil
                        .newException("failed to get param \"" + SESSION_PARAM.name() + "\" from request, please provide a valid "
                                + SESSION_PARAM.name() + " value with every gui request", null);
            }

            /** check if requested sessionName corresponds to a synergis-session */
            final SessionContext sessionContext = SessionFactory.parse(sessionName);
            // The parsed name must match a session registered in this HTTP session; an unknown
            // name raises the not-found session exception.
            Session session = httpSessionData.getSession(sessionContext);
            if (session == null)
            {
                throw SessionExceptions.notFound(sessionContext);
            }

            /** create empty requestHolder, used below to build the status */
            final EmptyRequestHolder emptyRequestHolder = new EmptyRequestHolder();
            // Registers the request under the session key before the handler runs.
            final WebSessionManager sessionMgr = ApplicationServer.getInjector().getInstance(WebSessionManager.class);
            sessionMgr.getRegistry().register(aRequest, session.getKey());

            /** try to match mvc-constant-value to EGui5MvcMap constant */
            final Gui5MvcMap gui5Mvc = resolveMvc(qBean);

            /** process request and create response body */
            gui5Exchange = executeMvc(gui5Mvc, qBean, gui5Mvc.getHandler());

            // The status is converted from a request holder whose request is null; when the
            // converter yields nothing an empty status bean is used, so the success path never
            // leaves the status null.
            gui5Exchange.setStatus(StatusConverters.gui5StatusConverter().convert(emptyRequestHolder)
                    .orElse(new Type_Gui5_Status()));

            /**
             * resolve view
             */
            viewPath = resolveView(qBean, gui5Mvc);

            /**
             * if viewPath is still null, set default-view
             */
            if (viewPath == null)
            {
                // Reached only when resolveView returned null, that is, no accepted gui_v override
                // and a mapped view of null; JSON output is then used.
                viewPath = Gui5MvcMap.JSONOUT.getView();
            }

            /** if the view to return is not a valid view, throw an exception */
            if (!ErrorMessages.exists(ErrorMessages.FileLocation.ROOT, viewPath))
            {
                // Only views that ErrorMessages finds under ROOT are returned; an unknown override
                // such as a misspelt gui_v ends in the error view.
                throw ThrowableUtil.newException("the view (viewPath: " + viewPath + ") specified does not exist", null);
            }
        }
        catch (final Exception e)
        {
            // On this error path the request side is the unprocessed qBean, and the response side
            // carries only the exception message.
            final Type_Gui5_Qr errorRBean = new Type_Gui5_Qr();
            final Type_Gui5_Error errorBean = new Type_Gui5_Error();
            errorBean.setMessage(e.getMessage());
            errorRBean.setError(errorBean);
            gui5Exchange = new Gui5Exchange(qBean, errorRBean);
            viewPath = defaultErrorView;
            ThrowableUtil.logError(Logs.GUI, "failed to process GUI5 request", e);
        }

        // Runs only with client debug on; its own try keeps a logging failure from changing the
        // returned ModelAndView.
        if (Logs.CLIENT.isDebugEnabled())
        {
            try
            {
                // gui5Exchange is non-null here, since both the success path and the catch block
                // assign it.
                final Type_Gui5_Qr processedQBean = gui5Exchange.getRequest();
                rBean = gui5Exchange.getResponse();
                final Type_Gui5_Status status = gui5Exchange.getStatus();

                StringBuilder sb = new StringBuilder();
                sb.append(LOG_PREFIX).append(ErrorMessages.LINE_SEPARATOR);

                sb.append("---- request (as received from the client)").append(ErrorMessages.LINE_SEPARATOR);
                // The raw bean is logged before the handler's prepared bean so the two can be
                // compared; on the error path both are the same qBean.
                sb.append(qBean.toJSON()).append(ErrorMessages.LINE_SEPARATOR);

                sb.append("---- request (processed, attached to httpRequest as attribute \"qBean\")")
                        .append(ErrorMessages.LINE_SEPARATOR);
                // Null when the handler's prepare step returned null.
                if (processedQBean != null)
                {
                    sb.append(processedQBean.toJSON());
                }
                else
                {
                    sb.append("qBean is null");
                }
                sb.append(ErrorMessages.LINE_SEPARATOR);

                sb.append("---- response (processed, attached to httpRequest as attribute \"rBean\")")
                        .append(ErrorMessages.LINE_SEPARATOR);
                // Null whenever post-processing returned null.
                if (rBean != null)
                {
                    sb.append(rBean.toJSON());
                }
                else
                {
                    sb.append("rBean is null");
                }
                sb.append(ErrorMessages.LINE_SEPARATOR);

                sb.append("---- status (errors and messages, attached to httpRequest as attribute \"sBean\")")
                        .append(ErrorMessages.LINE_SEPARATOR);
                if (status != null)
                {
                    sb.append(status.toJSON());
                }
                else
                {
                    sb.append("sBean is null");
                }

                Logs.CLIENT.debug(sb.toString());

            }
            catch (Exception e)
            {
                ThrowableUtil.logError(Logs.CLIENT, "failed to write " + LOG_PREFIX + " log message", e);
            }
        }

        // Both the chosen view and the default error view are handed to the factory, on the
        // success and error paths alike.
        return ModelAndViewFactory.create(gui5Exchange, viewPath, defaultErrorView);
    }

    /**
     * Returns the gui_v property when it is present and the MVC allows overrides; a present but
     * disallowed value is logged and ignored. For example, gui_v=custom with an MVC whose
     * allowsViewOverride() is false yields aGui5Mvc.getView().
     */
    private static String resolveView(final Type_Gui5_Qr aQr, final Gui5MvcMap aGui5Mvc)
    {
        /** overwrite default view, if requested */
        final String viewPath = aQr.getPropertyValueByName(VIEW_PARAM.name(), false);
        if (!Objects.isVoid(viewPath))
        {
            if (aGui5Mvc.allowsViewOverride())
            {
                return viewPath;
            }

            ThrowableUtil.logError(Logs.CLIENT,
                    "ignoring \"" + VIEW_PARAM.name() + "\" parameter (value: " + viewPath + ") since the MVC specified through \""
                            + MVC_PARAM.name() + "\" (gui5MVC: " + aGui5Mvc + ") does not allow overriding it's default view", null);
        }

        return aGui5Mvc.getView();
    }

    /**
     * There is no default MVC: a missing gui_m throws, and a value Gui5MvcMap.fromValue cannot
     * match also throws, keeping fromValue's exception as the cause.
     */
    private static Gui5MvcMap resolveMvc(final Type_Gui5_Qr aQr)
    {
        final String gui5MvcValue = aQr.getPropertyValueByName(MVC_PARAM.name(), false);
        if (!Objects.isVoid(gui5MvcValue))
        {
            try
            {
                return Gui5MvcMap.fromValue(gui5MvcValue);
            }
            catch (final Exception e)
            {
                throw ThrowableUtil.newException("failed to match param \"" + MVC_PARAM.name() + "\" (value: " + gui5MvcValue
                        + ") to a valid EGui5MvcMap constant value", e);
            }
        }

        throw ThrowableUtil.newException("failed to get param \"" + MVC_PARAM.name()
                + "\" from request, please provide a valid constant value as defined in EGui5MvcMap", null);
    }

    /**
     * Creates one property per parameter value, so a repeated parameter becomes several properties
     * with the same name. For example, a=1&a=2&b=3 gives three properties a=1, a=2 and b=3,
     * grouped by key in the parameter map's key order.
     */
    private static Type_Gui5_Qr buildQr(final IHttpRequestWrapper aRequest)
    {
        final Type_Gui5_Qr qBean = new Type_Gui5_Qr();

        final Map<String, String[]> paramMap = aRequest.getServletRequest().getParameterMap();
        for (final String key : paramMap.keySet())
        {
            for (final String val : paramMap.get(key))
            {
                final Type_Gui5_Property property = new Type_Gui5_Property();
                property.setName(key);
                property.setValue(val);
                qBean.getProperties().add(property);
            }
        }

        return qBean;
    }

    /**
     * Only the product level of the authorized project is sent as meta info.
     */
    private static Type_Gui5_Metainfo buildMetainfo(final AuthorizedProject aAuthProject)
    {
        final Type_Gui5_Metainfo mBean = new Type_Gui5_Metainfo();
        mBean.setProduct_Level(aAuthProject.getProject().getProductLevel().value());

        return mBean;
    }

    /**
     * Runs the handler in a fixed order: prepare, collect fields for the authorized project,
     * handle, then post-process. handle receives the original aQr, while the prepared request only
     * feeds FieldCollector and the returned exchange. Any exception, including one from
     * requireGroupProject, is rethrown wrapped with its cause, and processRequest turns it into
     * the error view.
     */
    private static <Q extends Type_Gui5_Qr, R extends Type_Gui5_Qr> Gui5Exchange executeMvc(final Gui5MvcMap aGui5Mvc,
            final Type_Gui5_Qr aQr, final Gui5Handler<Q, R> aHandler)
    {
        try
        {
            final AuthorizedProject authorized = GroupProjectSession.requireGroupProject();
            final Q preparedRequest = aHandler.prepare(aQr);
            final List fields = FieldCollector.collect(authorized, preparedRequest, aQr);

            R response = null;
            R postprocessedResponse = null;

            response = aHandler.handle(aGui5Mvc, aQr, fields);
            postprocessedResponse = aHandler.postProcess(aGui5Mvc, response, fields);

            if (postprocessedResponse != null)
            {
                // Meta info is attached only to a non-null post-processed response; a null
                // response is passed on as it is.
                postprocessedResponse.setMeta_Info(buildMetainfo(authorized));
            }

            return new Gui5Exchange(preparedRequest, postprocessedResponse);
        }
        catch (final Exception e)
        {
            throw ThrowableUtil.newException("failed to process GUI5 request", e);
        }
    }
}
