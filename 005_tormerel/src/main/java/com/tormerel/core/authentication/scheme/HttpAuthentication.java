/*
 * Authenticates a request from the portal's HTTP parameters. getRoles turns the comma-separated
 * roles parameter into roles whose names match the user-management groups. authenticateWithRoles
 * checks the referer and then either those roles or the user name, and marks the login context
 * authenticated only if every check passes. The HTTP section of the user-management config
 * supplies both the referer list and the roles-only switch, and each failed check throws an
 * UncheckedException.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authentication.AuthenticationPortals;
import com.tormerel.core.authentication.HttpReferers;
import com.tormerel.core.authentication.ReferrerMatcher;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.roles.AuthRole;
import com.tormerel.core.authorization.roles.NamedRole;
import com.tormerel.core.config.appli.AUTHENTICATION_HTTP_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

class HttpAuthentication extends RoleAuthenticationHandler {

   private static final String SEPARATOR = ",";

   HttpAuthentication(final IHttpRequestWrapper servletrequest) {
      super(servletrequest);
   }



   @Override
   protected void authenticateWithRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters,
         final List<AuthRole> roles, final LoginContext loginContext) {
      // The user name is set before any check, so it is recorded even in roles-only mode, where it
      // may be void.
      loginContext.setUserName(getUsername());

      final AUTHENTICATION_HTTP_Config http = getUserManagementConfig().getAUTHENTICATION_HTTP();
      final List<String> referers = HttpReferers.getReferers(http);
      // The referer check runs only when referers are configured; with an empty list any referer
      // is accepted.
      if (CollectionUtils.isNotEmpty(referers)) {
         final ReferrerMatcher referrermatcher = new ReferrerMatcher(referers, getReferer(servletrequest));
         if (!referrermatcher.hasMatch()) {
            throw new UncheckedException("HTTP authentication: User credentials must come from '" + referers
                  + "' instead of '" + getReferer(servletrequest) + "'", null,
                  CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, http.getPortal_Url());
         }
         if (getLogger().isDebugEnabled()) {
            getLogger().debug("referer " + referrermatcher.getMatchedValue());
         }
      }

      // In roles-only mode a user name is not required; otherwise the roles are not added and only
      // the user name is checked.
      if (http.isUse_Only_Roles()) {
         if (Objects.isVoid(roles)) {
            // An absent roles parameter is reported as a missing credential with the portal URL; a
            // parameter is present but void roles means its names matched nothing, which is logged
            // as an unknown group.
            if (Objects.isVoid(callParameters.getRoles())) {
               throw new UncheckedException("HTTP authentication: Parameter '" + PARAM.roles + "' not defined", null,
                     CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, http.getPortal_Url());
            }
            throw new UncheckedException("None of the roles sent by the portal are defined in the User Management: "
                  + roles + ". Redirect to " + AuthenticationPortals.getPortalUrl().orElse("n/a"), null,
                  LOG_ERROR_CODE.AUTHENTICATION_PORTAL_UNKNOWN_GROUP);
         }

         if (getLogger().isDebugEnabled()) {
            getLogger().debug("Adding roles to login: "
                  + roles.stream().map(AuthRole::getName).collect(Collectors.toList()));
         }
         loginContext.addRoles(roles);

      } else if (Objects.isVoid(getUsername())) {
         throw new UncheckedException(
               "HTTP authentication: Parameter '" + PARAM.user + "' not defined", null,
               CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, http.getPortal_Url());
      }

      // Reached only when no check threw; the login is marked authenticated before it is
      // completed.
      loginContext.markAuthenticated();
      loginContext.completeLogin();
   }



   private static String getReferer(final IHttpRequestWrapper servletrequest) {
      return servletrequest.getReferer();
   }



   @Override
   protected List<AuthRole> getRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters) {
      final List<AuthRole> roles = new ArrayList<>();
      final String requestRoles = callParameters.getRoles();
      if (!Objects.isVoid(requestRoles)) {
         // Parts are not trimmed, so "a, b" yields "a" and " b", and " b" does not match a group
         // named "b".
         final String[] requestRoles_arr = requestRoles.split(SEPARATOR);
         final List<NamedRole> portalroles = new ArrayList<>();
         for (final String requestRole_arr : requestRoles_arr) {
            portalroles.add(new NamedRole(requestRole_arr));
         }
         // A parameter of only commas, such as ",", splits into no parts and leaves this list
         // empty.
         if (!portalroles.isEmpty()) {
            // Names compare case-insensitively, and the kept role carries the portal's spelling:
            // with groups [admin, viewer] and parameter "VIEWER,x" the result is [VIEWER]. A name
            // sent twice is added twice.
            for (final String umgroup : getUmGroups()) {
               for (final NamedRole portalrole : portalroles) {
                  if (umgroup.equalsIgnoreCase(portalrole.getName())) {
                     roles.add(portalrole);
                  }
               }
            }
         }
      }
      return roles;
   }



}
