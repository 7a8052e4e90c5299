/*
 * Extends the basic redirect request with the identity of the signed-in user when user management
 * is active. After the parent constructor sets the standard headers, it appends user and session
 * identifiers as extra request parameters. It then adds X-SYN headers for the login, application
 * roles, active group, all groups and client id. A Basic authorization header from the session
 * credentials is added only for targets that ExternalAppMatcher recognises. The parameters must be
 * added before the headers, because for a GET the target URL checked by that matcher embeds the
 * query string built from them.
 */
package com.tormerel.core.controller.redirect;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.PlaceholderResolver;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.credentials.BasicAuthHeaderBuilder;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.authorization.usergroups.GroupName;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.net.HttpHeaderName;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.util.net.http.HttpHeaderParameter;

import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Implements the redirect to other server inclusive UserManagement.
 * 
 * This class will only be used if the UserManagement is active otherwise the RedirectRequestFactory will decide 
 * and use the class BasicRedirectRequest.
 */
public class SessionRedirectRequest
        extends BasicRedirectRequest {
    SessionRedirectRequest(HttpServletRequest servletRequest) {
        super(servletRequest);
        // Runs after the parent constructor, so the Content-Type, Accept and Referer headers are
        // already in place. Both addHeaders methods are private, so neither overrides the other
        // and both run.
        addHeaders();
    }

    private void addHeaders() {
        // Guards direct construction. The factory in this package creates this class only when
        // user management is active.
        if (!UserManager.isUserManagementActive()) {
            return;
        }
        addUserParameters();
        addAuthorizationHeaders();
    }

    /**
     * Each identifier is appended only when its user or session is non-null. The identifiers end
     * up in the forwarded query string or in the POST body.
     */
    private void addUserParameters() {
        addUserParameter(SessionUserResolver.getCurrentUser());
        addWebofficeSessionParameter(Subsessions.getCurrentSession());
        addJsessionParameter(Subsessions.getCurrentSession());
    }

    /**
     * Headers are added in the order of these calls. The login and role headers are skipped for a
     * null user, and the group headers for a null group.
     */
    private void addAuthorizationHeaders() {
        User currentUser = SessionUserResolver.getCurrentUser();
        addLoginHeader(currentUser);
        addApplicationRolesHeader(currentUser);
        addAuthSessionHeaders(ReloadGuard.current());

        UserGroup currentUserGroup = UserGroup.getInstanceFromSession();
        addGroupHeader(currentUserGroup);
        addGroupsHeader(currentUserGroup);

        addClientIdHeader();
    }

    private void addAuthSessionHeaders(SessionAuthorization session) {
        // Sends credentials only to URLs of external apps configured to receive the user context.
        // Any other target gets no Authorization header from this method.
        if (!ExternalAppMatcher.isExternalAppUrl(getRedirectUrl())) {
            return;
        }

        // No Basic header is built when the session password is empty.
        if (session.getPassword().isEmpty()) {
            return;
        }
        new BasicAuthentication(
                new BasicAuthHeaderBuilder(session.getUsername3(), session.getPassword())).applyTo(this);
    }

    private void addClientIdHeader() {
        ProjectSession session = ProjectSession.getCurrent();
        // A null client id becomes empty. When placeholder resolution yields nothing, the trimmed
        // value itself is sent, so this header is added even when it is empty.
        String clientId = StringUtils.trimToEmpty(session.getClientId());
        clientId = PlaceholderResolver.resolvePlaceholder(clientId).orElse(clientId);
        addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(HttpHeaderName.X_SYN_CLIENT_ID, clientId));
    }

    private void addLoginHeader(User user) {
        if (user != null) {
            addHttpHeaderParameterIgnoreIfExists(
                    HttpHeaderParameter.create(HttpHeaderName.X_SYN_LOGIN, user.getIdentifier()));
        }
    }

    private void addGroupHeader(UserGroup userGroup) {
        if (userGroup != null) {
            addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(HttpHeaderName.X_SYN_GROUP,
                    userGroup.getActiveUserGroup().getName()));
        }
    }

    private void addGroupsHeader(UserGroup userGroup) {
        if (userGroup != null) {
            addHttpHeaderParameterIgnoreIfExists(
                    HttpHeaderParameter.create(HttpHeaderName.X_SYN_GROUPS, joinGroupNames(userGroup)));
        }
    }

    /**
     * Example: groups Admins and Editors give 'Admins;Editors'. The names are joined exactly as
     * they are.
     */
    private static String joinGroupNames(UserGroup userGroup) {
        return userGroup.getAllUserGroups().stream()
                .map(GroupName::getName)
                .collect(Collectors.joining(";"));
    }

    /**
     * No roles header is added when the user has no application roles, since joinApplicationRoles
     * then returns null.
     */
    private void addApplicationRolesHeader(User user) {
        if (user == null) {
            return;
        }
        String joinedApplicationRoles = joinApplicationRoles(user);
        if (joinedApplicationRoles != null) {
            addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter
                    .create(HttpHeaderName.X_SYN_APPLICATION_ROLES, joinedApplicationRoles));
        }
    }

    /**
     * Joins the given application roles by ';'. If role names contain this character example
     * ({@code ROLE;A + ROLE;B} it will be escaped by doubling the ';'
     * ({@code ROLE;;A;ROLE;;B}).
     *
     * @param user
     *        The user with roles
     * @return Joined String representation of user's application roles
     */
    private static String joinApplicationRoles(User user) {
        // Example: roles 'A;B' and 'C' first become 'A;;B;' and then 'A;;B;C;'. The final
        // separator is then removed, giving 'A;;B;C'.
        List<String> applicationRoles = user.getNamesOfApplicationRoles();
        if (CollectionUtils.isEmpty(applicationRoles)) {
            return null;
        }

        StringBuilder roleString = new StringBuilder();
        for (String role : applicationRoles) {
            roleString.append(role.replace(";", ";;"));
            roleString.append(";");
        }
        return StringUtils.removeEnd(roleString.toString(), ";");
    }

    private void addUserParameter(User user) {
        if (user != null) {
            // The parameter name is the name of the enum constant, and the value is the user
            // identifier.
            getRequestParameters().add(new Parameter2(PARAM.user.name(), user.getIdentifier()));
        }
    }

    private void addWebofficeSessionParameter(Session session) {
        if (session != null) {
            // The context identifier of the current session is sent as the weboffice session id.
            getRequestParameters()
                    .add(new Parameter2(PARAM.weboffice_sessionid, session.getContext().getIdentifier()));
        }
    }

    /**
     * Uses the same current session, but sends its state identifier under the jsessionid
     * parameter.
     */
    private void addJsessionParameter(Session session) {
        if (session != null) {
            getRequestParameters().add(new Parameter2(PARAM.synergis_jsessionid, session.getState().getIdentifier()));
        }
    }

}
