/*
 * Authenticates a request forwarded by a PVP portal, reading identity data from headers named in
 * the PVP section of the user-management config. authenticateWithRoles puts the user name (header
 * first, request user second), the session headers, the associated user id and the decrypted
 * associated password into the login context. It then applies either the roles-only rule or the
 * user-name rule. getRoles asks a RoleRestriction chosen by createRestriction for the portal roles
 * and keeps those that match user-management groups. A context that is already authenticated is
 * left untouched.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authentication.AuthenticationPortals;
import com.tormerel.core.authorization.roles.AuthRole;
import com.tormerel.core.authorization.roles.DefaultRestriction;
import com.tormerel.core.authorization.roles.GenericRestriction;
import com.tormerel.core.authorization.roles.RoleRestriction;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.config.appli.AUTHENTICATION_PVP_Config;
import com.tormerel.core.config.appli.PORTAL_SESSION_HEADERS_Config;
import com.tormerel.core.config.appli.PORTAL_SESSION_HEADER_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

class PvpAuthentication extends RoleAuthenticationHandler {



   protected PvpAuthentication(final IHttpRequestWrapper httpRequest) {
      super(httpRequest);
   }



   /**
    * Returns the header value when it is non-void, else the request value when non-void, else null
    * after logging under Logs.USER; for example, a void header and request user "u1" give "u1".
    */
   String resolveUserName(final String headerUserIdValue, final String requestUserIdValue) {
      final String userName;
      if (Objects.isVoid(headerUserIdValue)) {
         if (!Objects.isVoid(requestUserIdValue)) {
            userName = requestUserIdValue;
               if (getLogger().isDebugEnabled()) {
                  getLogger().debug("PVP authenticatication with request user parameter '" + userName + "'");
               }
         } else {
            userName = null;
            ThrowableUtil.log(Logs.USER,
                  "no username was resolvable from header (" + getPvpConfig().getUserid_Attr()
                        + ") or request parameter",
                  null);
         }
      } else {
         userName = headerUserIdValue;
         if (getLogger().isDebugEnabled()) {
            getLogger().debug("PVP authenticatication with header user parameter '" + userName + "'");
         }
      }
      return userName;
   }



   /**
    * Joins role names with commas inside a fixed label, so roles [a, b] give "PVP USER [a,b]".
    */
   String buildSyntheticUser(final List<AuthRole> roles) {
      final String rolesString = roles.stream().map(AuthRole::getName).collect(Collectors.joining(","));
      final String userName = String.format("PVP USER [%s]", rolesString);
      if (getLogger().isDebugEnabled()) {
         getLogger().debug("PVP authenticatication with synthetic user parameter  '" + userName + "'");
      }
      return userName;
   }



   AUTHENTICATION_PVP_Config getPvpConfig() {
      return getUserManagementConfig().getAUTHENTICATION_PVP();
   }



   String getUserIdHeader(final IHttpRequestWrapper httpRequestWrapper) {
      return httpRequestWrapper.getHeaderValue(getPvpConfig().getUserid_Attr());
   }



   String getUserIdAssociatedHeader(final IHttpRequestWrapper httpRequestWrapper) {
      return httpRequestWrapper.getHeaderValue(getPvpConfig().getUserid_Associated_Attr());
   }



   /**
    * A blank header value, including null, is returned unchanged; anything else is decrypted with
    * CryptoUtil for the WEBOFFICE_UMDB environment.
    */
   String getUserPwdHeader(final IHttpRequestWrapper httpRequestWrapper) {
      final String userTmpPwdValue = httpRequestWrapper
            .getHeaderValue(getPvpConfig().getUserpwd_Associated_Attr());

      final String userPwdValue;
      if (StringUtils.isNotBlank(userTmpPwdValue)) {
         userPwdValue = CryptoUtil.decrypt(userTmpPwdValue, ApplicationEnvironmentType.WEBOFFICE_UMDB);
      } else {
         userPwdValue = userTmpPwdValue;
      }

      return userPwdValue;
   }



   Map<String, String> getSessionHeaders(final IHttpRequestWrapper httpRequestWrapper) {

      final PORTAL_SESSION_HEADERS_Config mm = getPvpConfig()
            .getPORTAL_SESSION_HEADERS();
      // Without a session-headers section no headers are collected and an empty map is returned.
      if (mm == null) {
         return new HashMap<>(0);
      }

      final Map<String, String> sessionHeaders = new HashMap<>(
            mm.getPORTAL_SESSION_HEADERS().size());
      String headerSHV = null;
      for (final PORTAL_SESSION_HEADER_Config headerSH : mm.getPORTAL_SESSION_HEADERS()) {
         headerSHV = httpRequestWrapper.getHeaderValue(headerSH.getAttr());
         // Blank values are skipped, so they count as missing in the completeness check below.
         if (StringUtils.isNotBlank(headerSHV)) {
            sessionHeaders.put(headerSH.getAttr(), headerSHV);
         }
      }

      // if there are missing headers, this makes an "incoherent situation", session headers will be discarded
      if (sessionHeaders.size() < mm.getPORTAL_SESSION_HEADERS().size()) {
         // All or nothing: if three headers are configured and two are present, the map holds two
         // entries and an empty map is returned. Two configured entries that share an attribute
         // name also give fewer keys than entries, so they empty the result too.
         return new HashMap<>(0);
      }
      // TODO user credentials could be verified in um at that moment (as soon as the portal params comes?)

      return sessionHeaders;
   }



   @Override
   protected void authenticateWithRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters,
         final List<AuthRole> roles, final LoginContext loginContext) {
      // The early return leaves an already authenticated context unchanged and skips every header
      // read below.
      if (loginContext.isAuthenticated()) {
         getLogger().debug("PVP authenticatication already done");
         return;
      }

      // user name
      final String userid_valuestrim = resolveUserName(
            getUserIdHeader(servletrequest), getUsername());
      // These values are stored before the anonymous check, so anonymous logins carry them as
      // well.
      loginContext.setSessionHeaders(getSessionHeaders(servletrequest));
      loginContext.setAssociatedUserId(getUserIdAssociatedHeader(servletrequest));
      loginContext.setAssociatedPassword(getUserPwdHeader(servletrequest));
      loginContext.setUserName(userid_valuestrim);
      // An anonymous context skips the role and user-name checks and goes straight to being marked
      // authenticated.
      if (loginContext.isAnonymous()) {
         // anonymous login
         if (getLogger().isDebugEnabled()) {
            getLogger().debug(String.format("PVP authenticatication with anonymous login (%s)", loginContext.getUserName())); //$NON-NLS-1$
         }
      } else {
         final AUTHENTICATION_PVP_Config  pvpauth = getPvpConfig();
         if (pvpauth.isUse_Only_Roles()) {
            // Void roles mean one of two things. If the roles header is missing, this is reported
            // as a missing credential with the portal URL. If the header is present, none of its
            // names matched a group, and this is logged as an unknown group.
            if (Objects.isVoid(roles)) {
               if (Objects.isVoid(servletrequest.getHeaderValue(pvpauth.getRoles_Attr()))) {
                  throw new UncheckedException("PVP authentication: no roles were resolvable, either header "
                        + pvpauth.getRoles_Attr() + " not defined or none of the roles defined", null,
                        CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, pvpauth.getPortal_Url());
               }
               throw new UncheckedException(
                     "none of the the portal roles are defined in UM: " + roles + ". Redirect to "
                           + AuthenticationPortals.getPortalUrl().orElse("n/a"), null,
                     LOG_ERROR_CODE.AUTHENTICATION_PORTAL_UNKNOWN_GROUP);
            }

            if (getLogger().isDebugEnabled()) {
               getLogger().debug("Adding roles to login: "
                     + roles.stream().map(AuthRole::getName).collect(Collectors.toList()));
            }
            loginContext.addRoles(roles);
            // log the synthetic user name if no user name was resolved
            if (Objects.isVoid(userid_valuestrim)) {
               final String rolesString = buildSyntheticUser(roles);
               ThrowableUtil.log(Logs.USER,
                     "a synthetic username (" + rolesString
                           + ") is used as login name due to missing username in both request and header,"
                           + " availability user user header attribute ("
                           + pvpauth.getUserid_Attr() + ") should be ensured even with roles only authentication",
                     null);

            }

         } else {
            // Outside roles-only mode, a user name from the header or the request is mandatory.
            if (Objects.isVoid(userid_valuestrim)) {
               throw new UncheckedException(
                     "PVP authentication: header " + pvpauth.getUserid_Attr() + " not defined", null,
                     CLIENT_ERROR_CODE.AUTHENTICATION_PORTAL_MISSING_CREDENTIAL, pvpauth.getPortal_Url());
            }
         }
      }

      // Reached by anonymous logins, roles-only logins with matching roles, and named logins;
      // every failure above throws before this point.
      loginContext.markAuthenticated();

      loginContext.completeLogin();
   }



   @Override
   protected List<AuthRole> getRoles(final IHttpRequestWrapper httpRequestWrapper,
         final CallParameters callParameters) {
      final List<AuthRole> roles = new ArrayList<>();
      // The restriction type depends on whether the PVP section has generic restrictions.
      final RoleRestriction generic = createRestriction(getUserManagementConfig().getAUTHENTICATION_PVP());
      final List<AuthRole> portalroles = generic.resolveRoles(httpRequestWrapper);
      if (!portalroles.isEmpty()) {
         // Matching ignores case and keeps the portal's role object, ordered by user-management
         // group: groups [admin, viewer] and portal roles [VIEWER, other] give [VIEWER].
         for (final String umgroup : getUmGroups()) {
            for (final AuthRole portalrole : portalroles) {
               if (umgroup.equalsIgnoreCase(portalrole.getName())) {
                  roles.add(portalrole);
               }
            }
         }
      }
      return roles;
   }



   /**
    * Uses GenericRestriction when RESTRICTIONS_GENERIC is configured and DefaultRestriction
    * otherwise.
    */
   protected static RoleRestriction createRestriction(final AUTHENTICATION_PVP_Config conf) {
      return
            conf.getRESTRICTIONS_GENERIC() != null
            ? new GenericRestriction(conf) : new DefaultRestriction(conf);
   }

}
