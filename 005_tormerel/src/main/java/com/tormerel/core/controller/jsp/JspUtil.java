/*
 * Static helpers that JSP pages call to read licensing state, client type, project configuration,
 * session language, error reports, URLs and session ids from the current HTTP request or the
 * thread-bound session. Many public methods turn the servlet request into an IHttpRequestWrapper
 * through toWrapper, resolve the group project or web session from it, and read one configuration
 * value. Failures follow two patterns: rendering getters log through ex and return a fallback such
 * as false, null, "" or the message id, while getters the page cannot do without rethrow the
 * exception that ex has already logged. Shared state is the injected clientAccessFilter plus
 * per-thread context such as the current subsession and LogContext.
 */
package com.tormerel.core.controller.jsp;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.licensing.LicenseChecker;
import com.tormerel.core.authorization.tools.MapOverlayToolCheck;
import com.tormerel.core.authorization.tools.output.ExtractAuthorizer;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.appli.WEBGIS_Config;
import com.tormerel.core.config.project.CUSTOM_Config;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.ExtCallIdentifiers;
import com.tormerel.core.config.project.MOBILE_Config;
import com.tormerel.core.config.project.NEIGHBOURS_GEO_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.connectivity.params.RequestParser;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.ServerEntryPoint;
import com.tormerel.core.controller.filter.rewriting.UrlRewriteMaps;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiPredicateSource;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.client.Client;
import com.tormerel.core.modelandview.ExtCallInfoFormatter;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.ContextHolder;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.Language;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.core.util.markup.MarkupEscaper;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.http.servlet.SaltedParameterSet;
import com.tormerel.core.util.http.servlet.ServletRequestUtils;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Tokens;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser.LoginTokenHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.TokenAuthorityResolver;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.geobookmarks.support.GeobookmarkResolver;
import com.tormerel.functions.impl.tool.IToolGroup;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.Toolbar2;
import com.tormerel.gui.toolconfig.ToolConfigDefaults;
import com.tormerel.gui.toolconfig.WebIntegrationHelper;
import com.tormerel.util.ByteUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class JspUtil {
    /**
     * Protected, so code outside the package can only reach the class through its static members
     * or a subclass.
     */
    protected JspUtil() {}

    private static final String LICENSE_CHECK_FAILED_MESSAGE = "Failed to check the licenses";

    /**
     * Looked up once during class initialization, so the application injector must already be
     * available the first time JspUtil is touched, or class initialization fails.
     */
    private static final GuiPredicateSource clientAccessFilter = ApplicationServer.getInjector().getInstance(GuiPredicateSource.class);

    /**
     * Builds the unchecked exception and logs it at once, then returns it so callers can write
     * "throw ex(...)" to propagate it or ignore the result to just log and fall back.
     */
    public static UncheckedException ex(String message, Throwable t) {
        UncheckedException exception = ThrowableUtil.create(message, t);
        exception.log();
        return exception;
    }

    /**
     * Appends a full dump of the request after the error separator, so the log shows the request
     * that caused the failure.
     */
    public static UncheckedException ex(String message, Throwable t, HttpServletRequest request) {
        return ex(message + ErrorMessages.SEPARATOR + new RequestDebugInfo(toWrapper(request)).getFullDump(), t);
    }

    /**
     * A null license error means the installation is licensed; any exception while checking is
     * logged and treated as unlicensed.
     */
    public static boolean isLicensed() {
        try {
            return LicenseChecker.getInstance().getLicenseError() == null;
        } catch (Exception e) {
            ex(LICENSE_CHECK_FAILED_MESSAGE, e);
            return false;
        }
    }

    /**
     * No catch here, so a failure in getProjectId propagates as the exception it has already
     * logged.
     */
    public static String getDefaultDesktopClient(HttpServletRequest request) {
        GuiClient desktopGui = GuiResolver.getDesktopGuiForProject(getProjectId(request));
        return desktopGui.name();
    }

    public static boolean isLicensedFlex() {
        try {
            return LicenseChecker.isFlexLicensed();
        } catch (Exception e) {
            ex(LICENSE_CHECK_FAILED_MESSAGE, e);
            return false;
        }
    }

    public static boolean isLicensedMobile() {
        try {
            return LicenseChecker.isMobileLicensed();
        } catch (Exception e) {
            ex(LICENSE_CHECK_FAILED_MESSAGE, e);
            return false;
        }
    }

    public static boolean isLicensedMapwidget() {
        try {
            return LicenseChecker.isMapwidgetLicensed();
        } catch (Exception e) {
            ex(LICENSE_CHECK_FAILED_MESSAGE, e);
            return false;
        }
    }

    /**
     * The per-project disabled predicate is tested against the flex client; if evaluating it
     * throws, the cause is logged and false is returned.
     */
    public static boolean isDisabledFlex(String projectId) {
        try {
            return clientAccessFilter.disabledPredicate(projectId).test(GuiClient.flexflash);
        } catch (Exception e) {
            ThrowableUtil.create("Failed to check if the WebOffice flex client is allowed or disabled. Disabling the client!", e).log();
            return false;
        }
    }

    /**
     * Same check as isDisabledFlex, applied to the mobile client.
     */
    public static boolean isDisabledMobile(String projectId) {
        try {
            return clientAccessFilter.disabledPredicate(projectId).test(GuiClient.mobile);
        } catch (Exception e) {
            ThrowableUtil.create("Failed to check if the WebOffice mobile client is allowed or disabled. Disabling the client!", e).log();
            return false;
        }
    }

    /**
     * Same check as isDisabledFlex, applied to the map widget client.
     */
    public static boolean isDisabledMapwidget(String projectId) {
        try {
            return clientAccessFilter.disabledPredicate(projectId).test(GuiClient.mapwidget);
        } catch (Exception e) {
            ThrowableUtil.create("Failed to check if the WebOffice map widget client is allowed or disabled. Disabling the client!", e).log();
            return false;
        }
    }

    public static boolean isMobile(HttpServletRequest request) {
        try {
            // The license is checked first, so an unlicensed installation never runs mobile
            // request detection; isLicensedMobile already turns its own failures into false.
            if (!isLicensedMobile()) {
                return false;
            } else {
                return GuiResolver.isMobileRequest((toWrapper(request)));
            }
        } catch (Exception e) {
            ex("Failed to check if this is a WebOffice mobile client HTTP request", e);
            return false;
        }
    }

    /**
     * Returns {width limit, height limit} as strings in that order, or null when the request is
     * not a mobile request.
     */
    public static String[] mobileCSSSwitchDimension(HttpServletRequest request) {
        try {
            final MOBILE_Config mobileConfig = getMobileConfig(request);
            if (mobileConfig == null) {
                return null;
            }
            return new String[] { mobileConfig.getWidth_Limit().toString(), mobileConfig.getHeight_Limit().toString() };
        } catch (Exception e) {
            ex("Failed to return mobile client css switch width", e);
            return null;
        }
    }

    /**
     * Null means the request is not mobile. A mobile request whose project has no MOBILE
     * configuration gets a freshly created default config, so mobile callers never see null here.
     * getProject throws when no group project can be resolved, and each caller catches that.
     */
    private static MOBILE_Config getMobileConfig(HttpServletRequest request) {
        MOBILE_Config mobileConfig = null;
        if (isMobile(request)) {
            mobileConfig = getProject(request).getParameter(MOBILE_Config.class);
            if (null == mobileConfig) {
                mobileConfig = new MOBILE_Config();
            }
        }
        return mobileConfig;
    }

    public static boolean iOSUseWebAppMode(HttpServletRequest request) {
        try {
            final MOBILE_Config mobileConfig = getMobileConfig(request);
            if (mobileConfig == null) {
                return false;
            }
            return mobileConfig.isUse_Ios_Webapp();
        } catch (Exception e) {
            ex("Failed to check mobile isUse_Ios_Webapp", e);
            return false;
        }
    }

    public static boolean showMobileInfobar(HttpServletRequest request) {
        try {
            final MOBILE_Config mobileConfig = getMobileConfig(request);
            if (mobileConfig == null) {
                return false;
            }
            return mobileConfig.isShow_Infobar();
        } catch (Exception e) {
            ex("Failed to check mobile isShow_Infobar", e);
            return false;
        }
    }

    public static String getProjectId(HttpServletRequest request) {
        try {
            // A non-blank "project" parameter wins without touching the session, so "?project=abc"
            // yields "abc". A blank or whitespace-only value falls back to the group project.
            final String parameterProjectId = request.getParameter("project");
            if (!StringUtils.isBlank(parameterProjectId)) {
                return parameterProjectId;
            }

            return getProject(request).getIdentifier();
        } catch (Exception e) {
            // Failures are rethrown, not defaulted, so a page that needs a project id stops
            // rendering.
            throw ex("Failed to get project identifier from the request", e);
        }
    }

    public static String getBaseURL(HttpServletRequest request) {
        try {
            return getBaseUrl(toWrapper(request));
        } catch (Exception e) {
            throw ex("Failed to get the base URL", e);
        }
    }

    public static String getBaseUrl(IHttpRequestWrapper request) {
        try {
            // The raw base URL is passed through the request's URL rewrite maps before it is
            // returned.
            return rewriteUrl(request, request.getBaseUrl());
        } catch (Exception e) {
            throw ex("Failed to get the base URL from the HTTP request", e);
        }
    }

    public static String getHostUrl(HttpServletRequest request) {
        return getHostPart(getBaseURL(request));
    }

    /**
     * Returns only the host name, without scheme, port or path; a string that is not a valid URL
     * is rethrown through ex with the string in the message.
     */
    protected static String getHostPart(String urlStr) {
        try {
            return new URL(urlStr).getHost();
        } catch (MalformedURLException e) {
            throw ex("Failed to get the host-part from the URL: " + urlStr, e);
        }
    }

    /**
     * Builds base URL + "/" + entry point + ";jsessionid=" + servlet session id, then appends "?"
     * and the ext-call parameters without credentials when they are not blank.
     */
    public static String getURLWithSessionId(HttpServletRequest request) {
        final StringBuilder sb = new StringBuilder(getBaseURL(request)).append("/");
        final ServerEntryPoint entryPoint;
        // Synadmin requests always use the synadmin entry point; otherwise the entry point comes
        // from the request, defaulting to synserver when none matches.
        if (isSynadminRequest(request)) {
            entryPoint = ServerEntryPoint.synadmin;
        } else {
            entryPoint = ObjectUtils.defaultIfNull(ServerEntryPoint.fromWrapper(toWrapper(request)), ServerEntryPoint.synserver);
        }
        sb.append(entryPoint);
        // getOrCreateServletSessionWrapper creates a servlet session if none exists yet, so
        // calling this method can start a session.
        sb.append(";").append("jsessionid").append("=")
            .append(toWrapper(request).getOrCreateServletSessionWrapper().getSession().getIdentifier());
        final String paramsExtcallWithoutCredentials = getExtCallParamsWithoutCredentials(request);
        if (StringUtils.isNotBlank(paramsExtcallWithoutCredentials)) {
            sb.append("?").append(paramsExtcallWithoutCredentials);
        }
        return sb.toString();
    }

    /**
     * Returns the message text in the GUI language of the session, formatted for the requesting client.
     */
    public static String getMessage(HttpServletRequest request, String msgId) {
        // The branch order matters: synadmin is checked before the client types, so a synadmin
        // request always gets the plain resolve with the flag false, even if it would also match a
        // later test.
        try {
            MessageResolver resolver = MessageResolver.getInstance();
            FtsErrorLocale guiLanguage = getGuiLanguage(request);
            if (GuiResolver.isSynadminRequest(toWrapper(request))) {
                return resolver.resolve(guiLanguage, msgId, false);
            } else if (GuiResolver.isMobileRequest(toWrapper(request))) {
                // Mobile clients get the text form, while core and flex-js clients get HTML forms
                // that are then escaped for markup.
                return resolver.resolveText(guiLanguage, msgId);
            } else if (GuiResolver.isCoreRequest(toWrapper(request))) {
                return MarkupEscaper.escape(resolver.resolveHtml(guiLanguage, msgId));
            } else if (GuiResolver.isFlexJsRequest(toWrapper(request))) {
                return MarkupEscaper.escape(resolver.resolveDojoHtml(guiLanguage, msgId));
            } else {
                return resolver.resolve(guiLanguage, msgId, true);
            }
        } catch (Exception e) {
            ex("Failed to get the message with code " + msgId, e, request);
            // Returns the message id itself on failure, so the page shows the key instead of
            // breaking.
            return msgId;
        }
    }

    protected static IHttpRequestWrapper toWrapper(HttpServletRequest request) {
        return HttpRequestWrapper.fromRequest(request);
    }

    /**
     * Same branches as getMessage but with the dojo attribute escaping. Synadmin has no branch of
     * its own and falls to the last case, where the synadmin test sets the resolve flag to false.
     */
    public static String getMessageForDojoMarkupAttribute(HttpServletRequest request, String msgId) {
        try {
            MessageResolver resolver = MessageResolver.getInstance();
            FtsErrorLocale guiLanguage = getGuiLanguage(request);
            if (GuiResolver.isMobileRequest(toWrapper(request))) {
                return resolver.resolveText(guiLanguage, msgId);
            } else if (GuiResolver.isCoreRequest(toWrapper(request))) {
                return MarkupEscaper.escapeForDojo(resolver.resolveHtml(guiLanguage, msgId));
            } else if (GuiResolver.isFlexJsRequest(toWrapper(request))) {
                return MarkupEscaper.escapeForDojo(resolver.resolveDojoHtml(guiLanguage, msgId));
            } else {
                return resolver.resolve(guiLanguage, msgId, !isSynadminRequest(request));
            }
        } catch (Exception e) {
            ex("Failed to get the message for dojo markup attribute with code " + msgId, e, request);
            return msgId;
        }
    }

    /**
     * Returns the message text in the language given by the locale code.
     */
    public static String getMessageForLocale(String locale, String code) {
        // Failures, including a code that fromCode cannot handle, are logged and the message code
        // is returned.
        try {
            return MessageResolver.getInstance().resolve(FtsErrorLocale.fromCode(locale), code, true);
        } catch (Exception e) {
            ex("Failed to get the message which has the code " + code, e);
            return code;
        }
    }

    /**
     * Returns true if the request is sent from the synadmin gui.
     */
    private static boolean isSynadminRequest(HttpServletRequest request) {
        return GuiResolver.isSynadminRequest(toWrapper(request));
    }

    /**
     * Returns the default language if no request is given or the language cannot be resolved.
     */
    public static FtsErrorLocale getApplicationLanguage(HttpServletRequest request) {
        // A null request returns the default without logging. Otherwise the language is derived
        // from the web session and its request context.
        if (request == null) {
            return FtsErrorLocale.getDefault();
        }
        try {
            final IHttpRequestWrapper httpRequest = toWrapper(request);
            return FtsErrorLocale.fromSession(ServletRequestUtils.getWebSession(httpRequest),
                ApplicationServer.getInjector().getInstance(WebSessionManager.class).findSession(httpRequest).get().getRequestContext());
        } catch (Exception e) {
            FtsErrorLocale defaultLocale = FtsErrorLocale.getDefault();
            ThrowableUtil.log(Logs.CONTROLLER,
                "Application language not successfully resolved. Using the default one " + defaultLocale.toString(), e);
            return defaultLocale;
        }
    }

    /**
     * Returns the GUI language of the session, or the default language if it cannot be resolved.
     */
    public static FtsErrorLocale getGuiLanguage(HttpServletRequest request) {
        try {
            // Synadmin and synserver sessions resolve their GUI language through separate factory
            // methods, both from the web session and the session's request context.
            if (isSynadminRequest(request)) {
                return FtsErrorLocale.forSynadmin(getSubsession(request), getSessionLocale(request));
            } else {
                return FtsErrorLocale.forSession(getSubsession(request), getSessionLocale(request));
            }
        } catch (Exception e) {
            FtsErrorLocale defaultLocale = FtsErrorLocale.getDefault();
            ThrowableUtil.log(Logs.CONTROLLER, "No locale in the session. Use the default " + defaultLocale.toString(), e);
            return defaultLocale;
        }
    }

    /**
     * Despite the name, returns the request context of the web session. Optional.get throws when
     * no session exists, and every caller here catches that.
     */
    private static Client getSessionLocale(HttpServletRequest request) {
        return ApplicationServer.getInjector().getInstance(WebSessionManager.class).findSession(toWrapper(request)).get().getRequestContext();
    }

    public static ErrorReport getErrorReport(HttpServletRequest request) {
        return getLastErrorReport(request);
    }

    public static String getError(HttpServletRequest request) {
        ErrorReport lastErrorReport = getLastErrorReport(request);
        // Null means no error report is stored in the web session.
        if (lastErrorReport == null) {
            return null;
        }
        return lastErrorReport.getMessage();
    }

    private static ErrorReport getLastErrorReport(HttpServletRequest request) {
        try {
            // The last error report is read from the web session. setErrorContext can invalidate
            // the servlet session when the report is fatal.
            final ErrorReport lastErrorReport = ErrorReport.getInstanceFrom(ServletRequestUtils.getWebSession(toWrapper(request)));
            if (lastErrorReport == null) {
                return null;
            }
            setErrorContext(request, lastErrorReport);
            return lastErrorReport;
        } catch (Exception e) {
            // Rethrown with the servlet path and a request dump, so the failing JSP shows in the
            // log.
            throw ex("Failed to report the last error in the JSP page '" + request.getServletPath() + "'", e, request);
        }
    }

    public static String getError(HttpServletRequest request, Throwable t) {
        return createError(request, t).getMessage();
    }

    /**
     * The report is logged and stored in the current session before its context is set. If any
     * step fails, the failure goes to the client log and the original throwable t is rethrown
     * wrapped.
     */
    public static ErrorReport createError(HttpServletRequest request, Throwable t) {
        try {
            final ErrorReport errorReport = new ErrorReport(t);
            errorReport.logAndAddToCurrentSession();
            setErrorContext(request, errorReport);
            return errorReport;
        } catch (Exception e) {
            Logs.CLIENT.error(e);
            throw ThrowableUtil.wrap(t);
        }
    }

    /**
     * Fallback chain: the session GUI language, then the first client locale for which messages
     * exist for this GUI (synserver or synadmin), then the application default. Because
     * getGuiLanguage already defaults on exceptions, the client locale loop runs only when it
     * returns null.
     */
    private static FtsErrorLocale resolveGuiLanguage(HttpServletRequest request) {
        boolean synserver = !isSynadminRequest(request);
        FtsErrorLocale language = getGuiLanguage(request);
        if (language == null) {
            final List<FtsErrorLocale> clientLocales = ServletRequestUtils.getClientLocaleCodes(toWrapper(request));
            if (clientLocales != null) {
                for (FtsErrorLocale locale : clientLocales) {
                    if (MessageResolver.isAvailable(locale, synserver)) {
                        language = locale;
                        break;
                    }
                }
            }
        }
        if (language == null) {
            language = FtsErrorLocale.getDefault();
        }
        return language;
    }

    /**
     * A null report is ignored. The language is resolved and the context set before a fatal report
     * invalidates the servlet session, since resolving the language reads that session.
     */
    private static void setErrorContext(HttpServletRequest request, ErrorReport errorReport) {
        if (errorReport == null) {
            return;
        }
        final boolean synserver = !isSynadminRequest(request);
        final String localeName = Language.toLanguageCode(resolveGuiLanguage(request));
        errorReport.setContext(synserver, localeName);
        if (errorReport.isFatal()) {
            toWrapper(request).getOrCreateServletSessionWrapper().invalidate();
        }
    }

    /**
     * Synadmin requests get just the synadmin entry point. Other requests get synserver + "?",
     * then client=flexflash + "&" for flex-flash requests, then project= followed by projectId
     * when it is not blank, so a blank id leaves "project=" empty.
     */
    public static String getStartURL(HttpServletRequest request, String projectId) {
        try {
            if (isSynadminRequest(request)) {
                return ServerEntryPoint.synadmin.toString();
            } else {
                StringBuilder result = new StringBuilder(ServerEntryPoint.synserver.toString()).append("?");
                if (GuiResolver.isFlexFlashRequest(toWrapper(request))) {
                    result.append(PARAM.client).append("=").append(GuiClient.flexflash.name()).append("&");
                }
                result.append(PARAM.project).append("=");
                if (StringUtils.isNotBlank(projectId)) {
                    result.append(projectId);
                }
                return result.toString();
            }
        } catch (Exception e) {
            throw ex("Failed to get the start URL", e, request);
        }
    }

    /**
     * getGuiLanguage already falls back to the default, so this catch is a second guard that only
     * logs to the client log.
     */
    public static String getLocaleString(HttpServletRequest request) {
        FtsErrorLocale locale = null;
        try {
            locale = getGuiLanguage(request);
        } catch (Exception e) {
            Logs.CLIENT.error("Getting locale string failed", e);
            locale = FtsErrorLocale.getDefault();
        }
        return locale.toString();
    }

    public static Product_Level_List getProductLevel(HttpServletRequest request) {
        try {
            return getProject(request).getProductLevels();
        } catch (Exception e) {
            throw ex("Failed to get the product level in the project configuration", e, request);
        }
    }

    /**
     * No group project is treated as a failure: ex logs a message with a request dump and no
     * cause, and the result is thrown.
     */
    private static Project getProject(HttpServletRequest request) {
        final AuthorizedProject groupProject = JspUtilProject.getGroupProject(request);
        if (groupProject == null) {
            throw ex("There can be no project resolved from current HTTP request.", null, request);
        }
        return groupProject.getProject();
    }

    /**
     * An empty string is returned when the address cannot be resolved from project or application
     * configuration.
     */
    public static String getAdminemail(HttpServletRequest request) {
        try {
            return EMailToAdmin.getAddress(toWrapper(request));
        } catch (Exception e) {
            ex("Failed to get the admin email from the project or application configuration", e, request).log();
            return "";
        }
    }

    /**
     * Returns the custom style sheet file name that can be set in the project configuration as {@code CUSTOM.style}.
     *
     * @return the style sheet file name or {@code ""} (an empty name)
     */
    public static String getStylesheetFileName(HttpServletRequest request) {
        // Every path that finds nothing returns "": no group project, no CUSTOM configuration, a
        // null style, or an exception after logging.
        String fileName = null;
        try {
            final AuthorizedProject groupProject = JspUtilProject.getGroupProject(request);
            if (groupProject == null) {
                return "";
            }
            final CUSTOM_Config customConfig = groupProject.getProject().getParameter(CUSTOM_Config.class);
            if (customConfig != null) {
                fileName = customConfig.getStyle();
            } else {
                return "";
            }
        } catch (Exception e) {
            ex("Failed to get the custom style in the project configuration", e, request).log();
        }
        if (fileName == null) {
            fileName = "";
        }
        return fileName;
    }

    /**
     * If the FTS settings cannot be read, the index is treated as not configured.
     */
    public static boolean isFtsConfigured() {
        try {
            return IndexSettings.isFtsEnabled();
        } catch (Exception e) {
            final UncheckedException exception = ThrowableUtil.create(
                "Failed to check if FTS-Index is configured. Assume that it is not the case.", e);
            exception.log();
            return false;
        }
    }

    public static boolean isCluster() {
        return LicenseChecker.isClustered();
    }

    public static IToolGroup getTools(HttpServletRequest request) {
        try {
            // The primary toolbar of the group project; a missing group project surfaces as an
            // exception that is rethrown through ex.
            return JspUtilProject.getGroupProject(request).getPrimaryToolbar();
        } catch (Exception e) {
            throw ex("Failed to get the tools", e, request);
        }
    }

    public static IToolGroup getVisibleTools(HttpServletRequest request) {
        try {
            // The visible tools come from the tertiary toolbar.
            return JspUtilProject.getGroupProject(request).getTertiaryToolbar();
        } catch (Exception e) {
            throw ex("Failed to get the visible tools", e, request);
        }
    }

    public static IToolGroup getHiddenTools(HttpServletRequest request) {
        try {
            // The hidden tools come from the quaternary toolbar.
            return JspUtilProject.getGroupProject(request).getQuaternaryToolbar();
        } catch (Exception e) {
            throw ex("Failed to get the hidden tools", e, request);
        }
    }

    public static EnumMap getCustomToolConfigs(HttpServletRequest request) {
        try {
            // Defaults are created anew on each call and combined with the group project's web
            // integration settings into one map.
            return WebIntegrationHelper.createWebIntegrationMap(JspUtilProject.getGroupProject(request),
                ToolConfigDefaults.create());
        } catch (Exception e) {
            throw ex("Failed to get the custom tools", e, request);
        }
    }

    public static boolean isUsingExtractTool(HttpServletRequest request) {
        try {
            // Whether the current user can use any extract template in the group project; failures
            // are rethrown, not defaulted.
            return ExtractAuthorizer.checkTemplates(JspUtilProject.getGroupProject(request), JspUtilAuth.getUser(request));
        } catch (Exception e) {
            throw ex("failed to check if the user can use extract templates", e, request);
        }
    }

    public static boolean isUsingMapoverlayTool() {
        try {
            // Clients that are not HTML report the tool as usable without checking; HTML clients
            // need at least one overlay provider.
            if (!GuiResolver.isHtml()) {
                return true;
            }
            return MapOverlayToolCheck.hasOverlayProviders();
        } catch (Exception e) {
            throw ex("failed to check if the user can use the MapOverlay Tool in the html client", e, null);
        }
    }

    private static Toolbar2 getToolbar(HttpServletRequest request) {
        // Same toolbar as getTools but without error handling, so callers catch its failures
        // themselves.
        return JspUtilProject.getGroupProject(request).getPrimaryToolbar();
    }

    /**
     * Returns true if the Geolocation Tool is configured in the toolbar for the given user session.
     */
    public static boolean isUsingGeolocationTool(HttpServletRequest request) {
        try {
            final Toolbar2 toolbar = getToolbar(request);
            if (toolbar == null) {
                return false;
            }
            // Searches nested tool groups as well, so a geolocation tool inside a submenu counts.
            return toolbar.containsRecursive(TOOL.GEOLOCATION);
        } catch (Exception e) {
            throw ex("Failed to check if the user can use geolocation tool", e, request);
        }
    }

    public static boolean isUseGeolocationNeighbours(HttpServletRequest request) {
        try {
            NEIGHBOURS_GEO_Config neighboursGeoConfig = getProject(request).getNeighboursGeo();
            // True only when a neighbours configuration exists and lists at least one target
            // layer.
            return neighboursGeoConfig != null && CollectionUtils.isNotEmpty(neighboursGeoConfig.getTARGET_LAYER_GEOS());
        } catch (Exception e) {
            ex("Failed to set information about geolocation neighbours", e, request).log();
            return false;
        }
    }

    public static boolean isUseToolbarFilter(HttpServletRequest request) {
        try {
            final Toolbar2 toolbar = getToolbar(request);
            if (toolbar == null) {
                return false;
            }
            // True when the primary toolbar carries a filter control; a missing toolbar gives
            // false.
            return toolbar.hasFilterControl();
        } catch (Exception e) {
            throw ex("Failed to check if the toolbar is configured with filter control", e, request);
        }
    }

    /**
     * Returns the web session resolved from the request wrapper.
     */
    protected static Session getSubsession(HttpServletRequest request) {
        return ServletRequestUtils.getWebSession(toWrapper(request));
    }

    public static String getBasePath() {
        try {
            return ApplicationManager.getWorkspacePath();
        } catch (Exception e) {
            throw ex("Failed to get the base path", e);
        }
    }

    public static boolean isUsePrint(HttpServletRequest request) {
        // Uses isUseTool, so a failure reading the toolbar is rethrown by getTools instead of
        // being turned into false.
        return isUseTool(request, TOOL.PRINT);
    }

    public static boolean useWebOffice6ToolbarLayout(HttpServletRequest request) {
        // Starts at true, so the traditional layout is used when the TOOLS configuration cannot be
        // read or is absent; a null config fails with an exception that is caught and logged here.
        boolean useWebOffice6ToolbarLayout = true;
        try {
            final TOOLS_Config toolsConfig = getProject(request).getParameter(TOOLS_Config.class);
            useWebOffice6ToolbarLayout = toolsConfig.isTraditional_Style();
        } catch (Exception e) {
            ex("Failed to get the toolbar style in the project configuration", e, request).log();
        }
        return useWebOffice6ToolbarLayout;
    }

    public static boolean isUseIntegrator(HttpServletRequest request) {
        return isUseTool(request, TOOL.DESKTOP_INTEGRATOR);
    }

    /**
     * False when there is no primary toolbar; otherwise the tool is searched recursively through
     * nested groups.
     */
    private static boolean isUseTool(HttpServletRequest request, TOOL tool) {
        final IToolGroup toolbar = getTools(request);
        return toolbar != null && toolbar.containsRecursive(tool);
    }

    private static String getIntegratorUrl(IHttpRequestWrapper request) {
        // The integrator URL is the web session label, passed through the request's URL rewrite
        // maps.
        return rewriteUrl(request, ServletRequestUtils.getWebSession(request).getLabel());
    }

    private static String rewriteUrl(IHttpRequestWrapper request, String urlString) {
        return UrlRewriteMaps.from(request).rewriteValue(urlString, null);
    }

    public static String getIntegratorHost(HttpServletRequest request) {
        final String integratorUrl = getIntegratorUrl(toWrapper(request));
        // Everything before the last "/" of the integrator URL; for "a/b/c" the host part is
        // "a/b".
        return integratorUrl.substring(0, integratorUrl.lastIndexOf("/"));
    }

    public static String getIntegratorPath(HttpServletRequest request) {
        final String integratorUrl = getIntegratorUrl(toWrapper(request));
        // Everything after the last "/"; for "a/b/c" the path is "c".
        return integratorUrl.substring(integratorUrl.lastIndexOf("/") + 1, integratorUrl.length());
    }

    /**
     * Builds a "|"-separated list with one "id;id" pair per query that has a non-blank external
     * call id, so ids q1 and q2 give "q1;q1|q2;q2". If reading the queries fails partway, the
     * pairs gathered so far are returned.
     */
    public static String getIntegratorLayers(HttpServletRequest request) {
        StringBuilder builder = new StringBuilder();
        try {
            for (QUERY_Config query : getProject(request).getParameters(QUERY_Config.class)) {
                if (StringUtils.isNotBlank(query.getExtcallid())) {
                    if (builder.length() > 0) {
                        builder.append("|");
                    }
                    builder.append(query.getExtcallid()).append(";").append(query.getExtcallid());
                }
            }
        } catch (Exception e) {
            ex("Failed to get the external call ids of the queries configured in the project", e, request).log();
        }
        return builder.toString();
    }

    public static String getExtCallParamsWithCredentials(HttpServletRequest request) {
        // Returns the partner form of the ext-call parameters parsed from the request;
        // getMobileClientExtcallRequestParams uses it for GET requests.
        return RequestParser.parseCached(toWrapper(request)).getPartner();
    }

    public static String getExtCallParamsWithoutCredentials(HttpServletRequest request) {
        // The customer form is the one getURLWithSessionId appends to URLs.
        return RequestParser.parseCached(toWrapper(request)).getCustomer();
    }

    public static boolean appHasMultilanguageLegend() {
        try {
            // False when the WEBGIS configuration is absent, the flag is off, or the lookup fails.
            final WEBGIS_Config webgisConfig = ApplicationManager.getInstance().getRequiredConfig(WEBGIS_Config.class);
            return webgisConfig != null && webgisConfig.isUse_Multilang_Legend();
        } catch (Exception e) {
            ex("Failed to get the use_multilang_legend property", e);
            return false;
        }
    }

    public static String getHEXFormatted(String text) {
        return TextUtil.getHexFormatted(text);
    }

    /**
     * Guesses from the code points of the string and falls back to the system default charset name
     * when no guess is made.
     */
    public static String guessEncoding(String input) {
        CharsetName guess = TextUtil.guessCharset(input, ByteUtil.ETextByteRetrieval.CODEPOINTS);
        if (guess == null) {
            guess = CharsetName.SYSTEM_DEFAULT;
        }
        return guess.getName();
    }

    public static void trackExtCall(IHttpRequestWrapper request) {
        // The referer goes into the per-thread log context only when the parameter is present; the
        // action is always recorded.
        final HttpParam referer = request.getParameter(PARAM.client_app_referer);
        if (referer != null) {
            LogContext.put(LockType.APP_REFERER, referer.getValue());
        }
        LogContext.put(LockType.ACTION, EServerAction.EXT_CALL.name());
    }

    public static void trackMapWidgetCall(IHttpRequestWrapper request) {
        // Same as trackExtCall, but records the map widget init action.
        final HttpParam referer = request.getParameter(PARAM.client_app_referer);
        if (referer != null) {
            LogContext.put(LockType.APP_REFERER, referer.getValue());
        }
        LogContext.put(LockType.ACTION, EServerAction.GET_INIT_MAPWIDGET.name());
    }

    public static void forceGC() {
        // The finally block makes sure the progress entry is logged and closed even when the
        // collection throws.
        final ProgressLog result = new ProgressLog("Synadmin Garbage Collection", Logs.UTIL);
        try {
            ContextHolder.getInstance().runGarbageCollection(result);
        } finally {
            result.logFinished(Logs.MEMORY);
            result.close();
        }
    }

    public static String getToken(String host, String credentials, String referrer) {
        // Credentials arrive encrypted as a salted parameter set. Both username and password must
        // be present, otherwise an exception naming the missing one is thrown.
        final SaltedParameterSet parameterSet = SaltedParameterSet.decryptFrom(credentials);
        final String username = parameterSet.getValue("username")
            .orElseThrow(() -> ThrowableUtil.create("no parameter \"username\" contained in the encrypted credentials parameter"));
        final String password = parameterSet.getValue("password")
            .orElseThrow(() -> ThrowableUtil.create("no parameter \"password\" contained in the encrypted credentials parameter"));
        final GeoServerSettings settings = new GeoServerSettings(host, username, password);
        // A token is fetched for the referrer only when the token authority for these settings
        // reports authorization; otherwise null is returned.
        if (TokenAuthorityResolver.fromConnection(settings).isAuthorized()) {
            return Tokens.getTokenWithReferer(settings, referrer).getToken();
        }
        return null;
    }

    public static Set getServicesRequiringToken() {
        // Reads from the login token holder of the current context, and so depends on what is
        // bound to the calling thread.
        return LoginTokenHolder.getCurrent().getServices();
    }

    public static boolean isRepeatedAgolLogin() {
        return LoginTokenHolder.getCurrent().isRepeated();
    }

    public static boolean isShowScaleControl(HttpServletRequest request) {
        try {
            // A project without DISPLAY configuration fails with an exception here, which is
            // logged and turned into false.
            return getProject(request).getParameter(DISPLAY_Config.class).isShow_Lodlist();
        } catch (Exception e) {
            ex("Failed to get the attribute DISPLAY.show_lodlist in the project configuration", e, request).log();
            return false;
        }
    }

    public static boolean isPersistClientState(HttpServletRequest request) {
        try {
            // Non-mobile requests get false because getMobileConfig returns null for them.
            final MOBILE_Config mobileConfig = getMobileConfig(request);
            if (mobileConfig == null) {
                return false;
            }
            return mobileConfig.isPersist_Client_State();
        } catch (Exception e) {
            ex("Failed to check mobile isPersist_Client_State", e);
            return false;
        }
    }

    /**
     * Gets the session id of the subsession attached to the current thread
     */
    public static String getSynSessionId() {
        // Returns the identifier of the subsession's own key, while getWebSessionId returns the
        // identifier of the web session it belongs to; both throw when no subsession is bound to
        // the thread.
        final Session currentSubsession = SubsessionManager.getCurrentSubsession();
        if (null != currentSubsession) {
            return currentSubsession.getKey().getIdentifier();
        } else {
            throw ThrowableUtil.create("No session attached to current thread. Session id cannot be resolved.");
        }
    }

    public static String getWebSessionId() {
        final Session currentSubsession = SubsessionManager.getCurrentSubsession();
        if (null != currentSubsession) {
            return currentSubsession.getSessionId().getIdentifier();
        } else {
            throw ThrowableUtil.create("No session attached to current thread. Web session id cannot be resolved.");
        }
    }

    public static String getExtCallInfos(HttpServletRequest request, String projectId) {
        // Each guard returns an empty string, so a page can embed the result without checks.
        if (request == null || Objects.isVoid(projectId)) {
            return ""; // no session to check, no project to load
        }
        if (EJsp.fromRequest(toWrapper(request)) != EJsp.MAPWIDGET_TESTCONTAINER) {
            return ""; // currently supporting only MAPWIDGET_TESTCONTAINER
        }
        // Only a present and running web session lets the method go on to load the project.
        final Optional<SessionRegistry> session = ApplicationServer.getInjector().getInstance(WebSessionManager.class).findSession(toWrapper(request));
        if (!session.isPresent() || !session.get().isRunning()) {
            return ""; // no running session
        }
        // The project is loaded by id through a new handle, not taken from the session's group
        // project, and is used only when loaded and ready.
        final Project project = new ProjectHandle(projectId).load();
        if (project == null || !project.isReady()) {
            return "";
        }
        final List infos = ExtCallIdentifiers.getAllConfigured(project);
        if (infos.isEmpty()) {
            return "";
        }
        // The result has the shape {"extcallid_infos": [...]}; debug logging pretty-prints it with
        // an indent of 2.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("extcallid_infos", ExtCallInfoFormatter.toJsonArray(infos));
        if (Logs.CLIENT.isDebugEnabled()) {
            Logs.CLIENT.debug("comm_app2wid:" + ErrorMessages.SEPARATOR + jsonObject.toString(2));
        }
        return jsonObject.toString();
    }

    /**
     * Builds the descriptor by string concatenation with the item id inserted as given and the
     * creation time taken from the current clock in milliseconds.
     */
    public static String getPkinfo(String itemId) {
        long currentTimeMillis = System.currentTimeMillis();
        // @formatter:off
        return 
            "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
            + "<pkinfo>"
            + "<ID>" + itemId + "</ID>"
            + "<size>-1</size>"
            + "<created>" + currentTimeMillis + "</created>"
            + "<type>Web Map</type>"
            + "<packagelocation>http://www.arcgisonline.com/sharing/content/items/" + itemId + "/data</packagelocation>"
            + "<pkinfolocation>http://www.arcgisonline.com/sharing/content/items/" + itemId + "/item.pkinfo</pkinfolocation>"
            + "</pkinfo>";
        // @formatter:on
    }

    /**
     * Synchronized on the JspUtil class, so concurrent callers read the per-thread action map one
     * at a time.
     */
    public static synchronized Map getActionsByThreadId() {
        return RequestContext.getActionsByThreadId();
    }

    public static boolean hasSwitchDestinations() {
        try {
            // Uses the user and group project bound to the current thread; any failure, including
            // no group project, is logged and gives false.
            return !SessionUserResolver.getCurrentUser()
                .getSwitchDestinations(GroupProjectSession.requireGroupProject().getProjectName()).isEmpty();
        } catch (Exception e) {
            ex("Failed to check if switch destinations are present", e);
            return false;
        }
    }

    public static boolean hasBookmarks() {
        try {
            // The user's bookmarks for the group project are resolved first, and the result is
            // true when that list is not empty.
            return !GeobookmarkResolver
                .resolve(SessionUserResolver.getCurrentUser().getBookmarksFor(GroupProjectSession.requireGroupProject()))
                .getBOOKMARKS().isEmpty();
        } catch (Exception e) {
            ex("Failed to check if bookmarks are present", e);
            return false;
        }
    }

    public static boolean hasMapViews() {
        try {
            // True when the group project has at least one map view.
            return !GroupProjectSession.requireGroupProject().getMapViews().isEmpty();
        } catch (Exception e) {
            ex("Failed to check if map views are present", e);
            return false;
        }
    }

    public static String getMobileClientExtcallRequestParams(HttpServletRequest request) {
        // A null request gives an empty string.
        if (request == null) {
            return "";
        }
        // GET requests pass on the parameters with credentials. Other methods get the parameters
        // without credentials, but only when the thread's subsession contains the MOBILE_MODECHECK
        // page, and an empty string otherwise.
        if ("GET".equals(request.getMethod())) {
            return getExtCallParamsWithCredentials(request);
        } else {
            final Session currentSubsession = SubsessionManager.getCurrentSubsession();
            if (currentSubsession != null && currentSubsession.containsJsp(EJsp.MOBILE_MODECHECK)) {
                return getExtCallParamsWithoutCredentials(request);
            } else {
                return "";
            }
        }
    }
}
