/*
 * Answers authentication and user-management questions for JSPs through static helpers. Most
 * methods query UserManager, SessionUserResolver, the subsession or configuration and turn any
 * exception into a logged fallback value, choosing per method whether failure counts as true or
 * false; the user and group lookups instead rethrow through JspUtil.ex.
 * currentUserHasReadPermission combines a file's ACL with the session's authorization, using two
 * stream helpers for user entries and role entries.
 */
package com.tormerel.core.controller.jsp;

import at.co.synergis.usermgmt.itf.IUserGroup;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.config.appli.SECURITY_Config;
import com.tormerel.core.connectivity.call.RequestFactory;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.functions.geoserver.agsrest.token.OAuthLoginError;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryPermission;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.GroupPrincipal;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * JSP utility methods related to authentication.
 */
public final class JspUtilAuth {
    private JspUtilAuth() {
    }

    public static String getAnonymousLogin() {
        try {
            // Returns "" when there is no user manager or no current user, but null when an
            // exception occurs, so callers must handle both.
            User user = null;
            final UserManager manager = UserManager.getInstance();
            if (manager != null) {
                user = manager.getCurrentUser();
            }

            if (user == null) {
                return "";
            }

            return user.getIdentifier();
        } catch (final Exception e) {
            JspUtil.ex("Failed to get the anonymous login", e);

            return null;
        }
    }

    public static boolean isAnonymousLogin() {
        try {
            final User user = UserManager.getInstance().getCurrentUser();
            // Reference comparison: true only when the user manager's current user is the very
            // same object the session resolver returns, not merely an equal one.
            return user != null && user == SessionUserResolver.getCurrentUser();
        } catch (final Exception e) {
            JspUtil.ex("Failed to get the anonymous login", e);
            return false;
        }
    }

    public static OAuthLoginError getOAuthLoginError() {
        OAuthLoginError result = null;
        // Returns null when the subsession holds no error attribute; otherwise the stored value is
        // cast to OAuthLoginError.
        if (Subsessions.hasAttribute(SessionAttribute.ID.ERROR)) {
            result = (OAuthLoginError)Subsessions.getAttributeValue(SessionAttribute.ID.ERROR);
        }
        return result;
    }


    public static boolean isAdminPasswordDefault() {
        try {
            return AdminCredentials.getInstance().isDefaultPassword();
        } catch (final Exception e) {
            JspUtil.ex("Failed to check the admin password", e);
            // On failure the password is reported as default, so the page behaves as if the
            // default password were still in place.
            return true;
        }
    }

    public static boolean isUsingUserManagementPro() {
        try {
            return UserManager.isUserManagementActive();
        } catch (final Exception e) {
            ThrowableUtil.create(
                "Failed to check if User Management is used. Consider if this is the case.", e).
                    log();
            // Failure is reported as true, meaning the page assumes User Management is active.
            return true;
        }
    }

    public static String getUserManagementInitException() {
        return escapeAdminMessage(UserManager.getInitException());
    }

    private static String escapeAdminMessage(UncheckedException ex) {
        if (ex == null) {
            return "";
        }

        // Escapes for a JavaScript string literal, so quotes and line breaks in the admin message
        // are written as escape sequences when the JSP embeds it in script.
        return StringEscapeUtils.escapeEcmaScript(ex.getAdminMessage());
    }

    public static boolean isUsingUserManagementLight(String projectSessionId) {
        try {
            return UserManager.isProjectRestricted(projectSessionId);
        } catch (final Exception e) {
            ThrowableUtil.create(
                "Failed to check if User Management 'Light' is in use. Consider that it is the case.",
                e).log();
            // As with the Pro check, failure is reported as true.
            return true;
        }
    }

    @SuppressWarnings("incomplete-switch")
    public static boolean isUmLogin() {
        try {
            if (!UserManager.isUserManagementActive()) {
                return false;
            }

            // Only the UM and JNDI_LDAP providers count as a User Management login; every other
            // provider, and an inactive User Management, yields false.
            switch (UserManager.getInstance().getAuthorizationProvider()) {
                case UM:
                case JNDI_LDAP:
                    break;
                default:
                    return false;
            }

            return true;
        } catch (final Exception e) {
            ThrowableUtil
                .create("Failed to check the User Management authentication type.", e).log();
            return false;
        }
    }

    public static boolean isTrackingUser() {
        try {
            // Short-circuits: the lifecycle is asked about tracking only when User Management Pro
            // is reported in use, and since that check answers true on its own failure, the
            // tracking flag then decides.
            return isUsingUserManagementPro()
                && ApplicationLifecycle.getInstance().isUserTrackingEnabled();
        } catch (final Exception e) {
            ThrowableUtil
                .create("Failed to check if users are tracked. Considere that it is not the case.",
                    e)
                .log();
            return false;
        }
    }

    public static List<IUserGroup> getUserGroups(HttpServletRequest request) {
        try {
            // With role aggregation only groups with distinct profiles are returned, otherwise all
            // groups; the project id comes from the request built by RequestFactory, whereas the
            // overload below takes it as an argument.
            if (UserManager.isRoleAggregationUsed()) {
                return getUser(request).getGroupsWithDistinctProfiles(
                    RequestFactory.create(HttpRequestWrapper.fromRequest(request)).getProjectId());
            } else
            {
                return getUser(request).getAllGroups(
                    RequestFactory.create(HttpRequestWrapper.fromRequest(request)).getProjectId());
            }
        } catch (final Exception e) {
            throw JspUtil.ex("Failed to get the names of the user groups from the request", e, request);
        }
    }

    public static boolean isDisplayingRoleDescription() {
        return UserManager.isRoleDescriptionDisplayed();
    }

    public static List<IUserGroup> getUserGroups(HttpServletRequest request, String projectId) {
        try {
            if (UserManager.isRoleAggregationUsed()) {
                return getUser(request).getGroupsWithDistinctProfiles(projectId);
            } else {
                return getUser(request).getAllGroups(projectId);
            }
        } catch (final Exception e) {
            throw JspUtil.ex(String.format(
                "Failed to get the names of the user groups of project %s for user set in the request.",
                projectId), e, request);
        }
    }

    public static String getUser() {
        final User user = SessionUserResolver.getCurrentUser();
        if (user == null) {
            return "";
       }

        return user.toFormattedName();
    }

    public static User getUser(HttpServletRequest request) {
        try {
            final IHttpRequestWrapper r = HttpRequestWrapper.fromRequest(request);
            // Prefers the user resolved from the subsession; only when none is found is an
            // internal user created from the class chosen by the user request parameter.
            final User currentUser =
                SessionUserResolver.resolveUser(HttpClientUtil.getSubsession(r));
            if (currentUser != null) {
                return currentUser;
            }
            return InternalUserFactory.createInternalUser(
                SessionUserResolver.getInternalUserClass(r.getParameter(PARAM.user).getValue()));
        } catch (final Exception e) {
            throw JspUtil.ex("Failed to get the user", e, request);
        }
    }

    public static void loginPvp(IHttpRequestWrapper r) {
        try {
            // The returned login is not used here; failures are rethrown through JspUtil.ex.
            HttpClientUtil.getLogin(r, RequestFactory.create(r));
        } catch (final Exception e) {
            throw JspUtil.ex("Failed get the PVP identity", e);
        }
    }

    public static boolean isUseXmlHttpLogin() {
        try {
            final SECURITY_Config config =
                ApplicationContext2.getInstance().getConfigParameter(SECURITY_Config.class);
            // A missing security configuration means XMLHttpRequest login is off, as does any
            // failure while reading it.
            return config != null && config.isLogin_By_Xmlhttprequest();
        } catch (final Exception e) {
            JspUtil.ex("Failed to get the login_by_xmlhttprequest property", e);
            return false;
        }
    }

    /**
     * Only entries granting READ_DATA count, and user entries are checked before role entries. A
     * deny returns at once, while an allow only sets the result, which a later role deny can still
     * overturn: a user ALLOW plus a DENY for one of the user's roles yields false, a user ALLOW
     * alone yields true, and no matching entry yields false.
     */
    public static boolean currentUserHasReadPermission(String filepath) {
        boolean result = false;
        try {
            final AclFileAttributeView view = Files.getFileAttributeView(Paths.get(filepath),
                AclFileAttributeView.class);
            final List<AclEntry> acl = view.getAcl();
            final SessionAuthorization auth = ReloadGuard.current();
            // Without a current session authorization no entry can be matched, so access is
            // refused; the ACL has already been read by then, so an unreadable file still raises
            // the exception below.
            if (auth == null) {
                return false;
            }
            // A matching deny entry refuses access at once; otherwise a matching allow entry grants it
            if ( hasUserReadEntry(acl, AclEntryType.DENY, auth) ) {
                return false;
            }
            if ( hasUserReadEntry(acl, AclEntryType.ALLOW, auth) ) {
                result = true;
            }
            if ( hasRoleReadEntry(acl, AclEntryType.DENY, auth) ) {
                return false;
            }
            if ( hasRoleReadEntry(acl, AclEntryType.ALLOW, auth) ) {
                result = true;
            }
            return result;
        } catch (final Exception e) {
            // Every failure, including a file store that offers no ACL view, is rethrown as an
            // exception naming the file rather than answered with false.
            throw ThrowableUtil.create("Failed to evaluate file permissions for file: " + filepath,
                e);
        }
    }

    private static boolean hasUserReadEntry(List<AclEntry> result, AclEntryType type,
        SessionAuthorization auth) {
        // User entries exclude group principals and are matched against the session's login name.
        return result.stream().filter(entry -> entry.type() == type).
            filter(entry -> !(entry.principal() instanceof GroupPrincipal)).
            filter(entry -> auth.matchesLoginName(entry.principal().getName())).
            anyMatch(entry -> entry.permissions().contains(AclEntryPermission.READ_DATA));
    }

    private static boolean hasRoleReadEntry(List<AclEntry> result, AclEntryType type,
        SessionAuthorization auth) {
        // Role entries apply no principal-type filter, so any principal whose name the
        // authorization contains counts, whether it is a group or not.
        return result.stream().filter(entry -> entry.type() == type).
            filter(entry -> auth.containsEntry(entry.principal().getName())).
            anyMatch(entry -> entry.permissions().contains(AclEntryPermission.READ_DATA));
    }


}
