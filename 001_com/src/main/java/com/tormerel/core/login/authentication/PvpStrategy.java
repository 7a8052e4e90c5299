/*
 * Authenticates requests from a PVP portal that passes the user id and the roles in HTTP headers
 * named by the PVP config. loadRoles extracts role restrictions from the headers, using the
 * extractor chosen by getRestrictions, and keeps those whose name matches a user management group.
 * authenticateWithRoles takes the login name from the user id header, or falls back to the user
 * parameter. For a non-matching user it then demands known roles (roles-only mode) or a user id
 * header before flagging the authorization. An already flagged authorization is left untouched, so
 * repeated calls don't add roles twice.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.roles.PvpHeaderRoleExtractor;
import com.tormerel.core.authorization.roles.PvpRoleParser;
import com.tormerel.core.authorization.roles.RoleExtractor;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.config.appli.AUTHENTICATION_PVP_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.lockout.LoginUrlResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.ArrayList;
import java.util.List;

class PvpStrategy extends RoleAwareLogin {

  protected PvpStrategy(IHttpRequestWrapper httpRequestWrapper) {
    super(httpRequestWrapper);
  }

  @Override
  protected void authenticateWithRoles(IHttpRequestWrapper httpRequestWrapper, CallParameters callParameters,
      List<AuthorizationLoginRestrictions> roleNames, SessionAuthorization authorization) {

    if (authorization.isFlag()) {
      getLogger().log("PVP authenticatication already done");
      return;
    }
    AUTHENTICATION_PVP_Config config = getUserManagementConfig().getAUTHENTICATION_PVP();
    String userid = httpRequestWrapper.getHeaderValue(config.getUserid_Attr());
    // fall back to the user parameter when the header holds no user id
    if (Objects.isVoid(userid) && !Objects.isVoid(getUserName())) {
      getLogger().log("PVP authenticatication with user parameter '" + getUserName() + "'");
      authorization.setLoginName(getUserName());
    } else {
      authorization.setLoginName(userid);
    }

    // Only when isUserMatching() is false are roles or the user id enforced and the flag set;
    // otherwise the authorization stays unflagged and is logged as an anonymous login.
    if (!authorization.isUserMatching()) {
      if (config.isUse_Only_Roles()) {
        if (Objects.isVoid(roleNames)) {
          // A missing roles header gives a missing-credential error with the portal URL. A present
          // header whose roles are all unknown gives an unknown-group error naming the login URL.
          if (Objects.isVoid(httpRequestWrapper.getHeaderValue(config.getRoles_Attr()))) {
            throw new UncheckedException("PVP authentication: no roles were resolvable, either header "
                + config.getRoles_Attr() + " not defined or none of the roles defined",
                null, CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, config.getPortal_Url());
          } else {
            throw new UncheckedException("none of the the portal roles are defined in UM: " + roleNames + ". Redirect to "
                + LoginUrlResolver.getLoginUrl(), null,
                LOG_ERROR_CODE.AUTHENTICATION_PORTAL_UNKNOWN_GROUP);
          }
        }
        getLogger().log("Adding roles to login: " + roleNames);
        authorization.addEntries(roleNames);
      } else if (Objects.isVoid(userid)) {
        throw new UncheckedException("PVP authentication: header " + config.getUserid_Attr() + " not defined",
            null, CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, config.getPortal_Url());
      }
      authorization.setWebSessionBound(false);
      authorization.setFlag(true);
    } else {
      getLogger().log("PVP authenticatication with anonymous login");
    }
  }

  @Override
  protected List<AuthorizationLoginRestrictions> loadRoles(IHttpRequestWrapper httpRequestWrapper,
                                                                  CallParameters callParameters) {
    List<AuthorizationLoginRestrictions> umGroups = getRestrictions(getUserManagementConfig().getAUTHENTICATION_PVP()).extractRoles(httpRequestWrapper);
    List<AuthorizationLoginRestrictions> userRoles = new ArrayList<AuthorizationLoginRestrictions>();
    // Example: extracted restrictions named "Editor" and "Viewer" with user management groups
    // ["editor"] keep only the "Editor" restriction. A restriction matching several groups is
    // added once per matching group.
    if (!umGroups.isEmpty()) {
      for (String umGroup : getUmGroups()) {
        for (AuthorizationLoginRestrictions restriction : umGroups) {
          if (umGroup.equalsIgnoreCase(restriction.getLoginName())) {
            userRoles.add(restriction);
          }
        }
      }
    }
    return userRoles;
  }

  /**
   * A configured RESTRICTIONS_GENERIC section selects header-based extraction; otherwise
   * PvpRoleParser handles the config.
   */
  protected static RoleExtractor getRestrictions(AUTHENTICATION_PVP_Config config) {
    if (config.getRESTRICTIONS_GENERIC() != null)
      return new PvpHeaderRoleExtractor(config);
    else
      return new PvpRoleParser(config);
  }
}
