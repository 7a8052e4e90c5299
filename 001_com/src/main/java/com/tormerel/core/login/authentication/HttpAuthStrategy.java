/*
 * Authenticates a request sent by a portal over HTTP, with the login name from the user parameter
 * and the roles from a comma-separated roles call parameter. loadRoles keeps only the requested
 * roles whose name matches a user management group, and authenticateWithRoles works on the
 * resulting list. authenticateWithRoles first checks the referer against the configured portal
 * referers. Depending on Use_Only_Roles, it then requires either at least one known role or a
 * non-void user name, and on success marks the authorization as flagged and not bound to the web
 * session. Each failure throws an UncheckedException that carries the portal URL, or the login URL
 * for unknown roles.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.roles.UnrestrictedRole;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.config.appli.AUTHENTICATION_HTTP_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.lockout.HttpReferers;
import com.tormerel.core.lockout.LoginUrlResolver;
import com.tormerel.core.lockout.RefererMatcher;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

// http authentication parameters
//   user: User name
//   roles: List of roles (comma separated)
class HttpAuthStrategy extends RoleAwareLogin {
  /**
   * Parts are not trimmed, so "admin, guest" yields " guest", which equalsIgnoreCase only matches
   * against a group whose name also has the leading space.
   */
  private static final String SEPARATOR = ",";

  HttpAuthStrategy(IHttpRequestWrapper httpRequestWrapper) {
    super(httpRequestWrapper);
  }

  @Override
  protected void authenticateWithRoles(IHttpRequestWrapper httpRequestWrapper, CallParameters callParameters,
      List<AuthorizationLoginRestrictions> roleNames, SessionAuthorization authorization) {
    // The login name is set before any check, so it is already on the authorization when a later
    // check throws.
    authorization.setLoginName(getUserName());

    // Stays true in roles-only mode and is cleared only when that mode is off and no user name was
    // given.
    boolean match = true;
    
    AUTHENTICATION_HTTP_Config config = getUserManagementConfig().getAUTHENTICATION_HTTP();
    List<String> validReferer = HttpReferers.parseReferers(config);
    // With no configured referers the list is empty and the referer check is skipped entirely.
    if (CollectionUtils.isNotEmpty(validReferer)) {
      RefererMatcher matcher = new RefererMatcher(validReferer, getReferer(httpRequestWrapper));
      if (matcher.hasMatch()) {
        getLogger().log("referer " + matcher.getMatch());
      } else {
        throw new UncheckedException("HTTP authentication: User credentials must come from '" + validReferer + "' instead of '"
            + getReferer(httpRequestWrapper) + "'", null, CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, config.getPortal_Url());
      }
    }

    // In roles-only mode the user name is not required. An empty filtered list is rejected, and
    // the raw roles parameter tells the two cases apart: roles were sent but none is known, or no
    // roles were sent at all.
    if (config.isUse_Only_Roles()) {
      if (Objects.isVoid(roleNames)) {
        if (!Objects.isVoid(callParameters.getRoles())) {
          throw new UncheckedException("None of the roles sent by the portal are defined in the User Management: " + roleNames + ". Redirect to "
              + LoginUrlResolver.getLoginUrl(), null, LOG_ERROR_CODE.AUTHENTICATION_PORTAL_UNKNOWN_GROUP);
        } else {
          throw new UncheckedException("HTTP authentication: Parameter '" + PARAM.roles + "' not defined", null,
              CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, config.getPortal_Url());
        }
      }
      getLogger().log("Adding roles to login: " + roleNames);
      authorization.addEntries(roleNames);
    } else {
      if (!Objects.isVoid(getUserName())) {
        // user name given
      } else {
        match = false;
      }
    }

    // Unless it threw earlier, the roles-only branch always reaches here with match still true.
    if (match) {
      authorization.setWebSessionBound(false);
      authorization.setFlag(true);
    } else {
      throw new UncheckedException("HTTP authentication: Parameter '" + PARAM.user + "' not defined", null, CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, config.getPortal_Url());
    }
  }

  // utilities

  private static String getReferer(IHttpRequestWrapper httpRequestWrapper) {
    return httpRequestWrapper.getReferer();
  }

  /**
   * Example: with roles "Admin,Guest" and user management groups ["admin", "users"], the result is
   * the single role built from "Admin". Results follow the order of getUmGroups. A role sent twice
   * is added twice.
   */
  @Override
  protected List<AuthorizationLoginRestrictions> loadRoles(IHttpRequestWrapper httpRequestWrapper,
                                                                  CallParameters callParameters) {
    List<AuthorizationLoginRestrictions> userRoles = new ArrayList<AuthorizationLoginRestrictions>();
    String rolesParameter = callParameters.getRoles();
    if (!Objects.isVoid(rolesParameter)) {
      // split the roles
      String[] roles = rolesParameter.split(SEPARATOR);
      // keep only the requested roles that are known in the user management
      List<UnrestrictedRole> unrestrictedRoles = new ArrayList<UnrestrictedRole>();
      for (String role : roles) {
        unrestrictedRoles.add(new UnrestrictedRole(role));
      }
      // Still needed after a non-void check, because "," split on the separator gives an empty
      // array.
      if (!unrestrictedRoles.isEmpty()) {
        // A role is added once for every group it matches ignoring case, so groups "admin" and
        // "ADMIN" would add it twice.
        for (String umGroup : getUmGroups()) {
          for (UnrestrictedRole restriction : unrestrictedRoles) {
            if (umGroup.equalsIgnoreCase(restriction.getLoginName())) {
              userRoles.add(restriction);
            }
          }
        }
      }
    }
    return userRoles;
  }

}
