/*
 * Shared flow for schemes whose roles come from the request. authenticate first asks the subclass
 * for the roles and stops early on what looks like a page reload. It resets the login when the
 * request names a different user than the authenticated session, treating this as a browser back,
 * and clears authorization when the roles differ. Only then does it hand over to
 * authenticateWithRoles. The helpers compare usernames and role lists and derive roles from user
 * management group names.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.role.AuthRole;
import com.tormerel.core.authorization.role.NamedRole;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.SubsessionContext;
import com.tormerel.core.sessionmanagement.subsession.SubsessionContexts;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

abstract class RoleAuthenticationHandler extends AuthenticationHandler {

    protected RoleAuthenticationHandler(IHttpRequestWrapper httpRequest) {
        super(httpRequest);
    }

    protected abstract void authenticateWithRoles(IHttpRequestWrapper request, CallParameters connection, List<AuthRole> storedRoles, LoginContext login);

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    protected static USERMANAGEMENT_Config getUserManagementConfig() {
        return UserManagementService.getInstance().getConfig();
    }

    @Override
    protected void authenticate(IHttpRequestWrapper request, CallParameters connection, LoginContext login) {

        // The roles are fetched first because the reload check, the authorization reset and the
        // subclass all work on this list.
        List<AuthRole> storedRoles = getRoles(request, connection);

        if (isReloadEvent(login, storedRoles)) {
            return;
        }

        // This runs before the role check, so after a back event the role comparison sees a login
        // whose roles are already cleared.
        handleBrowserBack(request, login);

        resetAuthorization(storedRoles, login);

        authenticateWithRoles(request, connection, storedRoles, login);
    }

    private boolean isReloadEvent(LoginContext login, List<AuthRole> storedRoles) {
        // All three must hold: no user in the request, a login that is both authenticated and
        // authorized, and roles that match or are absent. Example: no user parameter, an
        // authorized login holding role A, and request roles [A] or [] count as a reload, and
        // nothing changes.
        if (StringUtils.isBlank(this.getUsername()) && isAuthenticated(login) && hasSameRoles(login, storedRoles)) {
            String justification = "No username set in the request, user already authenticated/authorized, "
                                   + "the roles are missing or are the same; assume the browser page reload event.";
            getLogger().log(justification);
            return true;
        }
        return false;
    }

    protected static boolean hasSameRoles(LoginContext login, List<AuthRole> storedRoles) {
        // An empty request role list always counts as the same, so a request with no roles never
        // resets authorization here.
        return storedRoles.isEmpty() || login.hasRoles(storedRoles);
    }

    private void handleBrowserBack(IHttpRequestWrapper httpRequest, LoginContext login) {
        // A request without a user parameter never counts as a change; see isUsernameChanged.
        if (isAuthenticated(login) && isUsernameChanged(login, this.getUsername())) {
            getLogger().log("user already authenticated/authorized, " + "but requested user name is different than in the session saved one; "
                                                            + "assume the browser back event.");
            login.resetAuthorization();
            login.resetAuthentication();
            login.clearRoles();

            // Sessions are stopped only when the web session manager finds a session registry for
            // this request.
            ApplicationServer.getInjector().getInstance(WebSessionManager.class).getSessionRegistry(httpRequest)
                .ifPresent(sessionRegistry -> stopUserSessions(sessionRegistry, httpRequest, login));
        }
    }

    protected void stopUserSessions(SessionRegistry sessionRegistry, IHttpRequestWrapper httpRequest, LoginContext login) {

        // The subsession context is looked up from the request's synergis_session parameter and
        // passed to stopSessions.
        SubsessionContext currentSubsessionContext = SubsessionContexts
            .fromId(httpRequest.getParameterValue(PARAM.synergis_session));

        if (getLogger().isEnabled()) {
            getLogger().log("reset the login " + login.toString() + " - stop all the sessions of the current user");
        }
        sessionRegistry.stopSessions(currentSubsessionContext);
    }

    private void resetAuthorization(List<AuthRole> storedRoles, LoginContext login) {
        if (hasSameRoles(login, storedRoles)) {
            return;
        }
        if (getLogger().isEnabled()) {
            String message = String.format(
                    "reset authorization of the login %s, because the roles set in the login (%s) and requested roles (%s) are not the same",
                    login.toString(), login.getRoles(), storedRoles.stream().map(AuthRole::getName).collect(Collectors.toList()));
            getLogger().log(message);
        }
        // Authentication is left as it is; only authorization and roles are cleared.
        login.resetAuthorization();
        login.clearRoles();
    }

    private static boolean isAuthenticated(LoginContext login) {
        // Both flags are needed, so a login that is authenticated but not authorized does not
        // count as logged in.
        return login.isAuthenticated() && login.isAuthorized();
    }

    protected static boolean isUsernameChanged(LoginContext login, String requestMember) {
        return requestMember != null && !login.getUsername().equals(requestMember);
    }

    protected static String[] getUmGroups() {
        String[] umGroups = UserManagementService.getInstance().getGroupNames();
        // Without any group names no role can be matched, so this fails with UM_NO_GROUP instead
        // of returning no roles.
        if (Objects.isVoid(umGroups)) {
            throw new UncheckedException("There are no um groups available. No roles could be set to login, while the roles stored in request are to be compared to um groups", null, CLIENT_ERROR_CODE.UM_NO_GROUP);
        }
        return umGroups;
    }

    protected static List<AuthRole> getRequestRoles(IHttpRequestWrapper httpRequest) {
        List<AuthRole> storedRoles = new ArrayList<>();
        // Without user management the list stays empty, which hasSameRoles treats as matching any
        // login.
        if (ApplicationManager.getInstance().getUserManagement() != null) {
            for (String name : getUmGroups()) {
                if (httpRequest.getServletRequest().isUserInRole(name)) {
                    storedRoles.add(new NamedRole(name));
                }
            }
        }
        return storedRoles;
    }

    protected abstract List<AuthRole> getRoles(IHttpRequestWrapper httpRequest, CallParameters connection);
}
