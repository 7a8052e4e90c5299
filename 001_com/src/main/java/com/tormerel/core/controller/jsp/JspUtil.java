/*
 * Static helpers that JSP pages call to turn the current HTTP request into values they print or
 * test: license and client availability, mobile settings, the project id, base and start URLs,
 * localized messages and languages, error reports, toolbar and tool availability, ext-call
 * parameters and tokens. Most methods wrap the servlet request with HttpRequestWrapper and reach
 * the project through JspUtilProject.getGroupProject or through the request's subsession. Failures
 * go through ex, which creates and logs an UncheckedException; some methods then throw it, while
 * others drop it and return a fallback such as false, "", null, the default language or the
 * message code. Several methods read thread-bound state through Subsessions.getCurrentSession or
 * ProjectSession.getCurrent instead of the request.
 */
package com.tormerel.core.controller.jsp;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.authorization.toolcheck.ExtractToolCheck;
import com.tormerel.core.authorization.toolcheck.MapOverlayToolCheck;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.Client;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.ClientPredicateProvider;
import com.tormerel.core.client.resolver.GuiClient;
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
import com.tormerel.core.connectivity.call.RequestFactory;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.controller.filter.rewriting.UrlRewriteMaps;
import com.tormerel.core.modelandview.ResponseJsonView;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.GarbageCollector;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.markup.MarkupEscaper;
import com.tormerel.core.util.http.servlet.HttpParam;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ParameterSet;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.token.NamedUserLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.TokenUtil;
import com.tormerel.functions.geoserver.agsrest.token.authority.TokenAuthorityFactory;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.geobookmarks.convert.BookmarkClientBuilder;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.IToolGroup;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.gui.toolconfig.DesktopToolFilter;
import com.tormerel.gui.toolconfig.WebIntegrationHelper;
import com.tormerel.util.ByteUtil;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Utility class using in jsp
 */

public class JspUtil {
    /**
     * Shared log message for the four license checks; each one logs through ex and then reports
     * false.
     */
    private static final String licenseErrorMessage = "Failed to check the licenses";
    /**
     * Fetched from the application injector when the class is first loaded, so the injector must
     * already be available before any JSP touches JspUtil; the isDisabled checks use it to get
     * per-project client predicates.
     */
    private static final ClientPredicateProvider clientAccessChecker = ApplicationLifecycle.getInjector().getInstance(ClientPredicateProvider.class);

    /**
     * Every member is static, so no instance is needed; being protected, the constructor is
     * reachable only from subclasses or the same package.
     */
    protected JspUtil() {
    }

    /**
     * Builds the exception through ThrowableUtil and logs it at once, then returns it so the
     * caller can either throw it or drop it. Many fallback-returning methods below use the drop
     * form just to record a failure.
     */
    public static UncheckedException ex(final String msg, final Throwable cause) {
        final UncheckedException e = ThrowableUtil.create(msg, cause);
        e.log();
        return e;
    }

    /**
     * Appends, after a line separator, a description of the whole request to the message, so the
     * log shows which request failed.
     */
    public static UncheckedException ex(final String msg, final Throwable cause, final HttpServletRequest request) {
        return ex(msg + FileUtil.LINE_SEPARATOR + new RequestDebugInfo(HttpRequestWrapper.fromRequest(request)).describeAll(), cause);
    }

    /**
     * The installation counts as licensed when the license file reports no error; any exception
     * while reading it is logged and treated as unlicensed.
     */
    public static boolean isLicensed() {
        try {
            return LicenseFile.getInstance().getError() == null;
        } catch (final Exception e) {
            ex(licenseErrorMessage, e);
        }
        return false;
    }

    /**
     * Takes the project id from getProjectId (request parameter or resolved project) and returns
     * the name of the client chosen for that project; failures from getProjectId propagate.
     */
    public static String getDefaultDesktopClient(final HttpServletRequest request) {
        return ClientFacade.getClientForProject(getProjectId(request)).getName();
    }

    public static boolean isLicensedFlex() {
        try {
            return LicenseFile.isWebOfficeFlex();
        } catch (final Exception e) {
            ex(licenseErrorMessage, e);
        }
        return false;
    }

    public static boolean isLicensedMobile() {
        try {
            return LicenseFile.isWebOfficeMobile();
        } catch (final Exception e) {
            ex(licenseErrorMessage, e);
        }
        return false;
    }

    public static boolean isLicensedMapwidget() {
        try {
            return LicenseFile.isWebOfficeMapWidget();
        } catch (final Exception e) {
            ex(licenseErrorMessage, e);
        }
        return false;
    }

    /**
     * Returns the project's client predicate result for the flex flash client, so true means the
     * predicate accepts that client; any failure is logged and yields false.
     */
    public static boolean isDisabledFlex(final String project) {
        boolean allowed;
        try {
            allowed = clientAccessChecker.getProjectPredicate(project).test(GuiClient.flexflash);
        } catch (final Exception e) {
            ThrowableUtil.create("Failed to check if the WebOffice flex client is allowed or disabled. Disabling the client!", e).log();
            allowed = false;
        }
        return allowed;
    }

    /**
     * Same pattern as isDisabledFlex, tested against the mobile client.
     */
    public static boolean isDisabledMobile(final String project) {
        boolean allowed;
        try {
            allowed = clientAccessChecker.getProjectPredicate(project).test(GuiClient.mobile);
        } catch (final Exception e) {
            ThrowableUtil.create("Failed to check if the WebOffice mobile client is allowed or disabled. Disabling the client!", e).log();
            allowed = false;
        }
        return allowed;
    }

    /**
     * Same pattern as isDisabledFlex, tested against the map widget client.
     */
    public static boolean isDisabledMapwidget(final String project) {
        boolean allowed;
        try {
            allowed = clientAccessChecker.getProjectPredicate(project).test(GuiClient.mapwidget);
        } catch (final Exception e) {
            ThrowableUtil.create("Failed to check if the WebOffice map widget client is allowed or disabled. Disabling the client!", e).log();
            allowed = false;
        }
        return allowed;
    }

    /**
     * The do-while(false) lets the license check break out to the shared false return; only with a
     * mobile license is HttpClientUtil asked whether the request is a mobile one, and exceptions
     * also give false.
     */
    public static boolean isMobile(final HttpServletRequest request) {
        try {
            do {
                if (!isLicensedMobile()) {
                    break;
                }
                return HttpClientUtil.isMobile(request);
            } while (false);
        } catch (final Exception e) {
            ex("Failed to check if this is a WebOffice mobile client HTTP request", e);
        }
        return false;
    }

    /**
     * Returns the mobile width limit and height limit as a two-element string array, or null when
     * the request is not a mobile one or anything fails.
     */
    public static String[] mobileCSSSwitchDimension(final HttpServletRequest request) {
        try {
            final MOBILE_Config configInfoFormMobile = getMobileConfig(request);
            if (configInfoFormMobile != null) {
                return new String[]{configInfoFormMobile.getWidth_Limit().toString(), configInfoFormMobile.getHeight_Limit().toString()};
            }
        } catch (final Exception e) {
            ex("Failed to return mobile client css switch width", e);
        }
        return null;
    }

    /**
     * Null means the request is not a mobile one. For mobile requests, a project without MOBILE
     * settings gets a freshly constructed default config, so callers need only a null check.
     * getProject throws when no project resolves, and every caller catches that.
     */
    private static MOBILE_Config getMobileConfig(final HttpServletRequest request) {
        MOBILE_Config configInfoFormMobile = null;
        if (isMobile(request)) {
            configInfoFormMobile = getProject(request).getConfig(MOBILE_Config.class);
            if (null == configInfoFormMobile) {
                configInfoFormMobile = new MOBILE_Config();
            }
        }
        return configInfoFormMobile;
    }

    /**
     * False for non-mobile requests and on failure; otherwise the iOS web app flag of the mobile
     * config.
     */
    public static boolean iOSUseWebAppMode(final HttpServletRequest request) {
        try {
            final MOBILE_Config config = getMobileConfig(request);
            if (config != null) {
                return config.isUse_Ios_Webapp();
            }
        } catch (final Exception e) {
            ex("Failed to check mobile isUse_Ios_Webapp", e);
        }
        return false;
    }

    /**
     * Same pattern as iOSUseWebAppMode, reading the info bar flag.
     */
    public static boolean showMobileInfobar(final HttpServletRequest request) {
        try {
            final MOBILE_Config config = getMobileConfig(request);
            if (config != null) {
                return config.isShow_Infobar();
            }
        } catch (final Exception e) {
            ex("Failed to check mobile isShow_Infobar", e);
        }
        return false;
    }

    /**
     * A non-blank "project" request parameter takes precedence over the project resolved from the
     * session, so a page can name a project other than the current one. Any failure is rethrown as
     * a logged unchecked exception.
     */
    public static String getProjectId(final HttpServletRequest request) {
        try {
            final String projectIdParam = request.getParameter("project");
            if (!StringUtils.isBlank(projectIdParam)) {
                return projectIdParam;
            }
            return getProject(request).getIdentifier();
        } catch (final Exception e) {
            throw ex("Failed to get project identifier from the request", e);
        }
    }

    /**
     * Wraps the servlet request and delegates, so both entry points apply the same URL rewriting.
     */
    public static String getBaseURL(final HttpServletRequest request) {
        try {
            return getBaseUrl(HttpRequestWrapper.fromRequest(request));
        } catch (final Exception e) {
            throw ex("Failed to get the base URL", e);
        }
    }

    /**
     * Passes the raw base URL through the request's URL rewrite maps, so pages get the rewritten
     * address rather than the one the request arrived on.
     */
    public static String getBaseUrl(final IHttpRequestWrapper request) {
        try {
            return rewriteUrl(request, request.getBaseUrl());
        } catch (final Exception e) {
            throw ex("Failed to get the base URL from the HTTP request", e);
        }
    }

    /**
     * Builds base URL, "/", route, web session id, then an optional query. Admin requests always
     * use the synadmin route. Other requests use the route matching the servlet path and fall back
     * to synserver when none matches. getOrCreateServletSessionWrapper may create a servlet
     * session just to obtain the id. Only the ext-call parameters without credentials are added,
     * after "?", and only when non-blank.
     */
    public static String getURLWithSessionId(final HttpServletRequest request) {
        final StringBuilder url = new StringBuilder(getBaseURL(request));
        url.append("/");
        RequestRoute requestRoute;
        if (isAdminRequest(request)) {
            requestRoute = RequestRoute.synadmin;
        } else {
            requestRoute = RequestRoute.fromServletPath(HttpRequestWrapper.fromRequest(request));
            if (requestRoute == null) {
                requestRoute = RequestRoute.synserver;
            }
        }
        url.append(requestRoute);
        HttpClientUtil.appendWebsessionId(url, HttpRequestWrapper.fromRequest(request).getOrCreateServletSessionWrapper().getWebsessionId());

        final String extCallParameter = getExtCallParamsWithoutCredentials(request);
        if (StringUtils.isNotBlank(extCallParameter)) {
            url.append("?").append(extCallParameter);
        }
        return url.toString();
    }

    /**
     * The order of checks decides the catalog: admin first, then mobile, core and flex JS, with
     * the generic catalog last. Only core and flex JS texts are escaped for markup. On failure the
     * message code itself is returned, so the page still shows the key.
     */
    public static String getMessage(final HttpServletRequest request, final String messageCode) {
        try {
            final Messages messages = Messages.getInstance();
            final Language language = getGuiLanguage(request);

            if(HttpClientUtil.isAdmin(HttpRequestWrapper.fromRequest(request)))
                return messages.getMessage(language, messageCode, false);
            else if (HttpClientUtil.isMobile(request)) {
                return messages.getMobileMessage(language, messageCode);
            } else if(HttpClientUtil.isCore(request)) {
                return MarkupEscaper.escapeMarkup(messages.getCoreMessage(language, messageCode));
            } else if(HttpClientUtil.isFlexJs(request)) {
                return MarkupEscaper.escapeMarkup(messages.getFlexMessage(language, messageCode));
            }
            return messages.getMessage(language, messageCode, true);
        } catch (final Exception e) {
            ex("Failed to get the message with code " + messageCode, e, request);
            return messageCode;
        }
    }

    /**
     * Differs from getMessage: there is no admin branch up front, so mobile is checked first. Core
     * and flex JS texts get attribute escaping. The generic lookup passes false for admin requests
     * and true otherwise. Failure returns the code.
     */
    public static String getMessageForDojoMarkupAttribute(final HttpServletRequest request, final String messageCode) {
        try {
            final Messages messages = Messages.getInstance();
            final Language language = getGuiLanguage(request);

            if (HttpClientUtil.isMobile(request))
                return messages.getMobileMessage(language, messageCode);
            else if(HttpClientUtil.isCore(request)) {
                return MarkupEscaper.escapeMarkupAttribute(messages.getCoreMessage(language, messageCode));
            } else if(HttpClientUtil.isFlexJs(request)) {
                return MarkupEscaper.escapeMarkupAttribute(messages.getFlexMessage(language, messageCode));
            }
            return messages.getMessage(language, messageCode, !isAdminRequest(request));
        } catch (final Exception e) {
            ex("Failed to get the message for dojo markup attribute with code " + messageCode, e, request);
            return messageCode;
        }
    }

    /**
     * Looks up a message for an explicit locale name without any request context, passing true
     * like the generic branch of getMessage; failure returns the code.
     */
    public static String getMessageForLocale(final String localeName, final String messageCode) {
        try {
            return Messages.getInstance().getMessage(Language.fromLocaleName(localeName), messageCode, true);
        } catch (final Exception e) {
            ex("Failed to get the message which has the code " + messageCode, e);
            return messageCode;
        }
    }

    private static boolean isAdminRequest(final HttpServletRequest request) {
        return HttpClientUtil.isAdmin(HttpRequestWrapper.fromRequest(request));
    }

    /**
     * A null request gives the default language. Any failure also gives the default, logged only
     * at trace level: a missing subsession, or no web session, since Optional.get throws on an
     * empty result.
     */
    public static Language getApplicationLanguage(final HttpServletRequest request) {
        if (request == null) {
            return Language.getDefault();
        }
        try {
            final IHttpRequestWrapper requestW = HttpRequestWrapper.fromRequest(request);
            final Session subsession = HttpClientUtil.getSubsession(requestW);
            final Client client = Websessions.findSession(requestW).get().getClient();
            return Language.forApplication(subsession, client);
        } catch (final Exception e) {
            final Language language = Language.getDefault();
            ThrowableUtil.logTrace(Logs.CONTROLLER, "Application language not successfully resolved. Using the default one " + language.toString(), e);
            return language;
        }
    }

    /**
     * Admin requests resolve through the admin GUI rules and all others through the normal GUI
     * rules. Both need the subsession and the web session's client; any failure falls back to the
     * default language.
     */
    public static Language getGuiLanguage(final HttpServletRequest request) {
        try {
            final Session subsession = getSubsession(request);
            final Client client = Websessions.findSession(HttpRequestWrapper.fromRequest(request)).get().getClient();
            if (isAdminRequest(request)) {
                return Language.forAdminGui(subsession, client);
            } else {
                return Language.forGui(subsession, client);
            }
        } catch (final Exception e) {
            final Language language = Language.getDefault();
            ThrowableUtil.logTrace(Logs.CONTROLLER, "No locale in the session. Use the default " + language.toString(), e);
            return language;
        }
    }

    /**
     * Reading the report has side effects: applyErrorReport sets its context and may shorten the
     * session timeout.
     */
    public static ErrorReport getErrorReport(final HttpServletRequest servletRequest) {
        return getLastErrorReport(servletRequest);
    }

    /**
     * Null when the subsession holds no error report; otherwise its message, after the same
     * context handling as getErrorReport.
     */
    public static String getError(final HttpServletRequest servletRequest) {
        final ErrorReport errorReport = getLastErrorReport(servletRequest);
        if (errorReport == null)
            return null;
        else
            return errorReport.getMessage();
    }

    /**
     * Reads the report stored in the request's subsession and returns null when there is none.
     * Failures are rethrown with the servlet path in the message.
     */
    private static ErrorReport getLastErrorReport(final HttpServletRequest request) {
        try {
            final Session subsession = HttpClientUtil.getSubsession(HttpRequestWrapper.fromRequest(request));
            final ErrorReport errorReport = ErrorReport.getInstanceFrom(subsession);
            if (errorReport == null) {
                return null;
            }
            applyErrorReport(request, errorReport);
            return errorReport;
        } catch (final Exception e) {
            throw ex("Failed to report the last error in the JSP page '" + request.getServletPath() + "'", e, request);
        }
    }

    /**
     * Creates, logs and stores a new report for the throwable through createError, then returns
     * its message.
     */
    public static String getError(final HttpServletRequest request, final Throwable t) {
        return createError(request, t).getMessage();
    }

    /**
     * If logging, storing or applying the report fails, the secondary failure goes to the client
     * log. The original throwable is then rethrown wrapped, so the caller still sees the real
     * cause.
     */
    public static ErrorReport createError(final HttpServletRequest request, final Throwable t) {
        try {
            final ErrorReport errorReport = new ErrorReport(t);
            errorReport.logAndAddToCurrentSession();
            applyErrorReport(request, errorReport);
            return errorReport;
        } catch (final Exception e) {
            Logs.CLIENT.error(e);
            throw ThrowableUtil.create(t);
        }
    }

    /**
     * Starts from getGuiLanguage. Only when that gives null does it walk the request's preferred
     * languages in order and take the first one with translations for the user kind (normal or
     * admin). With no match it uses the default. Example: preferences fr then de, with only de
     * translated, give de.
     */
    private static Language resolveGuiLanguage(final HttpServletRequest request) {
        final boolean normalUser = !isAdminRequest(request);
        Language language = getGuiLanguage(request);
        if (language == null) {
            final List<Language> languages = HttpClientUtil.getLanguages(HttpRequestWrapper.fromRequest(request));
            if (languages != null) {
                for (final Language pref : languages) {
                    if (Messages.isTranslated(pref, normalUser)) {
                        language = pref;
                        break;
                    }
                }
            }
        }
        if (language == null) {
            language = Language.getDefault();
        }
        return language;
    }

    /**
     * Sets the report's audience (normal user or admin) and its locale. A fatal report shortens
     * the servlet session timeout so the broken session expires quickly. A null report is ignored.
     */
    private static void applyErrorReport(final HttpServletRequest request, final ErrorReport errorReport) {
        if (errorReport == null) {
            return;
        }

        final boolean normalUser = !isAdminRequest(request);
        errorReport.setContext(normalUser, SupportedLocale.fromLanguage(resolveGuiLanguage(request)));

        if (errorReport.isFatal()) {
            HttpRequestWrapper.fromRequest(request).getOrCreateServletSessionWrapper().changeTimeoutToQuickExpireTheSession();
        }
    }

    /**
     * Admin requests get the synadmin route alone. Otherwise the result is the synserver route and
     * "?", then the client parameter set to flexflash followed by "&" when the request comes from
     * the flex flash client, then the project parameter. With a blank id, the project parameter
     * ends in "=" with no value.
     */
    public static String getStartURL(final HttpServletRequest request, final String projectIdOfParam) {
        try {
            if (isAdminRequest(request)) {
                return RequestRoute.synadmin.toString();
            } else {
                final StringBuilder url = new StringBuilder(RequestRoute.synserver.toString()).append("?");
                if(HttpClientUtil.isFlexFlash(HttpRequestWrapper.fromRequest(request)))
                    url.append(PARAM.client).append("=").append(GuiClient.flexflash.name()).append("&");
                url.append(PARAM.project).append("=");
                if (StringUtils.isNotBlank(projectIdOfParam)) {
                    url.append(projectIdOfParam);
                }
                return url.toString();
            }
        } catch (final Exception e) {
            throw ex("Failed to get the start URL", e, request);
        }
    }

    /**
     * getGuiLanguage already falls back to the default on its own failures; this catch only guards
     * against anything it lets through.
     */
    public static String getLocaleString(final HttpServletRequest request) {
        Language lang = null;
        try {
            lang = getGuiLanguage(request);
        } catch (final Exception e) {
            Logs.CLIENT.error("Getting locale string failed", e);
            lang = Language.getDefault();
        }
        return lang.toString();
    }

    /**
     * Product levels of the resolved project; any failure, including an unresolvable project, is
     * thrown.
     */
    public static Product_Level_List getProductLevel(final HttpServletRequest request) {
        try {
            return getProject(request).getProductLevels();
        } catch (final Exception e) {
            throw ex("Failed to get the product level in the project configuration", e, request);
        }
    }

    /**
     * Throws a logged exception, with no cause, when the request resolves to no project session,
     * so every caller either catches or passes the failure on.
     */
    private static Project getProject(final HttpServletRequest request) {
        final ProjectSession project = JspUtilProject.getGroupProject(request);
        if (project == null)
            throw ex("There can be no project resolved from current HTTP request.", null, request);

        return project.getProject();
    }

    /**
     * Returns an empty string when the address cannot be determined; the failure is logged.
     */
    public static String getAdminemail(final HttpServletRequest request) {
        try {
            return EMailToAdmin.getAddress(HttpRequestWrapper.fromRequest(request));
        } catch (final Exception e) {
            ex("Failed to get the admin email from the project or application configuration", e, request).log();
        }
        return "";
    }

    /**
     * Returns "" when there is no project session, no CUSTOM config, no style set, or on failure,
     * so the JSP can always print the result.
     */
    public static String getStylesheetFileName(final HttpServletRequest request) {
        String stylesheetName = null;
        try {
            final ProjectSession prodSess = JspUtilProject.getGroupProject(request);
            if (prodSess == null) {
                return "";
            }
            final CUSTOM_Config configCustom = prodSess.getProject().getConfig(CUSTOM_Config.class);
            if (configCustom == null) {
                return "";
            }
            stylesheetName = configCustom.getStyle();
        } catch (final Exception e) {
            ex("Failed to get the custom style in the project configuration", e, request).log();
        }
        if (stylesheetName == null) {
            return "";
        }
        return stylesheetName;
    }

    /**
     * A failure while reading the full text search settings counts as not configured.
     */
    public static boolean isFtsConfigured() {
        try {
            return FtsSettings.isEnabled();
        } catch (final Exception e) {
            ThrowableUtil.create("Failed to check if FTS-Index is configured. Assume that it is not the case.", e).log();
        }
        return false;
    }

    /**
     * Reports only whether license files exist.
     */
    public static boolean isCluster() {
        return LicenseFile.hasLicenseFiles();
    }

    /**
     * Returns the group project's first toolbar; getVisibleTools and getHiddenTools read the third
     * and fourth. A missing project session ends in a thrown exception.
     */
    public static IToolGroup getTools(final HttpServletRequest request) {
        try {
            return JspUtilProject.getGroupProject(request).getFirstToolbar();
        } catch (final Exception e) {
            throw ex("Failed to get the tools", e, request);
        }
    }

    public static IToolGroup getVisibleTools(final HttpServletRequest request) {
        try {
            return JspUtilProject.getGroupProject(request).getThirdToolbar();
        } catch (final Exception e) {
            throw ex("Failed to get the visible tools", e, request);
        }
    }

    public static IToolGroup getHiddenTools(final HttpServletRequest request) {
        try {
            return JspUtilProject.getGroupProject(request).getFourthToolbar();
        } catch (final Exception e) {
            throw ex("Failed to get the hidden tools", e, request);
        }
    }

    /**
     * Builds the web integrations of the group project's tools, filtered by the desktop tool
     * filter; failures are thrown.
     */
    public static EnumMap getCustomToolConfigs(final HttpServletRequest request) {
        try {
            return WebIntegrationHelper.buildWebIntegrations(JspUtilProject.getGroupProject(request), DesktopToolFilter.getInstance());
        } catch (final Exception e) {
            throw ex("Failed to get the custom tools", e, request);
        }
    }

    /**
     * True when the current user has extract templates in the group project; failures are thrown.
     */
    public static boolean isUsingExtractTool(final HttpServletRequest request) {
        try {
            return ExtractToolCheck.hasTemplatesForUser(JspUtilProject.getGroupProject(request), JspUtilAuth.getUser(request));
        } catch (final Exception e) {
            throw ex("failed to check if the user can use extract templates", e, request);
        }
    }

    /**
     * Only the HTML client is restricted: any other client always gets the tool, while HTML needs
     * GUI layers. No request is available here, so ex receives null for it.
     */
    public static boolean isUsingMapoverlayTool() {
        try {
            if (!ClientFacade.isHtml()) {
                return true;
            } else {
                return MapOverlayToolCheck.hasGuiLayers();
            }
        } catch (final Exception e) {
            throw ex("failed to check if the user can use the MapOverlay Tool in the html client", e, null);
        }
    }

    /**
     * Same toolbar as getTools, typed as the authorized catalog and without exception wrapping.
     */
    private static AuthorizedToolCatalog getProjectTools(final HttpServletRequest request) {
        return JspUtilProject.getGroupProject(request).getFirstToolbar();
    }

    /**
     * Searches the first toolbar including nested groups; no toolbar means false.
     */
    public static boolean isUsingGeolocationTool(final HttpServletRequest request) {
        try {
            final AuthorizedToolCatalog toolGroup = getProjectTools(request);
            if (toolGroup == null)
                return false;
            return toolGroup.containsRecursive(TOOL.GEOLOCATION);
        } catch (final Exception e) {
            throw ex("Failed to check if the user can use geolocation tool", e, request);
        }
    }

    /**
     * True only when geolocation neighbours are configured with at least one target layer; failure
     * gives false.
     */
    public static boolean isUseGeolocationNeighbours(final HttpServletRequest request) {
        try {
            final NEIGHBOURS_GEO_Config neighboursGeo = getProject(request).getNeighboursGeo();
            return neighboursGeo != null && CollectionUtils.isNotEmpty(neighboursGeo.getTARGET_LAYER_GEOS());
        } catch (Exception e) {
            ex("Failed to set information about geolocation neighbours", e, request).log();
            return false;
        }
    }

    /**
     * Reads the filter flag of the first toolbar; no toolbar means false.
     */
    public static boolean isUseToolbarFilter(final HttpServletRequest request) {
        try {
            final AuthorizedToolCatalog toolGroup = getProjectTools(request);
            if (toolGroup == null)
                return false;
            return toolGroup.isUseFilter();
        } catch (final Exception e) {
            throw ex("Failed to check if the toolbar is configured with filter control", e, request);
        }
    }

    protected static Session getSubsession(final HttpServletRequest request) {
        return HttpClientUtil.getSubsession(HttpRequestWrapper.fromRequest(request));
    }

    /**
     * The application workspace path; failure is thrown.
     */
    public static String getBasePath() {
        try {
            return ApplicationContext2.getWorkspacePath();
        } catch (final Exception e) {
            throw ex("Failed to get the base path", e);
        }
    }

    public static boolean isUsePrint(final HttpServletRequest request) {
        return isUseTool(request, TOOL.PRINT);
    }

    /**
     * Starts at true and keeps it on any failure, including a project without TOOLS config, so the
     * traditional layout is the fallback.
     */
    public static boolean useWebOffice6ToolbarLayout(final HttpServletRequest request) {
        boolean use = true;
        try {
            final TOOLS_Config configTools = getProject(request).getConfig(TOOLS_Config.class);
            use = configTools.isTraditional_Style();
        } catch (final Exception e) {
            ex("Failed to get the toolbar style in the project configuration", e, request).log();
        }
        return use;
    }

    public static boolean isUseIntegrator(final HttpServletRequest request) {
        return isUseTool(request, TOOL.DESKTOP_INTEGRATOR);
    }

    /**
     * getTools throws when the project cannot be resolved, so isUsePrint and isUseIntegrator
     * propagate that; a null toolbar gives false.
     */
    private static boolean isUseTool(final HttpServletRequest request, final TOOL tool) {
        final IToolGroup toolsPane = getTools(request);
        return toolsPane != null && toolsPane.containsRecursive(tool);
    }

    /**
     * The subsession's base URL after the request's rewrite maps; the integrator host and path are
     * cut from it.
     */
    private static String getRewrittenSubsessionUrl(final IHttpRequestWrapper request) {
        return rewriteUrl(request, HttpClientUtil.getSubsession(request).getBaseUrl());
    }

    private static String rewriteUrl(final IHttpRequestWrapper request, final String url) {
        return UrlRewriteMaps.from(request).rewriteValue(url, null);
    }

    /**
     * Returns everything before the last "/" of the rewritten subsession URL, while
     * getIntegratorPath returns everything after it. Example: "a/b/c" gives host "a/b" and path
     * "c". The URL must contain "/", or substring(0, -1) throws here.
     */
    public static String getIntegratorHost(final HttpServletRequest request) {
        final String url = getRewrittenSubsessionUrl(HttpRequestWrapper.fromRequest(request));
        return url.substring(0, url.lastIndexOf("/"));
    }

    public static String getIntegratorPath(final HttpServletRequest request) {
        final String url = getRewrittenSubsessionUrl(HttpRequestWrapper.fromRequest(request));
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Joins the ext-call ids of enabled queries as "id;id" pairs separated by "|" and skips blank
     * ids. Ids A and B give "A;A|B;B". On failure, the pairs built so far are returned.
     */
    public static String getIntegratorLayers(final HttpServletRequest request) {
        final StringBuilder gisLayersSb = new StringBuilder();
        try {
            final QUERY_Config[] queries = getProject(request).getEnabledParameters(QUERY_Config.class);
            for (final QUERY_Config queryConfig : queries) {
                final String extcallId = queryConfig.getExtcallid();
                if (StringUtils.isNotBlank(extcallId)) {
                    if (gisLayersSb.length() > 0) {
                        gisLayersSb.append("|");
                    }
                    gisLayersSb.append(queryConfig.getExtcallid()).append(";").append(queryConfig.getExtcallid());
                }
            }
        } catch (final Exception e) {
            ex("Failed to get the external call ids of the queries configured in the project", e, request).log();
        }
        return gisLayersSb.toString();
    }

    /**
     * Both variants build the call parameters through RequestFactory from the wrapped request;
     * this one includes credentials and the next one leaves them out.
     */
    public static String getExtCallParamsWithCredentials(final HttpServletRequest request) {
        return RequestFactory.create(HttpRequestWrapper.fromRequest(request)).getExtCallParamsWithCredentials();
    }

    public static String getExtCallParamsWithoutCredentials(final HttpServletRequest request) {
        return RequestFactory.create(HttpRequestWrapper.fromRequest(request)).getExtCallParamsWithoutCredentials();
    }

    /**
     * False when the WEBGIS config is missing or on failure; otherwise its multilingual legend
     * flag.
     */
    public static boolean appHasMultilanguageLegend() {
        try {
            final WEBGIS_Config webgis = ApplicationContext2.getInstance().getConfigParameter(WEBGIS_Config.class);
            return webgis != null && webgis.isUse_Multilang_Legend();
        } catch (final Exception e) {
            ex("Failed to get the use_multilang_legend property", e);
        }
        return false;
    }

    /**
     * Gets the HEX formatted string.
     */
    public static String getHEXFormatted(final String s) {
        return TextUtil.getHexFormatted(s);
    }

    /**
     * Guesses the charset from the input's code points and uses the system default when no guess
     * is possible.
     */
    public static String guessEncoding(final String input) {
        TextEncoding enc = TextUtil.guessCharset(input, ByteUtil.ETextByteRetrieval.CODEPOINTS);
        if (enc == null) {
            enc = TextEncoding.SYSTEM_DEFAULT;
        }

        return enc.getCharsetName();
    }

    /**
     * Puts the referer, when the client_app_referer parameter is present, and the EXT_CALL action
     * into log keys, so later log lines of this request carry them. trackMapWidgetCall does the
     * same with the map widget init action.
     */
    public static void trackExtCall(final IHttpRequestWrapper req) {
        final HttpParam httpParam = req.getParameter(PARAM.client_app_referer);
        if (httpParam != null) {
            LogKey.APP_REFERER.put(httpParam.getValue());
        }
        LogKey.ACTION.put(EServerAction.EXT_CALL.name());
    }

    public static void trackMapWidgetCall(final IHttpRequestWrapper req) {
        final HttpParam httpParam = req.getParameter(PARAM.client_app_referer);
        if (httpParam != null) {
            LogKey.APP_REFERER.put(httpParam.getValue());
        }
        LogKey.ACTION.put(EServerAction.GET_INIT_MAPWIDGET.name());
    }

    /**
     * The finally block reports the timing to the memory log and closes the task even when
     * collection throws.
     */
    public static void forceGC() {
        final TimedAction task = new TimedAction("Synadmin Garbage Collection", Logs.UTIL);
        try {
            final GarbageCollector gc = GarbageCollector.getInstance();
            gc.collect(task);
        } finally {
            task.reportTo(Logs.MEMORY);
            task.close();
        }
    }

    /**
     * Decodes the encrypted parameter set; a missing username or password throws. A referer token
     * for the service is returned only when the service's token authority is enabled; otherwise
     * the result is null.
     */
    public static String getToken(final String serviceUrl, final String encryptedCredentialsParams, final String referer) {
        final ParameterSet credentialsParams = ParameterSet.decode(encryptedCredentialsParams);
        final String user = credentialsParams.getFirstValue("username").orElseThrow(() -> ThrowableUtil.create("no parameter \"username\" contained in the encrypted credentials parameter"));
        final String password = credentialsParams.getFirstValue("password").orElseThrow(() -> ThrowableUtil.create("no parameter \"password\" contained in the encrypted credentials parameter"));
        final GeoServerConnectionParams credentials = new GeoServerConnectionParams(serviceUrl, user, password);
        return TokenAuthorityFactory.forService(credentials).isEnabled() ? TokenUtil.getRefererToken(credentials, referer).getToken() : null;
    }

    /**
     * The user names held by the named-user login token; the JSP reads them as the services that
     * need a token.
     */
    public static Set getServicesRequiringToken() {
        return NamedUserLoginToken.getInstance().getUserNames();
    }

    /**
     * Reports whether the named-user login token has seen more than one login attempt.
     */
    public static boolean isRepeatedAgolLogin() {
        return NamedUserLoginToken.getInstance().hasMultipleAttempts();
    }

    /**
     * Any failure, including a project without DISPLAY config, gives false.
     */
    public static boolean isShowScaleControl(final HttpServletRequest request) {
        try {
            return getProject(request).getConfig(DISPLAY_Config.class).isShow_Lodlist();
        } catch (final Exception e) {
            ex("Failed to get the attribute DISPLAY.show_lodlist in the project configuration", e, request).log();
        }
        return false;
    }

    /**
     * Same pattern as the other mobile flags: false for non-mobile requests and on failure.
     */
    public static boolean isPersistClientState(final HttpServletRequest request) {
        try {
            final MOBILE_Config config = getMobileConfig(request);
            if (config != null) {
                return config.isPersist_Client_State();
            }
        } catch (final Exception e) {
            ex("Failed to check mobile isPersist_Client_State", e);
        }
        return false;
    }

    /**
     * Reads the thread's current subsession: the context identifier here, and the state identifier
     * in getWebSessionId.
     */
    public static String getSynSessionId() {
        return Subsessions.getCurrentSession().getContext().getIdentifier();
    }

    public static String getWebSessionId() {
        return Subsessions.getCurrentSession().getState().getIdentifier();
    }

    /**
     * Each guard returns "": a null request or void appId, a page other than
     * MAPWIDGET_TESTCONTAINER, no running web session, an appId that resolves to no
     * map-widget-enabled project, or no configured ext-call ids. Otherwise the result is a JSON
     * object with the single key extcallid_infos.
     */
    public static String getExtCallInfos(final HttpServletRequest request, final String appId) {
        if (request == null || Objects.isVoid(appId)) {
            return "";
        }

        final EJsp ejsp = EJsp.fromRequest(HttpRequestWrapper.fromRequest(request));
        if (ejsp != EJsp.MAPWIDGET_TESTCONTAINER) {
            return "";
        }

        final Optional<SessionRegistry> webSessionOption = Websessions.findSession(HttpRequestWrapper.fromRequest(request));
        if (!webSessionOption.isPresent() || !webSessionOption.get().isRunning()) {
            return "";
        }

        final ProjectReference projectReferenceByMapWidgetId = new ProjectReference(appId);
        final Project project = projectReferenceByMapWidgetId.resolve();

        if (project == null || !project.isMapWidgetEnabled()) {
            return "";
        }
        final List extcallidInfos = ExtCallIdentifiers.getAllConfigured(project);

        if (extcallidInfos.isEmpty()) {
            return "";
        }

        final JSONObject commApp2Wid = new JSONObject();
        commApp2Wid.put("extcallid_infos", ResponseJsonView.extcallidInfosToJson(extcallidInfos));

        // The pretty-printed JSON, indented by 2, is built only when debug logging is on.
        if (Logs.CLIENT.isDebugEnabled())
            Logs.CLIENT.debug("comm_app2wid:" + FileUtil.LINE_SEPARATOR + commApp2Wid.toString(2));

        return commApp2Wid.toString();
    }

    /**
     * Builds a pkinfo XML string whose created element holds the current time in milliseconds;
     * size is always -1, and appId is inserted as given into the ID and both location elements.
     */
    public static String getPkinfo(final String appId) {
        long lastEditDate = System.currentTimeMillis();

        StringBuilder pkinfo = null;
        pkinfo = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
        pkinfo.append("<pkinfo>");
        pkinfo.append("<ID>").append(appId).append("</ID>");
        pkinfo.append("<size>-1</size>");
        pkinfo.append("<created>").append(lastEditDate).append("</created>");
        pkinfo.append("<type>Web Map</type>");
        pkinfo.append("<packagelocation>http://www.arcgisonline.com/sharing/content/items/").append(appId).append("/data</packagelocation>");
        pkinfo.append("<pkinfolocation>http://www.arcgisonline.com/sharing/content/items/").append(appId).append("/item.pkinfo</pkinfolocation>");
        pkinfo.append("</pkinfo>");

        return pkinfo.toString();
    }

    /**
     * Synchronized on the JspUtil class, so concurrent callers take turns; returns the tracker's
     * map of actions by thread.
     */
    public static synchronized Map getActionsByThreadId() {
        return StatusTracker.getActionsByThreadId();
    }

    /**
     * Uses the current user and the current project session. Any failure, including the absence of
     * a current session, gives false; hasBookmarks and hasMapViews follow the same rule.
     */
    public static boolean hasSwitchDestinations() {
        boolean hasDestinations;
        try {
            hasDestinations = !SessionUserResolver.getCurrentUser().getSwitchDestinations(ProjectSession.getCurrent().getProjectIdentifier()).isEmpty();
        } catch (Exception e) {
            ex("Failed to check if switch destinations are present", e);
            hasDestinations = false;
        }
        return hasDestinations;
    }

    public static boolean hasBookmarks() {
        boolean hasBookmark;
        try {
            hasBookmark = !BookmarkClientBuilder.toClient(SessionUserResolver.getCurrentUser().getGeoBookmarks(ProjectSession.getCurrent().getProject())).getBOOKMARKS().isEmpty();
        } catch (Exception e) {
            ex("Failed to check if bookmarks are present" , e);
            hasBookmark = false;
        }
        return hasBookmark;
    }

    public static boolean hasMapViews(){
        boolean hasMapViews;
        try {
            hasMapViews = !ProjectSession.getCurrent().getMapViews().getMapViews().isEmpty();
        } catch (Exception e) {
            ex("Failed to check if map views are present" , e);
            hasMapViews = false;
        }
        return hasMapViews;
    }

    /**
     * GET requests get the parameters with credentials. Other methods get them without
     * credentials, and only when the current subsession is on the mobile mode check page;
     * otherwise the result is "".
     */
    public static String getMobileClientExtcallRequestParams(final HttpServletRequest request){
        if (request == null){
            return "";
        }
        if("GET".equals(request.getMethod())){
            return JspUtil.getExtCallParamsWithCredentials(request);
        }else{
            Session currentSession = Subsessions.getCurrentSession();
            if(currentSession != null){
                if(currentSession.isOnPage(EJsp.MOBILE_MODECHECK)){
                    return JspUtil.getExtCallParamsWithoutCredentials(request);
                }
            }
        }
        return "";
    }
}
