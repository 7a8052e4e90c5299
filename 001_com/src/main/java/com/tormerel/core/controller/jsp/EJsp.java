/*
 * Catalogues the JSP entry points as constants, each holding a path relative to the web
 * application and a three-state admin flag. fromRequest maps an incoming request to a constant by
 * exact comparison with the servlet path, while isRefering tests whether the referer contains a
 * constant's path. requireSession separates the entry points that must run inside an established
 * session from those that can be reached without one.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

/**
 * JSP entry points of the application with their paths and admin flag.
 */
public enum EJsp {
    /**
     * The second argument is a Boolean, not a boolean: TRUE marks admin pages, FALSE regular
     * pages, and null (used by CONFIG and the error pages) leaves the flag unset, so callers of
     * isAdmin must handle null.
     */
    SYNADMIN_CONFIG("client_workspace/JSXAPPS/synadmin/config.jsp", Boolean.TRUE),
    SYNADMIN_GUI("client/admin.jsp", Boolean.TRUE),
    SYNADMIN_LOGIN("client_workspace/JSXAPPS/synadmin/login.jsp", Boolean.TRUE),
    SYNADMIN_STATISTICS("client_workspace/JSXAPPS/synadmin/xml/statistics_requests.jsp", true),
    SYNADMIN_PROJECT_CONFIG("client_workspace/JSXAPPS/synadmin/project_config.jsp", true),
    CALL("externalcall.jsp", Boolean.FALSE),
    CHARTING("client/JSX/addins/charting/config.jsp", Boolean.FALSE),
    CONFIG("client_workspace/JSXAPPS/weboffice/config.jsp", null),
    CORE_GUI("client_core/wo_gui.jsp", Boolean.FALSE),
    FLEXJS_GUI("client_flexjs/wo_gui.jsp", Boolean.FALSE),
    ERROR_INIT("client_workspace/InitError.jsp", null),
    ERROR_SESSION("client_workspace/SessionError.jsp", null),
    FATAL("client_workspace/FatalError.jsp", null),
    FLEXFLASH_INDEX("client_flex/bin-release/index.jsp", Boolean.FALSE),
    FLEXFLASH_PROXY("client_flex/bin-release/proxy.jsp", Boolean.FALSE),
    FLEXFLASH_NOFLASH("client_flex/bin-release/noflash.jsp", Boolean.FALSE),
    USER_GROUP_CHOICE("client_workspace/UserGroupChoice.jsp", Boolean.FALSE),
    TIBCO_GUI("client/shell.jsp", Boolean.FALSE),
    MAPWIDGET_TESTCONTAINER("client_mapwidget/testcontainer.jsp", Boolean.FALSE),
    MOBILE_GUI ("client_mobile/wo_gui.jsp", Boolean.FALSE),
    MOBILE_MODECHECK ("client_mobile/wo_modecheck.jsp", Boolean.FALSE),
    LOGIN("client_workspace/login.jsp", Boolean.FALSE),
    LOGIN_NAMED_USER_TOKEN("client_workspace/login_named_user_token.jsp", Boolean.FALSE),
    LOGIN_NAMED_USER_OAUTH("client_workspace/login_agol_oauth.jsp", Boolean.FALSE),
    LOGIN_PASSWORD_CHANGE("client_workspace/login_password_change.jsp", Boolean.FALSE),
    LOGIN_PVP("login_pvp.jsp", Boolean.FALSE),
    LOGOUT("/client_workspace/logout.jsp", Boolean.FALSE),
    PREVIEW("client_preview/preview.jsp", Boolean.TRUE),
    PROJECT_CHOICE("client_workspace/ProjectChoice.jsp", Boolean.FALSE),
    PROJECT_CHOICE_MODERN("client_workspace/ProjectChoiceModern.jsp", Boolean.FALSE),
    PROJECT_GROUP_CHOICE("client_workspace/ProjectGroupChoice.jsp", Boolean.FALSE),
    TOOLBAR("client_workspace/JSXAPPS/weboffice/components/toolbar.jsp", Boolean.FALSE),
    XML_WRAP("client_workspace/xmlWrap.jsp", Boolean.FALSE),
    XML_WRAP_SYNADMIN("client_workspace/xmlWrap_synadmin.jsp", Boolean.FALSE),
    XML_WRAP_MOBILE("client_mobile/xmlWrap.jsp", Boolean.FALSE),
    JSON_WRAP_CORE("client_core/jsonWrap.jsp", Boolean.FALSE),
    CUSTOM_LANDING_PAGE("pub/custom_pages/landingpage_min.jsp", Boolean.FALSE);


    private final String path;
    private final Boolean admin;

    private EJsp(String path, Boolean admin) {
        this.path = path;
        this.admin = admin;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the boxed flag as given to the constructor and may therefore return null; unboxing
     * it directly in a condition throws a NullPointerException for CONFIG, ERROR_INIT,
     * ERROR_SESSION and FATAL.
     */
    public Boolean isAdmin() {
        return admin;
    }

    /**
     * Gets if the entrypoint expects that a session is already established
     * @return <code>true</code> if the entrypoint requires that a session is already established;
     * <code>false</code> if this entrypoint is used to create a session
     */
    public boolean requireSession() {
        // Any constant not listed below falls to default and requires a session, so a new entry
        // point that must be reachable before login has to be added to this list.
        switch (this) {
            case ERROR_INIT: // these entrypoints work without session
            case ERROR_SESSION:
            case FATAL:
            case CALL:
            case PREVIEW:
            case MAPWIDGET_TESTCONTAINER:
            case LOGIN_PVP:
            case FLEXFLASH_NOFLASH:
            case SYNADMIN_PROJECT_CONFIG:
                return false;
            default:
                return true;
        }
    }

    public static EJsp fromRequest(IHttpRequestWrapper request) {
        String servletPath = request.getServletPath();
        // Scans values() in declaration order and returns the first constant whose path equals the
        // servlet path character for character, with no trimming or case folding; null is returned
        // when nothing matches, so callers must check for it.
        for(EJsp ejsp : EJsp.values() ) {
            if (ejsp.getPath().equals(servletPath)) {
                return ejsp;
            }
        }
        return null;
    }

    public boolean isRefering(IHttpRequestWrapper request) {
        final String referer = request.getReferer();
        // Uses substring containment, so a referer ending in
        // "/app/client_workspace/login.jsp?lang=en" matches LOGIN; a null referer yields false.
        return referer != null && referer.contains(getPath());
    }
}
